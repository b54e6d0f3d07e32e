/*
 * Binds the alarm-reached layout, where the only view written is nameLabel, showing the name of
 * the view model's alarm. No observable slots exist, so updates come only from the two dirty bits
 * set by setViewModel and markDirty. Each pass snapshots and clears those bits, reads the alarm
 * directly and sets the label.
 */
package app.alarm.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.alarm.model.LocalAlarm;
import app.alarm.viewmodel.AlarmViewModel;

import william.miranda.gpsalarm.R;

/**
 * Binding of the alarm reached layout.
 */
 public class ReachedBinding extends ReachedBindingBase  {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  @NonNull
  public final ConstraintLayout rootLayout;
  public long mDirtyFlags = -1L;

  static {
    // These views are found by id at slots 2, 3 and 4; slot 0 is the root and slot 1 holds
    // nameLabel.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reached_label, 2);
    sViewsWithIds.put(R.id.buttonDismiss, 3);
    sViewsWithIds.put(R.id.adView, 4);
  }

  public ReachedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  // The views are mapped once and then handed to the super constructor.
  private ReachedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable slots, since nothing here is observed.
    super(bindingComponent, root, 0
        , (AdView) bindings[4]
        , (AppCompatButton) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]);
    this.nameLabel.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.markDirty();
  }

  @Override
  public void setViewModel(@Nullable AlarmViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 1 marks a new view model. executeBindings tests 3 = 1 | 2, so either this bit or the
      // one from markDirty refreshes the label.
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    AlarmViewModel viewModel = this.viewModel;
    String alarmName = null;
    // getAlarm is read directly, not observed, so a changed alarm name appears only after another
    // setViewModel or markDirty.
    long dirtyFlagsOrViewModelAlarmNull = dirtyFlags & 3L;
    if(dirtyFlagsOrViewModelAlarmNull != 0L) {
      LocalAlarm alarm = null;
      if(viewModel != null) {
        alarm = viewModel.getAlarm();
      }

      if(alarm != null) {
        // With no view model or no alarm, alarmName stays null and the label is given null text.
        alarmName = alarm.name;
      }
    }

    if(dirtyFlagsOrViewModelAlarmNull != 0L) {
      TextViewBindingAdapter.setText(this.nameLabel, alarmName);
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  public void markDirty() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // With zero slots, no observable can report a change, so no rebind is ever requested from
    // here.
    switch (localFieldId) {
      case 0:
        return false;
      default:
        return false;
    }
  }
}
