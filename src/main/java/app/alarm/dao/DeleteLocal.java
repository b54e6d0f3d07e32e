package app.alarm.dao;

import d.t.p;
import d.v.a.f_2;

import f.k;

import app.alarm.model.LocalAlarm;

import java.util.concurrent.Callable;

/**
 * Callable that deletes one LocalAlarm by id through LocalDao's deletion adapter and returns k.a.
 */
public class DeleteLocal implements Callable {

    public final LocalDao dao;
    public final LocalAlarm alarm;

    public DeleteLocal(LocalDao dao, LocalAlarm alarm) {
        this.dao = dao;
        this.alarm = alarm;
    }

    @Override
    public Object call() {
        // database.n() runs only when the delete succeeds. database.e() in the finally block runs
        // on every path.
        this.dao.database.c();
        try {
            p deleteAdapter = dao.deletionAdapter;
            LocalAlarm localAlarm = this.alarm;
            f_2 acquire = deleteAdapter.a();
            try {
                // Only the id is bound, at position 1, matching the single placeholder in the
                // DELETE statement.
                acquire.a(1, localAlarm.id);
            } catch (Throwable e) {
                deleteAdapter.a(acquire);
                throw e;
            }
            d.v.a.g.f_2 statement = (d.v.a.g.f_2) acquire;
            try {
                statement.b();
            } catch (Throwable e) {
                deleteAdapter.a(acquire);
                throw e;
            }

            // hand the shared statement back to the adapter
            if (acquire == deleteAdapter.c) {
                deleteAdapter.a.set(false);
            }
            this.dao.database.n();
            return k.a;
        } finally {
            dao.database.e();
        }
    }
}
