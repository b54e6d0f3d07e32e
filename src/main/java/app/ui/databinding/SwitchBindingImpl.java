/*
 * Binds two labels and a switch to three observable fields, the switch in both directions. Each
 * setter registers its field under a local id (checked 0, subtitle 1, title 2), sets its dirty bit
 * (checked 0x1, subtitle 0x2, title 0x4) and requests a rebind; onFieldChange maps the same ids to
 * the same bits. executeBindings applies each view under its own bit combined with the
 * initial-pass bit 0x8, and attaches checkedListener only under 0x8. When the user flips the
 * switch, checkedListener stores the new state in the checked field, and that field's change
 * notification schedules another pass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SwitchBindingImpl extends SwitchBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchView;
  // listeners
  // writes the checked state of the switch back into the bound field
  public InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The state is read from the view at the moment the listener fires.
      boolean isChecked = SwitchBindingImpl.this.switchView.isChecked();
      ObservableField<Boolean> checkedField = SwitchBindingImpl.this.checked;
      // Without a bound field, the user's toggle is not stored anywhere.
      if (checkedField != null) {
        checkedField.set(isChecked);
      }
    }
  };

  // dirty flags
  public long dirtyFlags = -1L;

  public SwitchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots: the root layout at 0, the subtitle label at 1, the title label at
    // 2 and the switch at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
  }

  private SwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 feeds titleLabel and slot 1 feeds subtitleLabel, in the order the superclass
    // constructor takes them; 3 is the number of observed fields.
    super(bindingComponent, root, 3, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.switchView = (androidx.appcompat.widget.SwitchCompat) bindings[3];
    this.switchView.setTag(null);
    this.titleLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    initialize();
  }

  @Override
  public void setTitleText(@Nullable ObservableField<String> titleText) {
    // Local id 2 leads to case 2 in onFieldChange, while the title's dirty bit is 0x4; ids and
    // bits use separate numbering.
    updateRegistration(2, titleText);
    this.titleText = titleText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setSubtitleText(@Nullable ObservableField<String> subtitleText) {
    updateRegistration(1, subtitleText);
    this.subtitleText = subtitleText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setChecked(@Nullable ObservableField<Boolean> checked) {
    // Registering under local id 0 means a set call on this field reaches onCheckedChanged and
    // marks 0x1.
    updateRegistration(0, checked);
    this.checked = checked;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void initialize() {
    synchronized(this) {
      // Replaces -1L with 0x8, the bit included in every mask in executeBindings. The first pass
      // therefore fills the labels, sets the switch and attaches the listener.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An unknown id returns false, so nothing is marked dirty and no rebind follows.
    switch (localFieldId) {
      case 0:
        return onCheckedChanged(fieldId);
      case 1:
        return onSubtitleTextChanged(fieldId);
      case 2:
        return onTitleTextChanged(fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  public final boolean onCheckedChanged(int fieldId) {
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
  public final boolean onTitleTextChanged(int fieldId) {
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
  public final boolean onSubtitleTextChanged(int fieldId) {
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

  @Override
  public void executeBindings() {
    // The flags are snapshotted and cleared under the lock; bits set during the pass are handled
    // by the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean checkedGet = null;
    java.lang.String subtitleTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> subtitleText = null;
    boolean checkedJavaLangObjectNullCheckedBoolean0 = false;
    androidx.databinding.ObservableField<java.lang.String> titleText = null;
    java.lang.String titleTextGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> checked = null;

    checked = this.checked;
    subtitleText = this.subtitleText;
    titleText = this.titleText;

    // Example: a toggle by the user sets 0x1. 0x1 & 0x9 is non-zero, so the state is read and
    // applied, while 0x1 & 0xa, 0x1 & 0xc and 0x1 & 0x8 are zero, leaving the labels and the
    // listener untouched.
    if ((dirtyFlags & 0x9L) != 0) {
      if (checked != null) {
        // read checked.get()
        checkedGet = checked.get();
      }
    // A null field or null value becomes false, so the switch shows unchecked.
    if (checkedGet == null) {
      checkedJavaLangObjectNullCheckedBoolean0 = false;
    }
    else {
      checkedJavaLangObjectNullCheckedBoolean0 = checkedGet;
    }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      if (subtitleText != null) {
        // read subtitleText.get()
        subtitleTextGet = subtitleText.get();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if (titleText != null) {
        // read titleText.get()
        titleTextGet = titleText.get();
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // The adapter changes the switch only when its state differs, so the value just written by
      // checkedListener does not flip it again.
      CompoundButtonBindingAdapter.setChecked(this.switchView, checkedJavaLangObjectNullCheckedBoolean0);
    }
    // Only initialize sets 0x8, so the listener is attached on the pass that follows
    // initialization.
    if ((dirtyFlags & 0x8L) != 0) {
      CompoundButton button = this.switchView;
      InverseBindingListener listener = this.checkedListener;
      // checkedListener is a public, non-final field; if it has been set to null, the switch's
      // checked listener is removed.
      if (listener == null) {
        button.setOnCheckedChangeListener(null);
      } else {
        // forwards checked changes to the inverse binding listener
        CompoundButtonBindingAdapter.setListeners(button, null, listener);
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.titleLabel, titleTextGet);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleLabel, subtitleTextGet);
    }
  }
}
