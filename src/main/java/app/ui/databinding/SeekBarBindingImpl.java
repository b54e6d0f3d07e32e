/*
 * Binds a label and a seek bar to two observable fields, the bar in both directions. Each setter
 * registers its field (label 0, progress 1), sets a dirty bit (label 0x1, progress 0x2) and
 * requests a rebind. executeBindings applies the label under mask 0x5 and the progress under 0x6,
 * and attaches progressListener only on the initial pass flagged by 0x4. When the user moves the
 * bar, that listener copies the bar's progress into the progress field, and the field's change
 * notification marks it dirty again.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SeekBarBindingImpl extends SeekBarBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelView;
  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
  // listeners
  // writes the progress of the seek bar back into the bound field
  public InverseBindingListener progressListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The value comes from the view rather than from an argument, so the bar's current position
      // is always what gets written.
      int progress = SeekBarBindingImpl.this.seekBar.getProgress();
      ObservableField<Integer> progressField = SeekBarBindingImpl.this.progress;
      // If no field is bound yet, the user's change is not stored.
      if (progressField != null) {
        progressField.set(progress);
      }
    }
  };

  // dirty flags
  public long dirtyFlags = -1L;

  public SeekBarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: the root layout at 0, the label at 1 and the seek bar at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
  }

  private SeekBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // mapBindings found these views by their layout tags, and the tags are no longer needed once
    // the references are held.
    this.rootLayout.setTag(null);
    this.labelView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.labelView.setTag(null);
    this.seekBar = (androidx.appcompat.widget.AppCompatSeekBar) bindings[2];
    this.seekBar.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    initialize();
  }

  @Override
  public void setLabelText(@Nullable ObservableField<String> labelText) {
    updateRegistration(0, labelText);
    this.labelText = labelText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setProgress(@Nullable ObservableField<Integer> progress) {
    // Local id 1 matches case 1 in onFieldChange, which marks bit 0x2.
    updateRegistration(1, progress);
    this.progress = progress;
    synchronized(this) {
      dirtyFlags |= 0x2L;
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
      // 0x4 is in every mask used by executeBindings and is the only bit that attaches the
      // listener, so the first pass binds everything and sets the listener.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onLabelTextChanged(fieldId);
      case 1:
        return onProgressChanged(fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  public final boolean onLabelTextChanged(int fieldId) {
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
  public final boolean onProgressChanged(int fieldId) {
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
    // The flags are snapshotted and cleared under the lock; bits set during the pass wait for the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String labelTextGet = null;
    java.lang.Integer progressGet = null;
    int progressJavaLangObjectNullProgressInt1 = 0;
    androidx.databinding.ObservableField<java.lang.String> labelText = null;
    androidx.databinding.ObservableField<java.lang.Integer> progress = null;

    labelText = this.labelText;
    progress = this.progress;

    if ((dirtyFlags & 0x5L) != 0) {
      if (labelText != null) {
        // read labelText.get()
        labelTextGet = labelText.get();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      if (progress != null) {
        // read progress.get()
        progressGet = progress.get();
      }
    // A missing field or a null value moves the bar to 0.
    if (progressGet == null) {
      progressJavaLangObjectNullProgressInt1 = 0;
    }
    else {
      progressJavaLangObjectNullProgressInt1 = progressGet;
    }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.labelView, labelTextGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Comparing first skips setProgress when the bar already shows the value. That is the case
      // when the change came from the user through progressListener, so the round trip ends here.
      if (progressJavaLangObjectNullProgressInt1 != this.seekBar.getProgress()) { this.seekBar.setProgress(progressJavaLangObjectNullProgressInt1); }
    }
    // Only initialize sets 0x4, so the listener is attached on the pass that follows
    // initialization and not on later ones.
    if ((dirtyFlags & 0x4L) != 0) {
      SeekBar bar = this.seekBar;
      InverseBindingListener listener = this.progressListener;
      // progressListener is a public, non-final field; if it is null, the bar's change listener is
      // removed instead.
      if (listener == null) {
        bar.setOnSeekBarChangeListener(null);
      } else {
        // forwards progress changes to the inverse binding listener
        androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(bar, listener);
      }
    }
  }
}
