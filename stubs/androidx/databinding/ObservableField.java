// Stand-in for androidx.databinding.ObservableField of the data-binding runtime (not served): a
// value that tells its callbacks when it changes.
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    /** Stores the value and notifies only when it differs by equals from the one held. */
    public void set(T value) {
        if (!Objects.equals(value, this.value)) {
            this.value = value;
            notifyChange();
        }
    }
}
