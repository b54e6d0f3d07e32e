/*
 * Keeps the day-of-week layout in step with three observable fields. Each setter subscribes to the
 * new field, marks one dirty bit and asks for a rebind; onFieldChange marks the same bit when that
 * field's value changes later. executeBindings takes a snapshot of the bits and updates only the
 * views whose bit, or the initial-pass bit 0x8, is set: the title label for 0x1, the seven toggles
 * for 0x2 and the subtitle label for 0x4. The local field ids (title 0, selected day 1, subtitle
 * 2) tie each registration to its case in onFieldChange.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import william.miranda.brutusui.BrutusUIDayOfWeek;

public class DayOfWeekBindingImpl extends DayOfWeekBinding {
  /**
   * No extra view ids are mapped, so mapBindings fills its array only from the layout's binding
   * tags.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  // dirty flags
  public long dirtyFlags = -1L;

  /**
   * The array has ten slots: the root layout at 0, the subtitle and title labels at 1 and 2, and
   * the seven toggles at 3 to 9.
   */
  public DayOfWeekBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
  }

  private DayOfWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots run Sunday 3, Monday 4, Tuesday 5, Wednesday 6, Thursday 7, Friday 8, Saturday 9,
    // and title 2 before subtitle 1. The superclass takes them in a different order, so each index
    // must stay paired with its parameter position. The 3 is the number of observed fields.
    super(bindingComponent, root, 3, (ToggleButton) bindings[3], (ToggleButton) bindings[6], (ToggleButton) bindings[7], (ToggleButton) bindings[9], (ToggleButton) bindings[4], (ToggleButton) bindings[8], (ToggleButton) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
    // mapBindings found these views by their layout tags, and the tags are no longer needed once
    // the references are held.
    this.sundayToggle.setTag(null);
    this.wednesdayToggle.setTag(null);
    this.thursdayToggle.setTag(null);
    this.saturdayToggle.setTag(null);
    this.mondayToggle.setTag(null);
    this.fridayToggle.setTag(null);
    this.tuesdayToggle.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.titleLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Schedules the first binding pass once every view field has been assigned.
    initialize();
  }

  @Override
  public void setTitleText(@Nullable ObservableField<String> titleText) {
    // Drops the subscription to any earlier title field and subscribes to this one under local id
    // 0, so case 0 of onFieldChange handles its later changes.
    updateRegistration(0, titleText);
    this.titleText = titleText;
    synchronized(this) {
      // Bit 0x1 belongs to the title, and only the 0x9 masks in executeBindings test it.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Schedules executeBindings rather than touching the views now, so several setter calls in a
    // row end up in one pass.
    super.requestRebind();
  }

  @Override
  public void setSubtitleText(@Nullable ObservableField<String> subtitleText) {
    updateRegistration(2, subtitleText);
    this.subtitleText = subtitleText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setSelectedDay(@Nullable ObservableField<Integer> selectedDay) {
    // Local id 1 here matches case 1 in onFieldChange, while the dirty bit is 0x2; ids and bits
    // are numbered independently.
    updateRegistration(1, selectedDay);
    this.selectedDay = selectedDay;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the starting 0x8, counts as work left for executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void initialize() {
    synchronized(this) {
      // This overwrites rather than ORs, replacing the starting value -1L. Because 0x8 is part of
      // every mask in executeBindings, the first pass refreshes all views.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onTitleTextChanged(fieldId);
      case 1:
        return onSelectedDayChanged(fieldId);
      case 2:
        return onSubtitleTextChanged(fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  public final boolean onTitleTextChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onSelectedDayChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onSubtitleTextChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives while the views are
    // being updated sets fresh bits, and the next pass picks it up instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String titleTextGet = null;
    java.lang.Integer selectedDayGet = null;
    int selectedDayJavaLangObjectNullSelectedDayGet = 0;
    boolean tuesdayToggleBoolean = false;
    androidx.databinding.ObservableField<java.lang.String> titleText = null;
    boolean wednesdayToggleBoolean = false;
    java.lang.String subtitleTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> subtitleText = null;
    boolean fridayToggleBoolean = false;
    boolean sundayToggleBoolean = false;
    boolean saturdayToggleBoolean = false;
    androidx.databinding.ObservableField<java.lang.Integer> selectedDay = null;
    boolean thursdayToggleBoolean = false;
    boolean mondayToggleBoolean = false;

    titleText = this.titleText;
    selectedDay = this.selectedDay;
    subtitleText = this.subtitleText;

    // Example: after setTitleText only 0x1 is set. 0x1 & 0x9 is non-zero, so the title is read,
    // while 0x1 & 0xa and 0x1 & 0xc are zero, so the toggles and the subtitle are left alone.
    if ((dirtyFlags & 0x9L) != 0) {
      // A null field leaves titleTextGet null, and null is what the label is given.
      if (titleText != null) {
        // read titleText.get()
        titleTextGet = titleText.get();
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      if (selectedDay != null) {
        // read selectedDay.get()
        selectedDayGet = selectedDay.get();
      }
    // Unboxing falls back to 0 for a missing field or a null value, so isDaySet always receives a
    // plain int.
    if (selectedDayGet == null) {
      selectedDayJavaLangObjectNullSelectedDayGet = 0;
    }
    else {
      selectedDayJavaLangObjectNullSelectedDayGet = selectedDayGet;
    }
    // days are numbered from 0 (Sunday) to 6 (Saturday)
    fridayToggleBoolean = BrutusUIDayOfWeek.isDaySet(5, selectedDayJavaLangObjectNullSelectedDayGet);
    saturdayToggleBoolean = BrutusUIDayOfWeek.isDaySet(6, selectedDayJavaLangObjectNullSelectedDayGet);
    mondayToggleBoolean = BrutusUIDayOfWeek.isDaySet(1, selectedDayJavaLangObjectNullSelectedDayGet);
    tuesdayToggleBoolean = BrutusUIDayOfWeek.isDaySet(2, selectedDayJavaLangObjectNullSelectedDayGet);
    sundayToggleBoolean = BrutusUIDayOfWeek.isDaySet(0, selectedDayJavaLangObjectNullSelectedDayGet);
    wednesdayToggleBoolean = BrutusUIDayOfWeek.isDaySet(3, selectedDayJavaLangObjectNullSelectedDayGet);
    thursdayToggleBoolean = BrutusUIDayOfWeek.isDaySet(4, selectedDayJavaLangObjectNullSelectedDayGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if (subtitleText != null) {
        // read subtitleText.get()
        subtitleTextGet = subtitleText.get();
      }
    }
    // This uses the same 0xa mask as the reads above, so the booleans are applied only in a pass
    // that has just computed them rather than left at their false defaults.
    if ((dirtyFlags & 0xaL) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.sundayToggle, sundayToggleBoolean);
      CompoundButtonBindingAdapter.setChecked(this.wednesdayToggle, wednesdayToggleBoolean);
      CompoundButtonBindingAdapter.setChecked(this.thursdayToggle, thursdayToggleBoolean);
      CompoundButtonBindingAdapter.setChecked(this.saturdayToggle, saturdayToggleBoolean);
      CompoundButtonBindingAdapter.setChecked(this.mondayToggle, mondayToggleBoolean);
      CompoundButtonBindingAdapter.setChecked(this.fridayToggle, fridayToggleBoolean);
      CompoundButtonBindingAdapter.setChecked(this.tuesdayToggle, tuesdayToggleBoolean);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.titleLabel, titleTextGet);
    }
    // The subtitle is read and applied under 0xc, which means after setSubtitleText, after a
    // change of that field, or on the first pass.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleLabel, subtitleTextGet);
    }
  }
}
