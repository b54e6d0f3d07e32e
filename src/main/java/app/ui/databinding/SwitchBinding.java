/*
 * Declares the switch binding: title, subtitle and checked state as observable fields, with the
 * two labels exposed as views. inflate inflates the switch layout using the default binding
 * component and casts the binding that the runtime returns. The concrete subclass pushes field
 * values into the views and writes the switch's checked state back into the checked field when the
 * user toggles it.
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

/** Binding for a switch layout with a title and a subtitle. */
public abstract class SwitchBinding extends ViewDataBinding {
  public ObservableField<String> subtitleText;
  public ObservableField<String> titleText;
  /**
   * The implementation shows a null field, or a null value inside it, as unchecked.
   */
  public ObservableField<Boolean> checked;
  @NonNull
  public final AppCompatTextView titleLabel;
  @NonNull
  public final AppCompatTextView subtitleLabel;
  /**
   * The labels arrive already located; the binding component, root and count of observed fields go
   * straight through to ViewDataBinding.
   */
  public SwitchBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
      AppCompatTextView titleLabel, AppCompatTextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }

  public abstract void setTitleText(ObservableField<String> titleText);

  public abstract void setSubtitleText(ObservableField<String> subtitleText);

  public abstract void setChecked(ObservableField<Boolean> checked);

  @NonNull
  public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This is the app-wide default component, which is null when none has been installed.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (SwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.brutusui_switch, root, attachToRoot, component);
  }
}
