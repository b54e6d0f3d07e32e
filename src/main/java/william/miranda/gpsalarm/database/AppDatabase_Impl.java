/*
 * Room's generated implementation of AppDatabase, holding a single table, `Local`.
 * createOpenHelper wraps a schema delegate in a RoomOpenHelper. When the database is opened, Room
 * calls that delegate to create, drop, migrate or validate the table. onOpen stores the live
 * handle in mDatabase and starts invalidation tracking. Each delegate hook hands the same handle
 * to every registered RoomDatabase.Callback in list order. The invalidation tracker watches
 * `Local`, clearAllTables empties it, and getLocalDao hands out one lazily built LocalDao per
 * database instance.
 */
package william.miranda.gpsalarm.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.alarm.dao.LocalDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the null check in getLocalDao outside the lock sees a DAO that was fully built by
   * another thread.
   */
  public volatile LocalDao localDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. The first hash passed after the delegate is the same string that
    // createAllTables writes into room_master_table, and RoomOpenHelper compares the stored value
    // with it when the database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Creates `Local` from scratch; its column list and NOT NULL flags must match what
      // onValidateSchema expects, or the check there fails on a fresh database.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db
            .execSQL("CREATE TABLE IF NOT EXISTS `Local` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nome` TEXT, `latitude` REAL, `longitude` REAL, `raio` INTEGER NOT NULL, `toque` TEXT, `volume` INTEGER NOT NULL, `stream` INTEGER NOT NULL, `vibrar` INTEGER NOT NULL, `toqueProgressivo` INTEGER NOT NULL, `diasSemana` INTEGER NOT NULL, `horario` INTEGER, `enabled` INTEGER NOT NULL)");
        // Room's bookkeeping table. INSERT OR REPLACE on a fixed id keeps exactly one row, so
        // recreating the schema overwrites the stored hash instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a99a8b7a26c5e235abf84dfae8ee545f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Local`");
        // Callbacks are notified only after `Local` is gone, so onDestructiveMigration sees a
        // database without the table. The list size is read once before the loop.
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // The field is assigned before internalInitInvalidationTracker(db) and the callbacks run, so
      // both see the new handle already set.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        AppDatabase_Impl database = AppDatabase_Impl.this;
        database.mDatabase = db;
        database.internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step. The delegate passes no other pre-migration work.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of `Local`. Column arguments are name, type, notNull, primary-key
        // position and default. For example, `raio` is true because it was created NOT NULL,
        // `nome` is false, and only `id` has position 1 as the primary key.
        final HashMap<String, TableInfo.Column> _columnsLocal = new HashMap<String, TableInfo.Column>(13);
        _columnsLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocal.put("nome", new TableInfo.Column("nome", "TEXT", false, 0, null, 1));
        _columnsLocal.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsLocal.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsLocal.put("raio", new TableInfo.Column("raio", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("toque", new TableInfo.Column("toque", "TEXT", false, 0, null, 1));
        _columnsLocal.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("stream", new TableInfo.Column("stream", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("vibrar", new TableInfo.Column("vibrar", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("toqueProgressivo", new TableInfo.Column("toqueProgressivo", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("diasSemana", new TableInfo.Column("diasSemana", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("horario", new TableInfo.Column("horario", "INTEGER", false, 0, null, 1));
        _columnsLocal.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocal = new TableInfo("Local", _columnsLocal, _foreignKeysLocal, _indicesLocal);
        // Reads the table as it actually exists on disk. Any difference in columns, nullability,
        // keys or indices makes the comparison below fail.
        final TableInfo _existingLocal = TableInfo.read(db, "Local");
        if (! _infoLocal.equals(_existingLocal)) {
          // The message lists both the expected and the found table so a schema mismatch can be
          // diagnosed. RoomOpenHelper turns this failed result into an exception when the database
          // opens.
          return new RoomOpenHelper.ValidationResult(false, "Local(com.example.gpsalarm.model.Local).\n"
                  + " Expected:\n" + _infoLocal + "\n"
                  + " Found:\n" + _existingLocal);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {}
    }, "a99a8b7a26c5e235abf84dfae8ee545f", "c6d59501d82c8a9fa1f09ff411051523");
    Context _context = configuration.context;
    String _name = configuration.name;
    // The context is checked before the SQLite configuration is built, because the helper factory
    // needs it to open the file.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so `Local` is the only table whose writes notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Local");
  }

  /**
   * Empties `Local` in one transaction; the schema stays.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete below blocks on disk I/O.
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // change back, so the table is never left half-cleared.
      db.execSQL("DELETE FROM `Local`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public LocalDao getLocalDao() {
    // Double-checked locking: the first check avoids the lock once the DAO exists, and the second,
    // inside the lock, stops two threads from each creating one.
    if (localDao != null) {
      return localDao;
    } else {
      synchronized(this) {
        if(localDao == null) {
          localDao = new LocalDao(this);
        }
        return localDao;
      }
    }
  }
}
