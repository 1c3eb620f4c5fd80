package co.lorratix.app.shared.features.messages.data.data_source

import androidx.room.RoomDatabase

/**
 * Abstract so that Room can generate the implementation that supplies dao.
 */
abstract class InputsDatabase : RoomDatabase() {
    abstract val dao: InputsDao

    companion object {
        const val DATABASE_NAME = "messages_db"
    }
}
