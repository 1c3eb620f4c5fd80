/*
 * Room database over the Reminder and Note entities, with its schema version taken from
 * MEMO_DATABASE_FINAL_VERSION and schema export enabled; both tables are reached through the
 * single dao.
 */
package co.lorratix.app.shared.features.memos.data.data_source

import androidx.room.Database
import androidx.room.RoomDatabase
import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.features.messages.domain.model.Reminder

@Database(
    entities = [
        Reminder::class,
        Note::class,
    ], version = MEMO_DATABASE_FINAL_VERSION, exportSchema = true
)
@Suppress("unused")
abstract class MemoDatabase : RoomDatabase() {

    companion object {
        const val DATABASE_NAME = "memo_db"
    }

    abstract val dao: MemoDao

}
