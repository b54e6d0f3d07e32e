/*
 * Connects the add-local layout's nine widgets to nine LiveData values of AddLocalViewModel, in
 * both directions. A long bitmask records what is stale: bits 0x1 to 0x100 each stand for one
 * LiveData slot, 0x200 for a new view model and 0x400 for a full refresh. setViewModel, markDirty
 * and the onFieldChange handlers only set bits and ask for a rebind. executeBindings later takes
 * and clears the mask, re-fetches and re-registers each LiveData whose mask matches, and pushes
 * the values into the widgets. The InverseBindingListener fields carry edits the other way,
 * writing widget values back into the matching MutableLiveData.
 */
package app.alarm.ui.binding;

import app.binding.TimeOfDay;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.addlocal.args.AddLocalViewModel;
import app.ui.binding.ObservableFields;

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
 * Binding of the add local layout.
 */
public class AddLocalMapBinding extends AddLocalBindingBase  {
  /**
   * Maps views that are found by resource id, not by binding tag, to their slot in the bindings
   * array; here that is only the map frame, at slot 10.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1, but the constructor's markDirty call overwrites it with 0x400 before any binding
   * pass reads it.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mapFrameLayout, 10);
  }

  /**
   * mapBindings fills an array of 11 slots: slot 0 is the root layout, slots 1 to 9 are the tagged
   * widgets and slot 10 is the map frame from sViewsWithIds.
   */
  public AddLocalMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
  }

  // The views are mapped once and then handed to the super constructor.
  private AddLocalMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array indices follow the layout, not the parameter order: for example, editText is slot
    // 1 and dayOfWeek is slot 8, so each cast must name the view type at that slot. The 9 is the
    // number of LiveData slots, 0 to 8, that executeBindings registers.
    super(bindingComponent, root, 9
        , (BrutusUIDayOfWeek) bindings[8]
        , (BrutusUITimePicker) bindings[9]
        , (BrutusUIEditText) bindings[1]
        , (BrutusUIEditInt) bindings[2]
        , (BrutusUICustom) bindings[6]
        , (BrutusUIRadioGroup) bindings[7]
        , (BrutusUISwitch) bindings[4]
        , (BrutusUISwitch) bindings[3]
        , (BrutusUISeekBar) bindings[5]
        , (FrameLayout) bindings[10]);
    // Removes the binding tags that were used to locate each widget.
    this.dayOfWeek.setTag(null);
    this.timePicker.setTag(null);
    this.editText.setTag(null);
    this.editInt.setTag(null);
    this.customView.setTag(null);
    this.radioGroup.setTag(null);
    this.primarySwitch.setTag(null);
    this.secondarySwitch.setTag(null);
    this.seekBar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Storing this binding under the library's dataBinding tag lets DataBindingUtil.getBinding on
    // the root return it.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Queues the first full pass; until that pass runs, hasPendingBindings reports true.
    this.markDirty();
  }

  @Override
  public void setViewModel(@Nullable AddLocalViewModel addLocalViewModel) {
    // Assigning the field alone changes nothing on screen. The 0x200 bit is in all nine value
    // masks, so the next pass re-fetches every LiveData from the new model and re-registers it,
    // which drops the observers on the old model's data.
    this.viewModel = addLocalViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x200L;
    }

    // requestRebind schedules executeBindings rather than running it at once, so several changes
    // in a row are applied in one pass.
    this.notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Each handler sets its own bit only when the id it receives is 0. Any other id returns false
   * and leaves the flags unchanged. The id tested is the third argument given to the dispatcher
   * onFieldChange.
   */
  public final boolean onDayOfWeekChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * Time slot 6 owns bit 0x40, and executeBindings tests it with 1600 = 0x40 + 0x200 + 0x400.
   */
  public final boolean onTimePickerChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, and true again whenever a handler,
    // setViewModel or markDirty sets a bit.
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  public final boolean onEditIntChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
      }

      return true;
    } else {
      return false;
    }
  }

  public void markDirty() {
    synchronized (this) {
      // This replaces the flags rather than adding to them. Only the full-refresh bit remains;
      // every mask in executeBindings includes it, and it alone attaches the listeners.
      this.mDirtyFlags = 0x400L;
    }

    this.requestRebind();
  }

  public final boolean onRadioGroupChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
      }

      return true;
    } else {
      return false;
    }
  }

  public final boolean onPrimarySwitchChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
      }

      return true;
    } else {
      return false;
    }
  }

  public final boolean onSecondarySwitchChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
      }

      return true;
    } else {
      return false;
    }
  }

  public final boolean onSeekBarChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    // Takes and clears the mask under the lock. A change that arrives while the views are being
    // updated sets fresh bits and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    // Read once. With no view model, every LiveData local stays null, each touched slot is
    // unregistered and each refreshed widget receives null.
    AddLocalViewModel viewModel = this.viewModel;
    Boolean viewModelProgressiveRingValue = null;
    String viewModelNameValue = null;
    Integer viewModelWeekDaysValue = null;
    Uri viewModelRingtoneValue = null;
    Integer viewModelRadiusValue = null;
    Boolean viewModelVibrateValue = null;
    LiveData<String> viewModelName = null;
    Integer viewModelStreamValue = null;
    TimeOfDay viewModelTimeValue = null;
    Integer viewModelVolumeValue = null;
    LiveData<Uri> viewModelRingtone = null;
    LiveData<Boolean> viewModelProgressiveRing = null;
    LiveData<Integer> viewModelStream = null;
    LiveData<Boolean> viewModelVibrate = null;
    LiveData<Integer> viewModelRadius = null;
    LiveData<Integer> viewModelVolume = null;
    LiveData<TimeOfDay> viewModelTime = null;
    LiveData<Integer> viewModelWeekDays = null;
    // 2047 is all eleven bits, so any dirty bit enters this fetch phase. Each inner mask is one
    // slot bit plus 0x200 and 0x400.
    if((dirtyFlags & 2047L) != 0L) {
      // Example: a name change sets only 0x1. 0x1 & 1537 is nonzero while every other mask gives
      // zero, so only the name is fetched here and only editText is written below.
      if((dirtyFlags & 1537L) != 0L) {
        viewModelName = null;
        if(viewModel != null) {
          viewModelName = viewModel.getName();
        }

        // Slot 0 must match case 0 in onFieldChange. Registering the same LiveData again keeps the
        // existing observer, while a different or null LiveData replaces or removes it.
        this.updateLiveDataRegistration(0, viewModelName);
        if(viewModelName != null) {
          viewModelNameValue = viewModelName.getValue();
        }
      }

      if((dirtyFlags & 1538L) != 0L) {
        viewModelWeekDays = null;
        if(viewModel != null) {
          viewModelWeekDays = viewModel.getWeekDays();
        }

        this.updateLiveDataRegistration(1, viewModelWeekDays);
        if(viewModelWeekDays != null) {
          viewModelWeekDaysValue = viewModelWeekDays.getValue();
        }
      }

      if((dirtyFlags & 1540L) != 0L) {
        viewModelRingtone = null;
        if(viewModel != null) {
          viewModelRingtone = viewModel.getRingtone();
        }

        this.updateLiveDataRegistration(2, viewModelRingtone);
        if(viewModelRingtone != null) {
          viewModelRingtoneValue = viewModelRingtone.getValue();
        }
      }

      if((dirtyFlags & 1544L) != 0L) {
        viewModelRadius = null;
        if(viewModel != null) {
          viewModelRadius = viewModel.getRadius();
        }

        this.updateLiveDataRegistration(3, viewModelRadius);
        if(viewModelRadius != null) {
          viewModelRadiusValue = viewModelRadius.getValue();
        }
      }

      if((dirtyFlags & 1552L) != 0L) {
        viewModelProgressiveRing = null;
        if(viewModel != null) {
          viewModelProgressiveRing = viewModel.getProgressiveRing();
        }

        this.updateLiveDataRegistration(4, viewModelProgressiveRing);
        if(viewModelProgressiveRing != null) {
          viewModelProgressiveRingValue = viewModelProgressiveRing.getValue();
        }
      }

      if((dirtyFlags & 1568L) != 0L) {
        viewModelStream = null;
        if(viewModel != null) {
          viewModelStream = viewModel.getStream();
        }

        this.updateLiveDataRegistration(5, viewModelStream);
        if(viewModelStream != null) {
          viewModelStreamValue = viewModelStream.getValue();
        }
      }

      if((dirtyFlags & 1600L) != 0L) {
        viewModelTime = null;
        if(viewModel != null) {
          viewModelTime = viewModel.getTime();
        }

        this.updateLiveDataRegistration(6, viewModelTime);
        if(viewModelTime != null) {
          viewModelTimeValue = viewModelTime.getValue();
        }
      }

      if((dirtyFlags & 1664L) != 0L) {
        viewModelVolume = null;
        if(viewModel != null) {
          viewModelVolume = viewModel.getVolume();
        }

        this.updateLiveDataRegistration(7, viewModelVolume);
        if(viewModelVolume != null) {
          viewModelVolumeValue = viewModelVolume.getValue();
        }
      }

      // 1792 is 0x100 + 0x200 + 0x400, the vibrate slot's mask.
      if((dirtyFlags & 1792L) != 0L) {
        viewModelVibrate = null;
        if(viewModel != null) {
          viewModelVibrate = viewModel.getVibrate();
        }

        this.updateLiveDataRegistration(8, viewModelVibrate);
        if(viewModelVibrate != null) {
          viewModelVibrateValue = viewModelVibrate.getValue();
        }
      }
    }

    // The apply phase reuses the fetch masks, so each widget is written only when its value was
    // actually fetched above; otherwise its local would still be null.
    if((dirtyFlags & 1538L) != 0L) {
      ObservableFields.setValue(this.dayOfWeek, viewModelWeekDaysValue);
    }

    // Listeners are attached only on a pass carrying 0x400, never on a plain value change or a
    // view model swap, so each widget receives its listener once.
    if((dirtyFlags & 1024L) != 0L) {
      ObservableFields.setChangeListener(this.dayOfWeek, this.dayOfWeekListener);
      ObservableFields.setChangeListener(this.timePicker, this.timePickerListener);
      ObservableFields.setChangeListener(this.editText, this.editTextListener);
      ObservableFields.setChangeListener(this.editInt, this.editIntListener);
      ObservableFields.setChangeListener(this.customView, this.customListener);
      ObservableFields.setChangeListener(this.radioGroup, this.radioGroupListener);
      ObservableFields.setChangeListener(this.primarySwitch, this.primarySwitchListener);
      ObservableFields.setChangeListener(this.secondarySwitch, this.secondarySwitchListener);
      ObservableFields.setChangeListener(this.seekBar, this.seekBarListener);
    }

    if((dirtyFlags & 1600L) != 0L) {
      ObservableFields.setValue(this.timePicker, viewModelTimeValue);
    }

    if((dirtyFlags & 1537L) != 0L) {
      ObservableFields.setValue(this.editText, viewModelNameValue);
    }

    if((dirtyFlags & 1544L) != 0L) {
      ObservableFields.setValue(this.editInt, viewModelRadiusValue);
    }

    if((dirtyFlags & 1540L) != 0L) {
      ObservableFields.setValue(this.customView, viewModelRingtoneValue);
    }

    if((dirtyFlags & 1568L) != 0L) {
      ObservableFields.setValue(this.radioGroup, viewModelStreamValue);
    }

    if((dirtyFlags & 1552L) != 0L) {
      ObservableFields.setValue(this.primarySwitch, viewModelProgressiveRingValue);
    }

    if((dirtyFlags & 1792L) != 0L) {
      ObservableFields.setValue(this.secondarySwitch, viewModelVibrateValue);
    }

    if((dirtyFlags & 1664L) != 0L) {
      ObservableFields.setValue(this.seekBar, viewModelVolumeValue);
    }

  }

  public final boolean onEditTextChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }

      return true;
    } else {
      return false;
    }
  }

  public final boolean onCustomChanged(int localFieldId) {
    if(localFieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration, and the switch routes it to
    // the handler owning that slot's bit. For example, slot 6 (time) goes to onTimePickerChanged,
    // which sets 0x40. A true result makes the library request a rebind.
    switch (localFieldId) {
      case 0: {
        return onEditTextChanged(fieldId);
      }
      case 1: {
        return onDayOfWeekChanged(fieldId);
      }
      case 2: {
        return onCustomChanged(fieldId);
      }
      case 3: {
        return onEditIntChanged(fieldId);
      }
      case 4: {
        return onPrimarySwitchChanged(fieldId);
      }
      case 5: {
        return onRadioGroupChanged(fieldId);
      }
      case 6: {
        return onTimePickerChanged(fieldId);
      }
      case 7: {
        return onSeekBarChanged(fieldId);
      }
      case 8: {
        return onSecondarySwitchChanged(fieldId);
      }
    }
    // No other slot is registered here; returning false requests no rebind.
    return false;
  }

  /**
   * Listeners that write the values changed in the views back to the view model.
   */
  public InverseBindingListener dayOfWeekListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.dayOfWeek);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      // An edit made before a view model is set, or when a getter returns null, is dropped.
      if(viewModel != null) {
        MutableLiveData<Integer> weekDays = viewModel.getWeekDays();
        if(weekDays != null) {
          // The widget value must be an Integer or null, because of the cast.
          // MutableLiveData.setValue must run on the main thread. Once slot 1 is registered, this
          // write reaches onFieldChange, marks 0x2 dirty and the widget is set again on the next
          // pass.
          weekDays.setValue((Integer) value);
        }
      }
    }
  };

  public InverseBindingListener timePickerListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.timePicker);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<TimeOfDay> time = viewModel.getTime();
        if(time != null) {
          time.setValue((TimeOfDay) value);
        }
      }
    }
  };

  public InverseBindingListener editTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.editText);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<String> name = viewModel.getName();
        if(name != null) {
          name.setValue((String) value);
        }
      }
    }
  };

  public InverseBindingListener editIntListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.editInt);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<Integer> radius = viewModel.getRadius();
        if(radius != null) {
          // The radius is stored as whatever Integer the widget reports; no range check happens
          // here.
          radius.setValue((Integer) value);
        }
      }
    }
  };

  public InverseBindingListener customListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.customView);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<Uri> ringtone = viewModel.getRingtone();
        if(ringtone != null) {
          // The ringtone Uri from the custom widget round-trips through slot 2, bit 0x4.
          ringtone.setValue((Uri) value);
        }
      }
    }
  };

  public InverseBindingListener radioGroupListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.radioGroup);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<Integer> stream = viewModel.getStream();
        if(stream != null) {
          stream.setValue((Integer) value);
        }
      }
    }
  };

  public InverseBindingListener primarySwitchListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.primarySwitch);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<Boolean> progressiveRing = viewModel.getProgressiveRing();
        if(progressiveRing != null) {
          // The primary switch writes progressiveRing (bit 0x10) and the secondary switch writes
          // vibrate (bit 0x100), matching executeBindings.
          progressiveRing.setValue((Boolean) value);
        }
      }
    }
  };

  public InverseBindingListener secondarySwitchListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.secondarySwitch);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<Boolean> vibrate = viewModel.getVibrate();
        if(vibrate != null) {
          vibrate.setValue((Boolean) value);
        }
      }
    }
  };

  public InverseBindingListener seekBarListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      Object value = ObservableFields.getValue(AddLocalMapBinding.this.seekBar);
      AddLocalViewModel viewModel = AddLocalMapBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<Integer> volume = viewModel.getVolume();
        if(volume != null) {
          // The seek bar value goes to volume, which is observed on slot 7, bit 0x80.
          volume.setValue((Integer) value);
        }
      }
    }
  };
}
