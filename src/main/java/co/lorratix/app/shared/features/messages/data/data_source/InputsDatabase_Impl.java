package co.lorratix.app.shared.features.messages.data.data_source;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class InputsDatabase_Impl extends InputsDatabase {
  private volatile InputsDao _inputsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(49) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`notificationId` INTEGER, `key` TEXT NOT NULL, `remoteContactId` INTEGER, `packageName` TEXT NOT NULL, `profileId` TEXT, `resourceId` TEXT, `tag` TEXT, `state` INTEGER NOT NULL, `type` TEXT NOT NULL, `isGrouped` INTEGER NOT NULL, `isGroupChat` INTEGER NOT NULL, `title` TEXT NOT NULL, `bigTitle` TEXT, `text` TEXT, `longText` TEXT, `flagsMessageType` TEXT, `flagsMessagePayload` TEXT, `groupId` INTEGER, `isFromOwner` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER, `lastUpdatedAt` INTEGER NOT NULL, `hasCorrectChannel` INTEGER NOT NULL, `isPublished` INTEGER, `synopsis` TEXT DEFAULT '', `derivedIntent` TEXT NOT NULL DEFAULT '', `link` TEXT, `linkType` TEXT, PRIMARY KEY(`notificationId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Notification_key` ON `Notification` (`key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`notificationId` INTEGER NOT NULL, `remoteContactId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `body` TEXT, `isRead` INTEGER NOT NULL, `synopsis` TEXT NOT NULL, `derivedIntent` TEXT NOT NULL, `link` TEXT, `linkType` TEXT, `messageId` INTEGER, PRIMARY KEY(`messageId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteContact` (`remoteContactId` INTEGER, `systemContactId` INTEGER NOT NULL, `name` TEXT, `packageName` TEXT NOT NULL, `uniqueId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `status` INTEGER NOT NULL, `typeLabels` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`remoteContactId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SystemContact` (`systemContactId` INTEGER, `androidContactId` TEXT NOT NULL, `typeLabels` TEXT NOT NULL, PRIMARY KEY(`systemContactId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppEvent` (`id` INTEGER, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE VIEW `UnreadMessages` AS SELECT messageId, notificationId, isRead FROM Message");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b02cd7be4644bdeab711c2d7d87db260')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        db.execSQL("DROP TABLE IF EXISTS `Message`");
        db.execSQL("DROP TABLE IF EXISTS `RemoteContact`");
        db.execSQL("DROP TABLE IF EXISTS `SystemContact`");
        db.execSQL("DROP TABLE IF EXISTS `AppEvent`");
        db.execSQL("DROP VIEW IF EXISTS `UnreadMessages`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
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
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(27);
        _columnsNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("remoteContactId", new TableInfo.Column("remoteContactId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isGrouped", new TableInfo.Column("isGrouped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isGroupChat", new TableInfo.Column("isGroupChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("bigTitle", new TableInfo.Column("bigTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("longText", new TableInfo.Column("longText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("flagsMessageType", new TableInfo.Column("flagsMessageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("flagsMessagePayload", new TableInfo.Column("flagsMessagePayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isFromOwner", new TableInfo.Column("isFromOwner", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("lastUpdatedAt", new TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("hasCorrectChannel", new TableInfo.Column("hasCorrectChannel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("derivedIntent", new TableInfo.Column("derivedIntent", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("linkType", new TableInfo.Column("linkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(1);
        _indicesNotification.add(new TableInfo.Index("index_Notification_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(co.lorratix.app.features.messages.domain.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(10);
        _columnsMessage.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("remoteContactId", new TableInfo.Column("remoteContactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("synopsis", new TableInfo.Column("synopsis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("derivedIntent", new TableInfo.Column("derivedIntent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("linkType", new TableInfo.Column("linkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "Message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "Message(co.lorratix.app.features.messages.domain.model.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteContact = new HashMap<String, TableInfo.Column>(8);
        _columnsRemoteContact.put("remoteContactId", new TableInfo.Column("remoteContactId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteContact.put("systemContactId", new TableInfo.Column("systemContactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteContact.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteContact.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteContact.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteContact.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteContact.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteContact.put("typeLabels", new TableInfo.Column("typeLabels", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteContact = new TableInfo("RemoteContact", _columnsRemoteContact, _foreignKeysRemoteContact, _indicesRemoteContact);
        final TableInfo _existingRemoteContact = TableInfo.read(db, "RemoteContact");
        if (!_infoRemoteContact.equals(_existingRemoteContact)) {
          return new RoomOpenHelper.ValidationResult(false, "RemoteContact(co.lorratix.app.features.contacts.domain.model.RemoteContact).\n"
                  + " Expected:\n" + _infoRemoteContact + "\n"
                  + " Found:\n" + _existingRemoteContact);
        }
        final HashMap<String, TableInfo.Column> _columnsSystemContact = new HashMap<String, TableInfo.Column>(3);
        _columnsSystemContact.put("systemContactId", new TableInfo.Column("systemContactId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContact.put("androidContactId", new TableInfo.Column("androidContactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContact.put("typeLabels", new TableInfo.Column("typeLabels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemContact = new TableInfo("SystemContact", _columnsSystemContact, _foreignKeysSystemContact, _indicesSystemContact);
        final TableInfo _existingSystemContact = TableInfo.read(db, "SystemContact");
        if (!_infoSystemContact.equals(_existingSystemContact)) {
          return new RoomOpenHelper.ValidationResult(false, "SystemContact(co.lorratix.app.features.contacts.domain.model.SystemContact).\n"
                  + " Expected:\n" + _infoSystemContact + "\n"
                  + " Found:\n" + _existingSystemContact);
        }
        final HashMap<String, TableInfo.Column> _columnsAppEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsAppEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppEvent = new TableInfo("AppEvent", _columnsAppEvent, _foreignKeysAppEvent, _indicesAppEvent);
        final TableInfo _existingAppEvent = TableInfo.read(db, "AppEvent");
        if (!_infoAppEvent.equals(_existingAppEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "AppEvent(co.lorratix.app.shared.features.messages.domain.model.AppEvent).\n"
                  + " Expected:\n" + _infoAppEvent + "\n"
                  + " Found:\n" + _existingAppEvent);
        }
        final ViewInfo _infoUnreadMessages = new ViewInfo("UnreadMessages", "CREATE VIEW `UnreadMessages` AS SELECT messageId, notificationId, isRead FROM Message");
        final ViewInfo _existingUnreadMessages = ViewInfo.read(db, "UnreadMessages");
        if (!_infoUnreadMessages.equals(_existingUnreadMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "UnreadMessages(co.lorratix.app.shared.features.messages.data.data_source.UnreadMessages).\n"
                  + " Expected:\n" + _infoUnreadMessages + "\n"
                  + " Found:\n" + _existingUnreadMessages);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b02cd7be4644bdeab711c2d7d87db260", "7a79cca3f649ec6e403037e2ac806ab9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("Message");
    _viewTables.put("unreadmessages", _tables);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification","Message","RemoteContact","SystemContact","AppEvent");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `RemoteContact`");
      _db.execSQL("DELETE FROM `SystemContact`");
      _db.execSQL("DELETE FROM `AppEvent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InputsDao.class, InputsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new InputsDatabase_AutoMigration_37_38_Impl());
    _autoMigrations.add(new InputsDatabase_AutoMigration_38_39_Impl());
    _autoMigrations.add(new InputsDatabase_AutoMigration_39_40_Impl());
    _autoMigrations.add(new InputsDatabase_AutoMigration_40_42_Impl());
    _autoMigrations.add(new InputsDatabase_AutoMigration_42_44_Impl());
    _autoMigrations.add(new InputsDatabase_AutoMigration_47_49_Impl());
    return _autoMigrations;
  }

  @Override
  public InputsDao getDao() {
    if (_inputsDao != null) {
      return _inputsDao;
    } else {
      synchronized(this) {
        if(_inputsDao == null) {
          _inputsDao = new InputsDao_Impl(this);
        }
        return _inputsDao;
      }
    }
  }
}
