/*
 * Upgrades the schema from version 47 to 49 in one step: it adds isPublished, rebuilds
 * Notification through a copy table so column definitions match the new schema, then passes the
 * database to the Migration47to48 spec for post-migration work.
 */
package co.lorratix.app.shared.features.messages.data.data_source;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import co.lorratix.app.shared.features.messages.data.data_source.migrations.Migration47to48;

@SuppressWarnings("unchecked")
final class InputsDatabase_AutoMigration_47_49_Impl extends Migration {
  /**
   * Spec whose onPostMigrate runs last, after the rebuilt table is in place.
   */
  private final AutoMigrationSpec callback = new Migration47to48();

  public InputsDatabase_AutoMigration_47_49_Impl() {
    super(47, 49);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The copy below does not select isPublished, so rebuilt rows start with NULL there.
    db.execSQL("ALTER TABLE `Notification` ADD COLUMN `isPublished` INTEGER DEFAULT NULL");
    // SQLite cannot change existing column definitions in place, hence a new table with target
    // constraints.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Notification` (`notificationId` INTEGER, `key` TEXT NOT NULL, `remoteContactId` INTEGER, `packageName` TEXT NOT NULL, `profileId` TEXT, `resourceId` TEXT, `tag` TEXT, `state` INTEGER NOT NULL, `type` TEXT NOT NULL, `isGrouped` INTEGER NOT NULL, `isGroupChat` INTEGER NOT NULL, `title` TEXT NOT NULL, `bigTitle` TEXT, `text` TEXT, `longText` TEXT, `flagsMessageType` TEXT, `flagsMessagePayload` TEXT, `flagsMessageThreadId` INTEGER, `isFromOwner` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER, `lastUpdatedAt` INTEGER NOT NULL, `hasCorrectChannel` INTEGER NOT NULL, `isPublished` INTEGER, `synopsis` TEXT DEFAULT '', `derivedIntent` TEXT NOT NULL DEFAULT '', `link` TEXT, `linkType` TEXT, PRIMARY KEY(`notificationId`))");
    db.execSQL("INSERT INTO `_new_Notification` (`notificationId`,`key`,`remoteContactId`,`packageName`,`profileId`,`resourceId`,`tag`,`state`,`type`,`isGrouped`,`isGroupChat`,`title`,`bigTitle`,`text`,`longText`,`flagsMessageType`,`flagsMessagePayload`,`flagsMessageThreadId`,`isFromOwner`,`timestamp`,`lastUpdatedAt`,`hasCorrectChannel`,`synopsis`,`derivedIntent`,`link`,`linkType`) SELECT `notificationId`,`key`,`remoteContactId`,`packageName`,`profileId`,`resourceId`,`tag`,`state`,`type`,`isGrouped`,`isGroupChat`,`title`,`bigTitle`,`text`,`longText`,`flagsMessageType`,`flagsMessagePayload`,`flagsMessageThreadId`,`isFromOwner`,`timestamp`,`lastUpdatedAt`,`hasCorrectChannel`,`synopsis`,`derivedIntent`,`link`,`linkType` FROM `Notification`");
    // Dropping first frees the Notification name for the renamed copy.
    db.execSQL("DROP TABLE `Notification`");
    db.execSQL("ALTER TABLE `_new_Notification` RENAME TO `Notification`");
    // The dropped table's indexes are lost, so the unique key index is recreated; duplicate keys
    // make this fail.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Notification_key` ON `Notification` (`key`)");
    callback.onPostMigrate(db);
  }
}
