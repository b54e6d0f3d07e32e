package d.t.t;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's DBUtil as the callers name it. */
public final class b {
    public static Cursor a(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) { return DBUtil.query(db, query, maybeCopy, signal); }

    public static void a(SupportSQLiteDatabase db) { DBUtil.dropFtsSyncTriggers(db); }
}
