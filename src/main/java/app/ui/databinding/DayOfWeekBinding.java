/*
 * Declares the day-of-week binding that callers use. It holds three observable fields the caller
 * supplies and nine view references that the subclass resolves. inflate builds the day-of-week
 * layout through the default binding component and casts the binding object that the data binding
 * runtime creates. Callers then hand their ObservableField objects to the three setters, and the
 * concrete subclass turns each call into a scheduled update of the matching views.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.R;

/**
 * Binding for a layout for selecting days of the week.
 */
public abstract class DayOfWeekBinding extends ViewDataBinding {
  public ObservableField<String> subtitleText;
  public ObservableField<String> titleText;
  /**
   * The implementation shows a null field, or a null value inside it, as selection 0.
   */
  public ObservableField<Integer> selectedDay;
  public final ToggleButton sundayToggle;
  public final ToggleButton wednesdayToggle;
  public final ToggleButton thursdayToggle;
  public final ToggleButton saturdayToggle;
  public final ToggleButton mondayToggle;
  public final ToggleButton fridayToggle;
  public final ToggleButton tuesdayToggle;
  public final AppCompatTextView titleLabel;
  public final AppCompatTextView subtitleLabel;
  /**
   * The views arrive already located, in a fixed parameter order. The binding component, root and
   * count of observed fields go straight through to ViewDataBinding.
   */
  public DayOfWeekBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
      ToggleButton sundayToggle, ToggleButton wednesdayToggle, ToggleButton thursdayToggle,
      ToggleButton saturdayToggle, ToggleButton mondayToggle, ToggleButton fridayToggle,
      ToggleButton tuesdayToggle, AppCompatTextView titleLabel, AppCompatTextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sundayToggle = sundayToggle;
    this.wednesdayToggle = wednesdayToggle;
    this.thursdayToggle = thursdayToggle;
    this.saturdayToggle = saturdayToggle;
    this.mondayToggle = mondayToggle;
    this.fridayToggle = fridayToggle;
    this.tuesdayToggle = tuesdayToggle;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }

  /**
   * Each setter replaces the observed field object. Later set calls on that object update the
   * views without calling the setter again.
   */
  public abstract void setTitleText(ObservableField<String> titleText);

  public abstract void setSubtitleText(ObservableField<String> subtitleText);

  public abstract void setSelectedDay(ObservableField<Integer> selectedDay);

  @NonNull
  public static DayOfWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This is the app-wide default component, which is null when none has been installed.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (DayOfWeekBinding) ViewDataBinding.inflateInternal(inflater, R.layout.brutusui_day_of_week, root, attachToRoot, component);
  }
}
