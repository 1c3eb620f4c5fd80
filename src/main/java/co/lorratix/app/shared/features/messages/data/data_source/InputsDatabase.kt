/*
 * Declares the Room database for notifications, messages, remote and system contacts and app
 * events, plus the UnreadMessages view, at schema version INPUT_DATABASE_FINAL_VERSION. Room
 * generates the implementation and the dao. The init override registers an open callback so that
 * updates written to the view reach the Message table.
 */
package co.lorratix.app.shared.features.messages.data.data_source

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.converter.SetJsonConverter
import co.lorratix.app.shared.features.messages.data.data_source.migrations.Migration47to48
import co.lorratix.app.shared.features.messages.domain.model.AppEvent

/**
 * Automatic steps cover 37 to 40, then 40 to 42, 42 to 44 and 47 to 49, the last through
 * Migration47to48's spec. The gap from 44 to 47 lines up with MIGRATION_44_45 and MIGRATION_45_47.
 */
@Database(
    entities = [Notification::class, Message::class, RemoteContact::class, SystemContact::class, AppEvent::class],
    views = [UnreadMessages::class],
    version = INPUT_DATABASE_FINAL_VERSION,
    autoMigrations = [
        AutoMigration(from = 37, to = 38),
        AutoMigration(from = 38, to = 39),
        AutoMigration(from = 39, to = 40),
        AutoMigration(from = 40, to = 42),
        AutoMigration(from = 42, to = 44),
        AutoMigration(from = 47, to = 49, spec = Migration47to48::class),
    ]
)
@TypeConverters(Notification.TypeConverters::class, AppEvent.TypeConverters::class, SetJsonConverter::class)
abstract class InputsDatabase : RoomDatabase() {
    abstract val dao: InputsDao

    /**
     * SQLite can't write to a view by itself: on every open this trigger turns
     * InputsDao.markMessagesAsRead's update of UnreadMessages into one of the Message rows.
     */
    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        // Appending keeps any callbacks that are already registered, and orEmpty lets this work
        // when the list is null.
        mCallbacks = mCallbacks.orEmpty() + object : Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                // A TEMP trigger disappears when its connection closes, which is why it is created
                // on each open. IF NOT EXISTS makes a repeated open harmless. Only updates of
                // isRead are redirected, and they are matched by messageId.
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS UnreadMessages_update INSTEAD OF UPDATE OF isRead ON UnreadMessages BEGIN UPDATE Message SET isRead = NEW.isRead WHERE messageId = OLD.messageId; END")
            }
        }
    }

    companion object {
        const val DATABASE_NAME = "messages_db"
    }
}
