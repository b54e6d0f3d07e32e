package william.miranda.gpsalarm.database;

import app.alarm.dao.LocalDao;

import d.t.j;

/**
 * Subclasses of j only add DAO accessors here.
 */
public abstract class AppDatabase extends j {
    /**
     * Every DAO access goes through this accessor; the implementation creates one instance lazily
     * and reuses it.
     */
    public abstract LocalDao getLocalDao();
}
