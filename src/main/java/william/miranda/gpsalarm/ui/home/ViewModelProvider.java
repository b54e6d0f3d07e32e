/*
 * A Function0 that HomeFragment wraps in a Kotlin lazy. When invoked, it asks Koin for a
 * HomeViewModel kept in the owner's ViewModelStore, so the instance survives configuration
 * changes.
 */
package william.miranda.gpsalarm.ui.home;

import app.addlocal.ui.HomeViewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

// Lazily resolves the HomeViewModel for the given lifecycle owner.
public final class ViewModelProvider extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        // The owner must also be a ViewModelStoreOwner, or this cast throws. HomeFragment passes
        // null for both the qualifier and the parameters.
        return ViewModelStoreOwnerExtKt.getViewModel((ViewModelStoreOwner) owner, qualifier, null, Reflection.getOrCreateKotlinClass(HomeViewModel.class), parameters);
    }

    public ViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
