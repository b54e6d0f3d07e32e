/*
 * Builds the add-local screen binding: nine custom widget fields set once by the constructor, a
 * nullable view model, and a static inflate that creates the layout. Subclasses implement
 * setViewModel and the binding logic. inflate casts whatever the data binding library creates for
 * the layout to this type, so the layout has to resolve to a subclass of it.
 */
package app.alarm.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.addlocal.args.AddLocalViewModel;

import androidx.databinding.DataBindingUtil;

import william.miranda.brutusui.BrutusUICustom;
import william.miranda.brutusui.BrutusUIDayOfWeek;
import william.miranda.brutusui.BrutusUIEditInt;
import william.miranda.brutusui.BrutusUIEditText;
import william.miranda.brutusui.BrutusUIRadioGroup;
import william.miranda.brutusui.BrutusUISeekBar;
import william.miranda.brutusui.BrutusUISwitch;
import william.miranda.brutusui.BrutusUITimePicker;
import william.miranda.gpsalarm.R;

/**
 * Base binding of the add local layout.
 */
public abstract class AddLocalBindingBase extends ViewDataBinding {

  @NonNull
  public final BrutusUIDayOfWeek dayOfWeek;

  @NonNull
  public final BrutusUITimePicker timePicker;

  @NonNull
  public final BrutusUIEditText editText;

  @NonNull
  public final BrutusUIEditInt editInt;

  @NonNull
  public final BrutusUICustom customView;

  @NonNull
  public final BrutusUIRadioGroup radioGroup;

  @NonNull
  public final BrutusUISwitch primarySwitch;

  @NonNull
  public final BrutusUISwitch secondarySwitch;

  @NonNull
  public final BrutusUISeekBar seekBar;

  /**
   * Subclasses assign this in setViewModel and read it on each binding pass and in each inverse
   * listener, checking it for null every time.
   */
  @Nullable
  public AddLocalViewModel viewModel;

  /**
   * Every widget field is assigned before this returns, and the subclass depends on that: it
   * clears their tags right after calling super. The field count passes straight to
   * ViewDataBinding as the number of observable slots.
   */
  public AddLocalBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BrutusUIDayOfWeek dayOfWeek, BrutusUITimePicker timePicker, BrutusUIEditText editText,
      BrutusUIEditInt editInt, BrutusUICustom customView, BrutusUIRadioGroup radioGroup,
      BrutusUISwitch primarySwitch, BrutusUISwitch secondarySwitch, BrutusUISeekBar seekBar,
      FrameLayout mapFrame) {
    super(_bindingComponent, _root, _localFieldCount);

    this.dayOfWeek = dayOfWeek;
    this.timePicker = timePicker;
    this.editText = editText;
    this.editInt = editInt;
    this.customView = customView;
    this.radioGroup = radioGroup;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
    this.seekBar = seekBar;
  }

  @NonNull
  public static AddLocalBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, root
    // only supplies layout parameters and the new view is not added to it.
    return (AddLocalBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_local, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable AddLocalViewModel viewModel);
}
