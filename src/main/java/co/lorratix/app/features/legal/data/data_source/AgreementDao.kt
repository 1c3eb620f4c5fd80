package co.lorratix.app.features.legal.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.lorratix.app.features.legal.data.model.Agreement
import kotlinx.coroutines.flow.Flow

@Dao
interface AgreementDao {

    /**
     * Emits the most recently inserted row, whether it agreed or declined, or null while there is
     * none.
     */
    @Query("SELECT * FROM agreements ORDER BY rowid DESC LIMIT 1")
    fun getLatestAgreement(): Flow<Agreement?>

    /**
     * An agreement whose timestamp key already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAgreement(agreement: Agreement)

    /**
     * Removes every stored agreement, not only the latest.
     */
    @Query("DELETE FROM agreements")
    fun revokeAgreement()

}
