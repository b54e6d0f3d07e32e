package app.alarm.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alarm.model.LocalAlarm;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable that deletes one LocalAlarm by id through LocalDao's deletion adapter and returns Unit.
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
        // setTransactionSuccessful() runs only when the delete succeeds. endTransaction() in the
        // finally block runs on every path.
        this.dao.database.beginTransaction();
        try {
            SharedSQLiteStatement deleteAdapter = dao.deletionAdapter;
            SupportSQLiteStatement statement = deleteAdapter.acquire();
            try {
                // Only the id is bound, at position 1, matching the single placeholder in the
                // DELETE statement.
                statement.bindLong(1, alarm.id);
            } catch (Throwable e) {
                deleteAdapter.release(statement);
                throw e;
            }
            try {
                statement.executeUpdateDelete();
            } catch (Throwable e) {
                deleteAdapter.release(statement);
                throw e;
            }

            // hand the shared statement back to the adapter
            deleteAdapter.release(statement);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
