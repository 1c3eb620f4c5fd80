/*
 * Forwards each agreement read, insert and delete straight to the DAO unchanged, so the use cases
 * depend on this class rather than on Room.
 */
package co.lorratix.app.features.legal.data.repository

import co.lorratix.app.features.legal.data.data_source.AgreementDao
import co.lorratix.app.features.legal.data.model.Agreement
import kotlinx.coroutines.flow.Flow

class AgreementRepository(private val dao: AgreementDao) {

    fun getLatestAgreement(): Flow<Agreement?> = dao.getLatestAgreement()

    suspend fun insertAgreement(agreement: Agreement) = dao.insertAgreement(agreement)

    fun revokeAgreement() = dao.revokeAgreement()

}
