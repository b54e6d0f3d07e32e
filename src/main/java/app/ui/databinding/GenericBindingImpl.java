/*
 * Keeps two labels in step with two observable text fields. Each setter registers its field under
 * a local id (title 0, subtitle 1), sets a dirty bit (title 0x1, subtitle 0x2) and requests a
 * rebind; onFieldChange sets the same bits when a registered field changes. executeBindings
 * snapshots and clears the bits, then updates a label when its own bit or the initial-pass bit 0x4
 * is set.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class GenericBindingImpl extends GenericBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleLabel;

  // dirty flags
  public long dirtyFlags = -1L;

  public GenericBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: the root layout at 0, the title label at 1 and the subtitle label
    // at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
  }

  private GenericBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed fields, matching local ids 0 and 1.
    super(bindingComponent, root, 2, (AppCompatTextView) bindings[2]);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.titleLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.titleLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    // Makes the binding reachable from the root view through DataBindingUtil.getBinding.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    initialize();
  }

  @Override
  public void setSubtitleText(@Nullable ObservableField<String> subtitleText) {
    // Drops the subscription to any earlier subtitle field and subscribes to this one, so set
    // calls on it reach onSubtitleTextChanged.
    updateRegistration(1, subtitleText);
    this.subtitleText = subtitleText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setTitleText(@Nullable ObservableField<String> titleText) {
    updateRegistration(0, titleText);
    this.titleText = titleText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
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
      // Replaces the starting -1L with 0x4, which both masks in executeBindings include, so the
      // first pass fills both labels.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An unknown id returns false, meaning nothing was marked dirty.
    switch (localFieldId) {
      case 0:
        return onTitleTextChanged(fieldId);
      case 1:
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
    // The flags are taken and zeroed in one locked step, so changes made during the pass lead to
    // another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String titleTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> titleText = null;
    androidx.databinding.ObservableField<java.lang.String> subtitleText = null;
    java.lang.String subtitleTextGet = null;

    titleText = this.titleText;
    subtitleText = this.subtitleText;

    // Example: a subtitle change leaves flags at 0x2. 0x2 & 0x5 is 0 and 0x2 & 0x6 is 2, so only
    // the subtitle is read and set.
    if ((dirtyFlags & 0x5L) != 0) {
      if (titleText != null) {
        // read titleText.get()
        titleTextGet = titleText.get();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // When the field is null, the label is given null text.
      if (subtitleText != null) {
        // read subtitleText.get()
        subtitleTextGet = subtitleText.get();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleLabel, titleTextGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleLabel, subtitleTextGet);
    }
  }
}
