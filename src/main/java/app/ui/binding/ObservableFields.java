package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.binding.BrutusUIBase;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableFields {
  /** Sets the value of the view, only when it differs from the current one. */
  public static <T> void setValue(BrutusUIBase<T> view, T value) {
    if (!Intrinsics.areEqual(value, view.getValue().get())) {
      view.getValue().set(value);
    }
  }

  public static <T> T getValue(BrutusUIBase<T> view) {
    return view.getValue().get();
  }

  /** Notifies the given listener whenever the value of the view changes. */
  public static <T> void setChangeListener(BrutusUIBase<T> view, InverseBindingListener listener) {
    // A null listener is accepted; the callback then only returns Unit, as the Kotlin function
    // type requires.
    view.setChangeListener(changed -> {
      if (listener != null) {
        listener.onChange();
      }
      return Unit.INSTANCE;
    });
  }
}
