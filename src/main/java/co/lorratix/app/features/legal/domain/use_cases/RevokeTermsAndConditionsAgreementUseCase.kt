/*
 * Deletes every stored agreement, so the latest flow then emits null and the agreed check returns
 * false.
 */
package co.lorratix.app.features.legal.domain.use_cases

import co.lorratix.app.features.legal.data.repository.AgreementRepository

class RevokeTermsAndConditionsAgreementUseCase(private val repository: AgreementRepository) {

    operator fun invoke() = repository.revokeAgreement()

}
