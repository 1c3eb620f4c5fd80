/*
 * Answers once whether the newest stored row accepted both the terms and the privacy policy.
 */
package co.lorratix.app.features.legal.domain.use_cases

import co.lorratix.app.features.legal.data.repository.AgreementRepository
import kotlinx.coroutines.flow.firstOrNull

class HasAgreedTermsAndConditionsUseCase(private val repository: AgreementRepository) {

    suspend operator fun invoke(): Boolean {
        // firstOrNull takes only the current snapshot rather than collecting the ongoing Room
        // flow.
        val agreement = repository.getLatestAgreement().firstOrNull()

        if (agreement == null || !agreement.agreedTermsAndConditions || !agreement.agreedPrivacyPolicy) {
            return false
        }

        return true
    }

}
