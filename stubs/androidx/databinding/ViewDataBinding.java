// Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime (not served): maps
// a layout's tagged views, follows the Observable and LiveData values a binding registers, and
// runs the binding's executeBindings on the main looper once one of them changes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final View root;
    /** Per local field id: the Observable or LiveData registered, and the listener on it. */
    private final Object[] localFields;
    private final Object[] listeners;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebind = () -> {
        pendingRebind = false;
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        localFields = new Object[localFieldCount];
        listeners = new Object[localFieldCount];
    }

    /** Inflates the layout (into parent when attachToParent) and binds its root. */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        int index = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return DataBindingUtil.bind(component, attachToParent && parent != null ? parent.getChildAt(index) : view, layoutId);
    }

    /**
     * The views of a layout by binding index: the root tagged "layout/<name>_N" at N, views tagged
     * "binding_N" at N, and untagged views at the index viewsWithIds gives their id.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View root, View view, Object[] bindings, SparseIntArray viewsWithIds) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        if (view == root && tag.startsWith("layout/")) {
            bindings[Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1))] = view;
        } else if (tag.startsWith("binding_")) {
            bindings[Integer.parseInt(tag.substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(root, group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData values are observed only while a lifecycle owner is set, through that owner. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
        for (int i = 0; i < localFields.length; i++) {
            if (localFields[i] instanceof LiveData) {
                LiveData<?> liveData = (LiveData<?>) localFields[i];
                Observer<Object> observer = (Observer<Object>) listeners[i];
                liveData.removeObserver(observer);
                if (owner != null) {
                    liveData.observe(owner, observer);
                }
            }
        }
    }

    /** Called when a registered value changes; true when the binding must run again. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (hasPendingBindings()) {
            executing = true;
            try {
                executeBindings();
            } finally {
                executing = false;
            }
        }
    }

    /** Runs the pending bindings on the main looper, once however many times it is asked. */
    protected void requestRebind() {
        if (!pendingRebind) {
            pendingRebind = true;
            mainHandler.post(rebind);
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (localFields[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    fieldChanged(localFieldId, sender, propertyId);
                }
            };
            observable.addOnPropertyChangedCallback(callback);
            localFields[localFieldId] = observable;
            listeners[localFieldId] = callback;
        }
        return true;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (localFields[localFieldId] == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null) {
            Observer<Object> observer = value -> fieldChanged(localFieldId, liveData, 0);
            if (lifecycleOwner != null) {
                ((LiveData<Object>) liveData).observe(lifecycleOwner, observer);
            }
            localFields[localFieldId] = liveData;
            listeners[localFieldId] = observer;
        }
        return true;
    }

    private void unregister(int localFieldId) {
        Object old = localFields[localFieldId];
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) listeners[localFieldId]);
        } else if (old instanceof LiveData) {
            ((LiveData<Object>) old).removeObserver((Observer<Object>) listeners[localFieldId]);
        }
        localFields[localFieldId] = null;
        listeners[localFieldId] = null;
    }

    private void fieldChanged(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }
}
