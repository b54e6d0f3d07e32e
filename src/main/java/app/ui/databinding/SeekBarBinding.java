/*
 * Declares the seek bar binding: an observable label text field and an observable progress field,
 * with no view references exposed. inflate inflates the seek bar layout with the default binding
 * component. The concrete subclass updates the views from the fields and writes the user's changes
 * to the bar back into the progress field.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.R;

/** Binding for a seek bar layout with a label. */
public abstract class SeekBarBinding extends ViewDataBinding {
  public ObservableField<String> labelText;
  public ObservableField<Integer> progress;
  public SeekBarBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLabelText(ObservableField<String> labelText);

  public abstract void setProgress(ObservableField<Integer> progress);

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (SeekBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.brutusui_seekbar, root, attachToRoot, component);
  }
}
