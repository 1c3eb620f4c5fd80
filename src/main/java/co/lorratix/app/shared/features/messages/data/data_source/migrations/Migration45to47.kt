/*
 * Room migration from version 45 to 47 that deletes Notification and Message rows whose
 * remoteContactId is at or above the threshold, then rebuilds Notification by copying its rows
 * into a new table and swapping it in.
 */
package co.lorratix.app.shared.features.messages.data.data_source.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_45_47 = object : Migration(45, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Because the comparison is >=, rows holding exactly 9223372036854775806 are deleted too.
        database.execSQL("DELETE FROM Notification WHERE remoteContactId >= 9223372036854775806")

        database.execSQL("DELETE FROM Message WHERE remoteContactId >= 9223372036854775806")

        // The copy below does not list iconFilename, so every copied row gets NULL in it.
        database.execSQL("ALTER TABLE `Notification` ADD COLUMN `iconFilename` TEXT DEFAULT NULL")

        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Notification` (`notificationId` INTEGER, `key` TEXT NOT NULL, `remoteContactId` INTEGER, `packageName` TEXT NOT NULL, `profileId` TEXT, `resourceId` TEXT, `tag` TEXT, `state` INTEGER NOT NULL, `type` TEXT NOT NULL, `isGrouped` INTEGER NOT NULL, `isGroupChat` INTEGER NOT NULL, `title` TEXT NOT NULL, `bigTitle` TEXT, `text` TEXT, `longText` TEXT, `flagsMessageType` TEXT, `flagsMessagePayload` TEXT, `flagsMessageThreadId` INTEGER, `isFromOwner` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER, `lastUpdatedAt` INTEGER NOT NULL, `iconFilename` TEXT, `hasCorrectChannel` INTEGER NOT NULL, `synopsis` TEXT DEFAULT '', `derivedIntent` TEXT NOT NULL DEFAULT '', `link` TEXT, `linkType` TEXT, PRIMARY KEY(`notificationId`))")
        // Both column lists must stay in the same order; a new-table column missing here takes its
        // default, or NULL if it has none.
        database.execSQL("INSERT INTO `_new_Notification` (`notificationId`,`key`,`remoteContactId`,`packageName`,`profileId`,`resourceId`,`tag`,`state`,`type`,`isGrouped`,`isGroupChat`,`title`,`bigTitle`,`text`,`longText`,`flagsMessageType`,`flagsMessagePayload`,`flagsMessageThreadId`,`isFromOwner`,`timestamp`,`lastUpdatedAt`,`hasCorrectChannel`,`synopsis`,`derivedIntent`,`link`,`linkType`) SELECT `notificationId`,`key`,`remoteContactId`,`packageName`,`profileId`,`resourceId`,`tag`,`state`,`type`,`isGrouped`,`isGroupChat`,`title`,`bigTitle`,`text`,`longText`,`flagsMessageType`,`flagsMessagePayload`,`flagsMessageThreadId`,`isFromOwner`,`timestamp`,`lastUpdatedAt`,`hasCorrectChannel`,`synopsis`,`derivedIntent`,`link`,`linkType` FROM `Notification`")
        database.execSQL("DROP TABLE `Notification`")
        // SQLite cannot change existing column constraints in place, so the table is copied,
        // dropped and renamed.
        database.execSQL("ALTER TABLE `_new_Notification` RENAME TO `Notification`")
        // Dropping the old table also removed its index; this statement fails if two copied rows
        // share a key.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Notification_key` ON `Notification` (`key`)")
    }
}
