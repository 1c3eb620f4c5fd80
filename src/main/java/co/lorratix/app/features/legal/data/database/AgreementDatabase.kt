/*
 * Room database at schema version 1 over the single Agreement table, handing out the DAO through
 * which every agreement read, insert and delete runs.
 */
package co.lorratix.app.features.legal.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import co.lorratix.app.features.legal.data.data_source.AgreementDao
import co.lorratix.app.features.legal.data.model.Agreement

@Database(entities = [Agreement::class], version = 1)
abstract class AgreementDatabase : RoomDatabase() {

    abstract fun agreementDao(): AgreementDao

    companion object{
        const val DATABASE_NAME = "agreements"
    }

}
