/*
 * Room data access for the "local" table. Insert and delete run as transactional writes through
 * CoroutinesRoom. loadAll and findById read once and deliver their result through a continuation.
 * getAll, getEnabled and getById return LiveData that re-runs its query whenever the invalidation
 * tracker reports a write to "local". Every read opens a cursor through DBUtil, looks up the
 * thirteen columns by name and maps each row into a LocalAlarm, using uriConverter for the
 * ringtone text and timeConverter for the minute count. The insertion adapter does the reverse,
 * binding a LocalAlarm's fields to positional parameters with the same two converters.
 */
package app.alarm.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.alarm.model.LocalAlarm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocalDao implements AlarmDao {
    /**
     * The read mappers use parseUri and the insertion adapter uses formatUri, so a null ringtone
     * round-trips as SQL NULL and stored empty text also reads back as a null Uri.
     */
    public final UriConverter uriConverter = new UriConverter();
    /**
     * Maps the nullable integer column horario to a pair and back, for example 450 to (7, 30) and
     * (7, 30) to 450.
     */
    public final TimeConverter timeConverter = new TimeConverter();

    /**
     * Every query, adapter and transaction in this DAO runs against this one database, and
     * InsertLocal and DeleteLocal open their own transactions through this field.
     */
    public final RoomDatabase database;
    /**
     * Holds one shared prepared INSERT OR REPLACE statement, and InsertLocal calls
     * insertAndReturnId on it.
     */
    public final EntityInsertionAdapter<LocalAlarm> insertionAdapter;
    /**
     * DeleteLocal acquires this adapter's shared statement and binds alarm.id to position 1
     * itself, so the bind() override below is not what runs on that path.
     */
    public final EntityDeletionOrUpdateAdapter<LocalAlarm> deletionAdapter;

    /**
     * The true flag has CoroutinesRoom run InsertLocal as a transaction. The continuation receives
     * the row id returned by insertAndReturnId, and a failed insert resumes it with the exception.
     */
    public Object insert(LocalAlarm alarm, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new InsertLocal(this, alarm), continuation);
    }

    /**
     * Runs DeleteLocal against the database, in a transaction like insert.
     */
    public Object delete(LocalAlarm alarm, Continuation<? super Unit> continuation) {
        // The continuation gets Unit once the statement has run. An id with no matching row still
        // completes normally, because DeleteLocal ignores the affected-row count from
        // executeUpdateDelete.
        return CoroutinesRoom.execute(database, true, new DeleteLocal(this, alarm), continuation);
    }

    /**
     * The SQL has no arguments, so one query object is acquired when getAll is called and reused
     * by every re-run of call() for the life of this LiveData.
     */
    public LiveData<List<LocalAlarm>> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local", 0);
        // The false flag means call() is not wrapped in a transaction. Observing only "local"
        // means writes to other tables never trigger a re-run.
        return database.getInvalidationTracker().createLiveData(new String[]{"local"}, false, new Callable<List<LocalAlarm>>() {
            @Override
            public List<LocalAlarm> call() {
                // With maybeCopy false the cursor is returned directly, and the null argument
                // means the read has no cancellation signal.
                Cursor cursor = DBUtil.query(database, query, false, null);

                List<LocalAlarm> alarms;
                try {
                    // Indexes are looked up by name once per call, so the table's column order
                    // does not matter. A missing column throws before any row is mapped, and the
                    // finally block still closes the cursor.
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nome = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
                    int lat = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int lon = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int raio = CursorUtil.getColumnIndexOrThrow(cursor, "raio");
                    int toque = CursorUtil.getColumnIndexOrThrow(cursor, "toque");
                    int vol = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
                    int stream = CursorUtil.getColumnIndexOrThrow(cursor, "stream");
                    int vibrar = CursorUtil.getColumnIndexOrThrow(cursor, "vibrar");
                    int toqueProgressivo = CursorUtil.getColumnIndexOrThrow(cursor, "toqueProgressivo");
                    int diasSemana = CursorUtil.getColumnIndexOrThrow(cursor, "diasSemana");
                    int horario = CursorUtil.getColumnIndexOrThrow(cursor, "horario");
                    int enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    // The list is presized to the cursor's row count, so an empty table gives an
                    // empty list, never null.
                    List<LocalAlarm> result = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(id);
                        String alarmName = cursor.getString(nome);
                        // isNull is checked first because getDouble returns a primitive and cannot
                        // report NULL, so a missing coordinate stays null instead of becoming a
                        // number.
                        Double latitude;
                        if (cursor.isNull(lat)) {
                            latitude = null;
                        } else {
                            latitude = cursor.getDouble(lat);
                        }

                        Double longitude;
                        if (cursor.isNull(lon)) {
                            longitude = null;
                        } else {
                            longitude = cursor.getDouble(lon);
                        }

                        // radius, volume and stream are read straight into int values with no NULL
                        // branch, unlike the coordinates and horario.
                        int radius = cursor.getInt(raio);
                        String ringtone = cursor.getString(toque);
                        // Both NULL and empty text in the ringtone column become a null Uri.
                        Uri ringtoneUri = uriConverter.parseUri(ringtone);
                        int volume = cursor.getInt(vol);
                        int audioStream = cursor.getInt(stream);
                        // Booleans are stored as integers, and any non-zero value reads as true,
                        // which matches the 1 or 0 the insertion adapter writes.
                        boolean vibrate = cursor.getInt(vibrar) != 0;
                        boolean progressiveRing = cursor.getInt(toqueProgressivo) != 0;
                        // The diasSemana value is kept as the raw integer and written back
                        // unchanged at bind position 11.
                        int days = cursor.getInt(diasSemana);
                        Integer minutes;
                        if (cursor.isNull(horario)) {
                            minutes = null;
                        } else {
                            minutes = cursor.getInt(horario);
                        }

                        // A NULL horario gives a null pair. Otherwise the count is split by
                        // division and remainder, so 450 becomes (450 / 60, 450 % 60) = (7, 30).
                        Pair<Integer, Integer> time = timeConverter.toMinutesPair(minutes);
                        boolean alarmEnabled = cursor.getInt(enabled) != 0;
                        // The thirteen values are passed in the same order the insertion adapter
                        // binds them.
                        LocalAlarm alarm = new LocalAlarm(rowId, alarmName, latitude, longitude, radius, ringtoneUri, volume, audioStream, vibrate, progressiveRing, days, time, alarmEnabled);
                        result.add(alarm);
                    }

                    alarms = result;
                } finally {
                    // The cursor is closed on every path, including a throw during mapping, in
                    // which case call() returns nothing and the exception propagates.
                    cursor.close();
                }

                return alarms;
            }

            // The same bound query object is shared by every call() of this callable. For that
            // reason query.release() is left to finalize() instead of call()'s finally block,
            // unlike loadAll.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * This is a one-shot read with no observation of later changes. The false flag tells
     * CoroutinesRoom not to wrap the callable in a transaction.
     */
    public Object loadAll(Continuation<? super List<LocalAlarm>> continuation) {
        // A fresh query object is acquired on each loadAll call because its callable releases it
        // after the single read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local", 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<LocalAlarm>>() {
            @Override
            public List<LocalAlarm> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);

                List<LocalAlarm> alarms;
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nome = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
                    int lat = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int lon = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int raio = CursorUtil.getColumnIndexOrThrow(cursor, "raio");
                    int toque = CursorUtil.getColumnIndexOrThrow(cursor, "toque");
                    int vol = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
                    int streamType = CursorUtil.getColumnIndexOrThrow(cursor, "stream");
                    int vibrar = CursorUtil.getColumnIndexOrThrow(cursor, "vibrar");
                    int toqueProgressivo = CursorUtil.getColumnIndexOrThrow(cursor, "toqueProgressivo");
                    int dias = CursorUtil.getColumnIndexOrThrow(cursor, "diasSemana");
                    int horario = CursorUtil.getColumnIndexOrThrow(cursor, "horario");
                    int enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    List<LocalAlarm> result = new ArrayList<>(cursor.getCount());

                    // Each row is mapped the same way as in getAll, including the NULL handling
                    // for the coordinates and horario.
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(id);
                        String alarmName = cursor.getString(nome);
                        Double latitude;
                        if (cursor.isNull(lat)) {
                            latitude = null;
                        } else {
                            latitude = cursor.getDouble(lat);
                        }

                        Double longitude;
                        if (cursor.isNull(lon)) {
                            longitude = null;
                        } else {
                            longitude = cursor.getDouble(lon);
                        }

                        int radius = cursor.getInt(raio);
                        String ringtone = cursor.getString(toque);
                        Uri ringtoneUri = uriConverter.parseUri(ringtone);
                        int volume = cursor.getInt(vol);
                        int audioStream = cursor.getInt(streamType);
                        boolean vibrate = cursor.getInt(vibrar) != 0;
                        boolean progressiveRing = cursor.getInt(toqueProgressivo) != 0;
                        int days = cursor.getInt(dias);
                        Integer minutes;
                        if (cursor.isNull(horario)) {
                            minutes = null;
                        } else {
                            minutes = cursor.getInt(horario);
                        }

                        Pair<Integer, Integer> time = timeConverter.toMinutesPair(minutes);
                        boolean alarmEnabled = cursor.getInt(enabled) != 0;
                        LocalAlarm alarm = new LocalAlarm(rowId, alarmName, latitude, longitude, radius, ringtoneUri, volume, audioStream, vibrate, progressiveRing, days, time, alarmEnabled);
                        result.add(alarm);
                    }

                    alarms = result;
                } finally {
                    cursor.close();
                    // This callable is built for a single load, so query.release() runs right after
                    // the cursor closes.
                    query.release();
                }

                return alarms;
            }
        }, continuation);
    }

    /**
     * Same mapping as getAll, but SQL keeps only rows whose enabled column equals 1. Each such row
     * maps 1 to true, so every alarm returned has alarmEnabled set to true.
     */
    public LiveData<List<LocalAlarm>> getEnabled() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local WHERE enabled = 1", 0);
        // Invalidation works per table, so any write to "local" re-runs this filtered query, even
        // a write that touches only disabled rows.
        return database.getInvalidationTracker().createLiveData(new String[]{"local"}, false, new Callable<List<LocalAlarm>>() {
            @Override
            public List<LocalAlarm> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);

                List<LocalAlarm> alarms;
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nome = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
                    int lat = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int lon = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int raio = CursorUtil.getColumnIndexOrThrow(cursor, "raio");
                    int toque = CursorUtil.getColumnIndexOrThrow(cursor, "toque");
                    int vol = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
                    int streamType = CursorUtil.getColumnIndexOrThrow(cursor, "stream");
                    int vibrar = CursorUtil.getColumnIndexOrThrow(cursor, "vibrar");
                    int toqueProgressivo = CursorUtil.getColumnIndexOrThrow(cursor, "toqueProgressivo");
                    int diasSemana = CursorUtil.getColumnIndexOrThrow(cursor, "diasSemana");
                    int horario = CursorUtil.getColumnIndexOrThrow(cursor, "horario");
                    int enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    List<LocalAlarm> result = new ArrayList<>(cursor.getCount());
                    // An empty result, such as when no alarm is enabled, gives an empty list
                    // rather than null.
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(id);
                        String alarmName = cursor.getString(nome);
                        Double latitude;
                        if (cursor.isNull(lat)) {
                            latitude = null;
                        } else {
                            latitude = cursor.getDouble(lat);
                        }

                        Double longitude;
                        if (cursor.isNull(lon)) {
                            longitude = null;
                        } else {
                            longitude = cursor.getDouble(lon);
                        }

                        int radius = cursor.getInt(raio);
                        String ringtone = cursor.getString(toque);
                        Uri ringtoneUri = uriConverter.parseUri(ringtone);
                        int volume = cursor.getInt(vol);
                        int audioStream = cursor.getInt(streamType);
                        boolean vibrate = cursor.getInt(vibrar) != 0;
                        boolean progressiveRing = cursor.getInt(toqueProgressivo) != 0;
                        int days = cursor.getInt(diasSemana);
                        Integer minutes;
                        if (cursor.isNull(horario)) {
                            minutes = null;
                        } else {
                            minutes = cursor.getInt(horario);
                        }

                        Pair<Integer, Integer> time = timeConverter.toMinutesPair(minutes);
                        boolean alarmEnabled = cursor.getInt(enabled) != 0;
                        LocalAlarm alarm = new LocalAlarm(rowId, alarmName, latitude, longitude, radius, ringtoneUri, volume, audioStream, vibrate, progressiveRing, days, time, alarmEnabled);
                        result.add(alarm);
                    }

                    alarms = result;
                } finally {
                    cursor.close();
                }

                return alarms;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * alarmId is bound before the LiveData is built, so every re-run of call() looks up the same
     * id, and a different id needs another getById call.
     */
    public LiveData<LocalAlarm> getById(final long alarmId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local WHERE id = ?", 1);
        query.bindLong(1, alarmId);
        return database.getInvalidationTracker().createLiveData(new String[]{"local"}, false, new Callable<LocalAlarm>() {
            @Override
            public LocalAlarm call() {
                Cursor cursor = DBUtil.query(database, query, false, null);

                LocalAlarm found;
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nome = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
                    int lat = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int lon = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int raio = CursorUtil.getColumnIndexOrThrow(cursor, "raio");
                    int toque = CursorUtil.getColumnIndexOrThrow(cursor, "toque");
                    int vol = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
                    int streamType = CursorUtil.getColumnIndexOrThrow(cursor, "stream");
                    int vibrar = CursorUtil.getColumnIndexOrThrow(cursor, "vibrar");
                    int toqueProgressivo = CursorUtil.getColumnIndexOrThrow(cursor, "toqueProgressivo");
                    int diasSemana = CursorUtil.getColumnIndexOrThrow(cursor, "diasSemana");
                    int horario = CursorUtil.getColumnIndexOrThrow(cursor, "horario");
                    int enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    LocalAlarm result;
                    // moveToFirst reads only the first matching row. With no match, result stays
                    // null and call() returns null.
                    if (cursor.moveToFirst()) {
                        long rowId = cursor.getLong(id);
                        String alarmName = cursor.getString(nome);
                        Double latitude;
                        if (cursor.isNull(lat)) {
                            latitude = null;
                        } else {
                            latitude = cursor.getDouble(lat);
                        }

                        Double longitude;
                        if (cursor.isNull(lon)) {
                            longitude = null;
                        } else {
                            longitude = cursor.getDouble(lon);
                        }

                        int radius = cursor.getInt(raio);
                        String ringtone = cursor.getString(toque);
                        Uri ringtoneUri = uriConverter.parseUri(ringtone);
                        int volume = cursor.getInt(vol);
                        int audioStream = cursor.getInt(streamType);
                        boolean vibrate = cursor.getInt(vibrar) != 0;
                        boolean progressiveRing = cursor.getInt(toqueProgressivo) != 0;
                        int days = cursor.getInt(diasSemana);
                        Integer minutes;
                        if (cursor.isNull(horario)) {
                            minutes = null;
                        } else {
                            minutes = cursor.getInt(horario);
                        }

                        Pair<Integer, Integer> time = timeConverter.toMinutesPair(minutes);
                        boolean alarmEnabled = cursor.getInt(enabled) != 0;
                        result = new LocalAlarm(rowId, alarmName, latitude, longitude, radius, ringtoneUri, volume, audioStream, vibrate, progressiveRing, days, time, alarmEnabled);
                    } else {
                        result = null;
                    }

                    found = result;
                } finally {
                    cursor.close();
                }

                return found;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Coroutine counterpart of getById, resuming the continuation with the alarm or with null when
     * no row has that id.
     */
    public Object findById(final long alarmId, Continuation<? super LocalAlarm> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local WHERE id = ?", 1);
        // The id is bound here, outside the callable, while release happens in the callable's
        // finally block, so this query object serves exactly one execution.
        query.bindLong(1, alarmId);
        return CoroutinesRoom.execute(database, false, new Callable<LocalAlarm>() {
            @Override
            public LocalAlarm call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                LocalAlarm found;
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nome = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
                    int lat = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int lon = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int raio = CursorUtil.getColumnIndexOrThrow(cursor, "raio");
                    int toque = CursorUtil.getColumnIndexOrThrow(cursor, "toque");
                    int vol = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
                    int streamType = CursorUtil.getColumnIndexOrThrow(cursor, "stream");
                    int vibrar = CursorUtil.getColumnIndexOrThrow(cursor, "vibrar");
                    int toqueProgressivo = CursorUtil.getColumnIndexOrThrow(cursor, "toqueProgressivo");
                    int diasSemana = CursorUtil.getColumnIndexOrThrow(cursor, "diasSemana");
                    int horario = CursorUtil.getColumnIndexOrThrow(cursor, "horario");
                    int enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    LocalAlarm result;
                    // If several rows ever matched, only the first would be mapped. An empty
                    // cursor yields null instead of throwing.
                    if (cursor.moveToFirst()) {
                        long rowId = cursor.getLong(id);
                        String alarmName = cursor.getString(nome);
                        Double latitude;
                        if (cursor.isNull(lat)) {
                            latitude = null;
                        } else {
                            latitude = cursor.getDouble(lat);
                        }

                        Double longitude;
                        if (cursor.isNull(lon)) {
                            longitude = null;
                        } else {
                            longitude = cursor.getDouble(lon);
                        }

                        int radius = cursor.getInt(raio);
                        String ringtone = cursor.getString(toque);
                        Uri ringtoneUri = uriConverter.parseUri(ringtone);
                        int volume = cursor.getInt(vol);
                        int audioStream = cursor.getInt(streamType);
                        boolean vibrate = cursor.getInt(vibrar) != 0;
                        boolean progressiveRing = cursor.getInt(toqueProgressivo) != 0;
                        int days = cursor.getInt(diasSemana);
                        Integer minutes;
                        if (cursor.isNull(horario)) {
                            minutes = null;
                        } else {
                            minutes = cursor.getInt(horario);
                        }

                        Pair<Integer, Integer> time = timeConverter.toMinutesPair(minutes);
                        boolean alarmEnabled = cursor.getInt(enabled) != 0;
                        result = new LocalAlarm(rowId, alarmName, latitude, longitude, radius, ringtoneUri, volume, audioStream, vibrate, progressiveRing, days, time, alarmEnabled);
                    } else {
                        result = null;
                    }

                    found = result;
                } finally {
                    cursor.close();
                    // As in loadAll, this query is used once, so query.release() runs in the
                    // finally block after closing the cursor.
                    query.release();
                }

                return found;
            }
        }, continuation);
    }

    /**
     * Builds both adapters on the given database. Each adapter prepares its statement from
     * createQuery() and reuses it across calls.
     */
    public LocalDao(RoomDatabase __db) {
        database = __db;

        // As an anonymous inner class, bind() can reach uriConverter and timeConverter, which
        // field initializers set before this constructor body runs.
        insertionAdapter = new EntityInsertionAdapter<LocalAlarm>(__db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL rather than 0. With OR REPLACE, an insert
                // that hits a uniqueness conflict replaces the existing row instead of failing.
                return "INSERT OR REPLACE INTO `Local` (`id`,`nome`,`latitude`,`longitude`,`raio`,`toque`,`volume`,`stream`,`vibrar`,`toqueProgressivo`,`diasSemana`,`horario`,`enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalAlarm value) {
                // Bind positions 1 to 13 must follow the column list in createQuery() exactly.
                // Reordering either one alone silently stores values in the wrong columns.
                stmt.bindLong(1, value.id);
                // Nullable fields bind NULL when null, and non-null fields pass their value.
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }

                if (value.latitude == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindDouble(3, value.latitude);
                }

                if (value.longitude == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.longitude);
                }

                stmt.bindLong(5, value.radius);
                // formatUri returns null for a null ringtone, which is stored as NULL, and
                // parseUri turns it back into null on read.
                String ringtone = uriConverter.formatUri(value.ringtone);
                if (ringtone == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, ringtone);
                }

                stmt.bindLong(7, value.volume);
                stmt.bindLong(8, value.stream);
                // The flags are stored as 1 or 0, and the readers treat any non-zero value as
                // true.
                stmt.bindLong(9, value.vibrate ? 1L : 0L);
                stmt.bindLong(10, value.progressiveRing ? 1L : 0L);
                stmt.bindLong(11, value.weekDays);
                // fromMinutes folds the pair into one count, so (7, 30) becomes 7 * 60 + 30 = 450.
                // A null time is stored as NULL.
                Integer minutes = timeConverter.fromMinutes(value.time);

                if (minutes == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, minutes.intValue());
                }

                stmt.bindLong(13, value.enabled ? 1L : 0L);
            }
        };

        // Matches on id alone, so the LocalAlarm's other fields play no part, and an id with no
        // row deletes nothing.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<LocalAlarm>(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `Local` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalAlarm value) {
                // Position 1 is the single placeholder in the DELETE statement from createQuery().
                stmt.bindLong(1, value.id);
            }
        };

    }
}
