/*
 * Backs the Agreement table with Room. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates schema version 1, then hands that callback to the SQLite
 * open-helper factory from the configuration. On open, the delegate stores the database and starts
 * the invalidation tracker, which watches only the Agreement table. clearAllTables empties that
 * table in a transaction and then compacts the file. agreementDao lazily builds a single DAO bound
 * to this database, and the remaining overrides report no auto-migrations plus the DAO's type
 * converters.
 */
package co.lorratix.app.features.legal.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.lorratix.app.features.legal.data.data_source.AgreementDao;
import co.lorratix.app.features.legal.data.data_source.AgreementDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgreementDatabase_Impl extends AgreementDatabase {
  // Volatile so that the unlocked null check in agreementDao sees a fully built DAO written by
  // another thread.
  private volatile AgreementDao _agreementDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version. The two strings after the delegate are the identity hashes that
    // RoomOpenHelper checks against the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Agreement` (`timestamp` INTEGER NOT NULL, `agreed_terms_and_conditions` INTEGER NOT NULL, `agreed_privacy_policy` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This is the same hash literal passed to RoomOpenHelper below. If the two ever differ, an
        // existing database fails the identity check when it is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cfce373bb4d6e5bf9316a10a7a05d9d')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Agreement`");
        // The callback list is read into a local before the null check, so the loop works on one
        // consistent reference.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set and the tracker is initialized on this connection before user callbacks
        // run, so their onOpen sees a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before migrations so FTS sync triggers are not left in place while tables change.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAgreement = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the primary-key position. Here 1 makes timestamp the only key
        // column and 0 marks a non-key column. All three columns are INTEGER NOT NULL with no
        // default.
        _columnsAgreement.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreement.put("agreed_terms_and_conditions", new TableInfo.Column("agreed_terms_and_conditions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreement.put("agreed_privacy_policy", new TableInfo.Column("agreed_privacy_policy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgreement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgreement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgreement = new TableInfo("Agreement", _columnsAgreement, _foreignKeysAgreement, _indicesAgreement);
        // Reads the live table's columns, foreign keys and indices. Any difference from the
        // expected TableInfo, such as a missing column or an extra index, fails validation.
        final TableInfo _existingAgreement = TableInfo.read(db, "Agreement");
        if (!_infoAgreement.equals(_existingAgreement)) {
          // The message shows both the expected and the found schema, so a mismatch can be
          // diagnosed. A false result makes RoomOpenHelper reject the open.
          return new RoomOpenHelper.ValidationResult(false, "Agreement(co.lorratix.app.features.legal.data.model.Agreement).\n"
                  + " Expected:\n" + _infoAgreement + "\n"
                  + " Found:\n" + _existingAgreement);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5cfce373bb4d6e5bf9316a10a7a05d9d", "4bc60d92e39be8cc6929681117ef2ae6");
    // Installs the RoomOpenHelper above as the SQLite callback, so its delegate runs on create,
    // upgrade and open of the file named in config.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only writes to Agreement itself trigger
    // invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Agreement");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM all do disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes rows only. The table itself and room_master_table remain.
      _db.execSQL("DELETE FROM `Agreement`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main file before compaction. The
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface, so Room can match the converters AgreementDao_Impl needs against
    // those registered with the builder.
    _typeConvertersMap.put(AgreementDao.class, AgreementDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Returns a new empty set on each call, meaning no auto-migration specs are required.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Returns an empty list because this database declares no auto-migrations.
    return _autoMigrations;
  }

  @Override
  public AgreementDao agreementDao() {
    // Double-checked locking. The fast path returns the cached DAO without taking the lock. The
    // second null check inside the lock stops two threads from each building a DAO, so every
    // caller gets the same instance.
    if (_agreementDao != null) {
      return _agreementDao;
    } else {
      synchronized(this) {
        if(_agreementDao == null) {
          _agreementDao = new AgreementDao_Impl(this);
        }
        return _agreementDao;
      }
    }
  }
}
