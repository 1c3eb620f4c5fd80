/*
 * Stores one agreement decision; because the insert replaces on conflict, a row reusing an
 * existing timestamp key overwrites that row.
 */
package co.lorratix.app.features.legal.domain.use_cases

import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository

class InsertTermsAndConditionsAgreementUseCase(private val repository: AgreementRepository) {

    suspend operator fun invoke(agreement: Agreement) = repository.insertAgreement(agreement)

}
