package william.miranda.gpsalarm.database;

import app.alarm.dao.LocalDao;

import androidx.room.RoomDatabase;

/**
 * Subclasses of RoomDatabase only add DAO accessors here.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Every DAO access goes through this accessor; the implementation creates one instance lazily
     * and reuses it.
     */
    public abstract LocalDao getLocalDao();
}
