package app.alarm.dao;

import d.v.a.f_2;

import app.alarm.model.LocalAlarm;

import java.util.concurrent.Callable;

/**
 * Callable that writes one LocalAlarm through LocalDao's insertion adapter and returns the long
 * produced by executing the statement.
 */
public class InsertLocal implements Callable<Long> {

    public final LocalDao localDao;
    public final LocalAlarm alarm;

    public InsertLocal(LocalDao localDao, LocalAlarm alarm) {
        this.localDao = localDao;
        this.alarm = alarm;
    }

    @Override
    public Long call() {
        // database.n() is reached only after binding and executing both succeed. database.e() in
        // the finally block runs on every path, including after a throw.
        this.localDao.database.c();
        try {
            d.t.d_2<LocalAlarm> insertAdapter = this.localDao.insertionAdapter;
            LocalAlarm localAlarm = this.alarm;
            f_2 acquire = insertAdapter.a();
            try {
                insertAdapter.a(acquire, localAlarm);
            } catch (Throwable e) {
                // On failure, the acquired statement is passed back through insertAdapter.a before
                // the exception is rethrown.
                insertAdapter.a(acquire);
                throw e;
            }
            d.v.a.g.f_2 statement = (d.v.a.g.f_2) acquire;
            long rowId;
            try {
                rowId = statement.a();
            } catch (Throwable e) {
                insertAdapter.a(acquire);
                throw e;
            }
            // hand the shared statement back to the adapter
            if (statement == insertAdapter.c) {
                insertAdapter.a.set(false);
            }
            this.localDao.database.n();
            return rowId;
        } finally {
            this.localDao.database.e();
        }
    }
}
