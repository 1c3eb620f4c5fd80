/*
 * Exposes the latest stored agreement as a Room flow that emits again on each table change, or
 * null while none exists.
 */
package co.lorratix.app.features.legal.domain.use_cases

import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import kotlinx.coroutines.flow.Flow

class GetTermsAndConditionsAgreementUseCase(private val repository: AgreementRepository) {

    operator fun invoke(): Flow<Agreement?> = repository.getLatestAgreement()

}
