package co.lorratix.app.shared.features.messages.data.data_source.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_44_45 = object : Migration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Step 1: Remove all entries from `Notification` that have a `notificationId` over
        // `9223372036854775806`
        database.execSQL("DELETE FROM Notification WHERE notificationId >= 9223372036854775806")

        // Step 2: Run `SELECT MAX(notificationId) FROM Notification` and update
        // `sqlite_sequence` for `Notification`
        val notificationCursor =
            database.query("SELECT MAX(notificationId) as maxId FROM Notification")
        // MAX over an empty table still returns one row, holding NULL.
        var notificationMaxId = 0L
        if (notificationCursor.moveToFirst()) {
            notificationMaxId =
                notificationCursor.getLong(notificationCursor.getColumnIndex("maxId"))
        }
        notificationCursor.close()
        // seq holds the largest id used, so the next insert gets seq + 1. For example, max 41
        // gives seq 42, and the next id is 43. If there is no sqlite_sequence row, nothing is
        // updated.
        database.execSQL("UPDATE sqlite_sequence SET seq=${notificationMaxId + 1} WHERE name='Notification'")

        // Step 3: Remove all entries from `RemoteContact` that have a `remoteContactId` over 9223372036854775806
        database.execSQL("DELETE FROM RemoteContact WHERE remoteContactId >= 9223372036854775806")

        // Step 4: Run `SELECT MAX(remoteContactId) FROM RemoteContact` and update
        // `sqlite_sequence` for `RemoteContact`
        val remoteContactCursor =
            database.query("SELECT MAX(remoteContactId) as maxId FROM RemoteContact")
        var remoteContactMaxId = 0L
        if (remoteContactCursor.moveToFirst()) {
            remoteContactMaxId =
                remoteContactCursor.getLong(remoteContactCursor.getColumnIndex("maxId"))
        }
        remoteContactCursor.close()
        // Same rule as for Notification: the next RemoteContactId is max + 2.
        database.execSQL("UPDATE sqlite_sequence SET seq=${remoteContactMaxId + 1} WHERE name='RemoteContact'")

        // Step 5: Remove all entries from `Message` that have a `notificationId` OR `messageId`
        // over 9223372036854775806
        database.execSQL("DELETE FROM Message WHERE notificationId >= 9223372036854775806 OR messageId >= 9223372036854775806")
    }
}
