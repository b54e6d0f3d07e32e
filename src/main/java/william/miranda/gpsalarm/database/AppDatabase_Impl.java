package william.miranda.gpsalarm.database;

import android.content.Context;

import app.alarm.dao.LocalDao;
import app.gps.alarm.database.LocalDao_Impl;

import d.t.h;
import d.t.j;
import d.t.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile LocalDao localDao;

  @Override
  public d.v.a.c_2 a(d.t.b configuration) {
    // The hash written into room_master_table below is the same string as the first hash passed
    // after this callback; keep them in step when the schema changes.
    final k _openCallback = new k(configuration, new k.a_2(3) {
      // Creates `Local` from scratch; its column list and NOT NULL flags must match what g()
      // expects, or the check there fails on a fresh database.
      @Override
      public void a(d.v.a.b db) {
        ((d.v.a.g.a_2) db).e
            .execSQL("CREATE TABLE IF NOT EXISTS `Local` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nome` TEXT, `latitude` REAL, `longitude` REAL, `raio` INTEGER NOT NULL, `toque` TEXT, `volume` INTEGER NOT NULL, `stream` INTEGER NOT NULL, `vibrar` INTEGER NOT NULL, `toqueProgressivo` INTEGER NOT NULL, `diasSemana` INTEGER NOT NULL, `horario` INTEGER, `enabled` INTEGER NOT NULL)");
        d.v.a.g.a_2 frameworkDb = (d.v.a.g.a_2) db;
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, so rerunning this never
        // adds a second one.
        frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a99a8b7a26c5e235abf84dfae8ee545f')");
      }

      // Drops the table, then notifies registered callbacks; a null list is skipped.
      @Override
      public void b(d.v.a.b db) {
        ((d.v.a.g.a_2) db).e.execSQL("DROP TABLE IF EXISTS `Local`");
        List<j.b> callbacks = AppDatabase_Impl.this.h_2;
        if (callbacks != null) {
          // The size is read once, so callbacks added during the loop are not visited.
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h_2.get(_i).b();
          }
        }
      }

      @Override
      public void c(d.v.a.b db) {
        List<j.b> callbacks = AppDatabase_Impl.this.h_2;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h_2.get(_i).a();
          }
        }
      }

      // The field is assigned before a(db) and the callbacks run, so both see the new handle
      // already set.
      @Override
      public void d(d.v.a.b db) {
        j database = AppDatabase_Impl.this;
        database.a = db;
        database.a(db);
        List<j.b> callbacks = AppDatabase_Impl.this.h_2;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h_2.get(_i).a(db);
          }
        }
      }

      @Override
      public void f(d.v.a.b db) {
        d.t.t.b.a(db);
      }

      // Rebuilds the expected shape of `Local` (13 columns, no foreign keys, no indices) and
      // compares it with the table on disk; any difference returns false with both descriptions.
      @Override
      public k.b g(d.v.a.b db) {
        final HashMap<String, d.t.t.c_2.a_2> _columnsLocal = new HashMap<String, d.t.t.c_2.a_2>(13);
        // id is the only column at primary-key position 1; the true flags mark exactly the NOT
        // NULL columns of the CREATE statement.
        _columnsLocal.put("id", new d.t.t.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLocal.put("nome", new d.t.t.c_2.a_2("nome", "TEXT", false, 0, null, 1));
        _columnsLocal.put("latitude", new d.t.t.c_2.a_2("latitude", "REAL", false, 0, null, 1));
        _columnsLocal.put("longitude", new d.t.t.c_2.a_2("longitude", "REAL", false, 0, null, 1));
        _columnsLocal.put("raio", new d.t.t.c_2.a_2("raio", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("toque", new d.t.t.c_2.a_2("toque", "TEXT", false, 0, null, 1));
        _columnsLocal.put("volume", new d.t.t.c_2.a_2("volume", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("stream", new d.t.t.c_2.a_2("stream", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("vibrar", new d.t.t.c_2.a_2("vibrar", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("toqueProgressivo", new d.t.t.c_2.a_2("toqueProgressivo", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("diasSemana", new d.t.t.c_2.a_2("diasSemana", "INTEGER", true, 0, null, 1));
        _columnsLocal.put("horario", new d.t.t.c_2.a_2("horario", "INTEGER", false, 0, null, 1));
        _columnsLocal.put("enabled", new d.t.t.c_2.a_2("enabled", "INTEGER", true, 0, null, 1));
        final HashSet<d.t.t.c_2.b> _foreignKeysLocal = new HashSet<d.t.t.c_2.b>(0);
        final HashSet<d.t.t.c_2.d_2> _indicesLocal = new HashSet<d.t.t.c_2.d_2>(0);
        final d.t.t.c_2 _infoLocal = new d.t.t.c_2("Local", _columnsLocal, _foreignKeysLocal, _indicesLocal);
        final d.t.t.c_2 _existingLocal = d.t.t.c_2.a(db, "Local");
        if (! _infoLocal.equals(_existingLocal)) {
          return new k.b(false, "Local(com.example.gpsalarm.model.Local).\n"
                  + " Expected:\n" + _infoLocal + "\n"
                  + " Found:\n" + _existingLocal);
        }
        return new k.b(true, null);
      }

      @Override
      public void e(d.v.a.b db) {}
    }, "a99a8b7a26c5e235abf84dfae8ee545f", "c6d59501d82c8a9fa1f09ff411051523");
    Context _context = configuration.b;
    String _name = configuration.c;
    // A null context throws here, before any helper is created or opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d.v.a.c_2.b _sqliteConfig = new d.v.a.c_2.b(_context, _name, _openCallback);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public h d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new h(this, _shadowTablesMap, _viewTables, "Local");
  }

  /**
   * The volatile field lets the fast path skip the lock; the second null check inside stops two
   * threads from creating two DAOs.
   */
  @Override
  public LocalDao getLocalDao() {
    if (localDao != null) {
      return localDao;
    } else {
      synchronized(this) {
        if(localDao == null) {
          localDao = new LocalDao_Impl(this);
        }
        return localDao;
      }
    }
  }
}
