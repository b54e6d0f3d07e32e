/*
 * One Function1 class backs two HomeFragment callbacks, selected by action. Action 0 navigates to
 * the add-local screen with the alarm's id. Action 1 removes the alarm through the fragment's view
 * model. The fragment is stored as Object and cast on each call, so it must be a HomeFragment.
 */
package william.miranda.gpsalarm.ui.home;

import app.alarm.model.LocalAlarm;
import app.addlocal.ui.AddLocalDirections;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda implements Function1 {
    // 0 opens the alarm for editing, 1 deletes it.
    public final int action;
    public final Object fragment;

    @Override
    public final Object invoke(Object value) {
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            LocalAlarm local = (LocalAlarm) value;
            HomeFragment.accessViewModel((HomeFragment) fragment).removeLocal(local);
            return Unit.INSTANCE;
        }
        LocalAlarm local = (LocalAlarm) value;
        // Passes the clicked alarm's id, so the destination screen opens for that existing alarm.
        NavHostFragment.findNavController((HomeFragment) fragment).navigate(AddLocalDirections.Companion.toAddLocalFragment(local.id));
        return Unit.INSTANCE;
    }

    public ItemClickHandler(int action, Object fragment) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }
}
