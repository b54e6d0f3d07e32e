package app.alarm.dao;

import androidx.room.EntityInsertionAdapter;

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
        // setTransactionSuccessful() is reached only after binding and executing both succeed.
        // endTransaction() in the finally block runs on every path, including after a throw.
        this.localDao.database.beginTransaction();
        try {
            EntityInsertionAdapter<LocalAlarm> insertAdapter = this.localDao.insertionAdapter;
            // The adapter acquires its shared statement, binds, executes and hands the statement
            // back, on failure too.
            long rowId = insertAdapter.insertAndReturnId(alarm);
            this.localDao.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.localDao.database.endTransaction();
        }
    }
}
