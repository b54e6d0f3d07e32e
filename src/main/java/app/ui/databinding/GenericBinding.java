/*
 * Declares the title-and-subtitle binding: two observable text fields that the caller sets, plus a
 * reference to the subtitle label. inflate inflates the generic layout with the default binding
 * component and casts the binding that the runtime creates. The concrete subclass turns each
 * setter call into a scheduled update of the matching label.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.R;

/** Binding for the simplest layout, with a title and a subtitle text. */
public abstract class GenericBinding extends ViewDataBinding {
  public ObservableField<String> titleText;
  public ObservableField<String> subtitleText;
  @NonNull
  public final AppCompatTextView subtitleLabel;
  /**
   * Only the subtitle label is passed in here; the subclass holds the title label itself.
   */
  public GenericBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
      AppCompatTextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleLabel = subtitleLabel;
  }

  public abstract void setSubtitleText(ObservableField<String> subtitleText);

  public abstract void setTitleText(ObservableField<String> titleText);

  @NonNull
  public static GenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (GenericBinding) ViewDataBinding.inflateInternal(inflater, R.layout.brutusui_generic, root, attachToRoot, component);
  }
}
