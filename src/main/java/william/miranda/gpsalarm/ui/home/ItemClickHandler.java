package william.miranda.gpsalarm.ui.home;

import app.alarm.model.LocalAlarm;
import app.addlocal.ui.AddLocalDirections;

import d.b.k.o;

import f.k;
import f.o.b.b;
import util.collections.h;

public final class ItemClickHandler extends h implements b {
    // 0 opens the alarm for editing, 1 deletes it.
    public final int action;
    public final Object fragment;

    @Override
    public final Object a(Object value) {
        int kind = action;
        // Any other action reaches throw null, which raises a NullPointerException; both branches
        // cast fragment to HomeFragment, so it must be one.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            LocalAlarm local = (LocalAlarm) value;
            HomeFragment.accessViewModel((HomeFragment) fragment).removeLocal(local);
            return k.a;
        }
        LocalAlarm local = (LocalAlarm) value;
        o.i.a((HomeFragment) fragment).a(AddLocalDirections.Companion.actionNavHomeToNavAddLocal(local.id));
        return k.a;
    }

    public ItemClickHandler(int action, Object fragment) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }
}
