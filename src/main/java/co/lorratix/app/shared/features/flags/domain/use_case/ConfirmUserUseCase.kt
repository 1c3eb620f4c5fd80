/*
 * Confirms a user's phone number and code only after reading the stored terms-and-conditions
 * agreement, whose timestamp goes to the repository as the moment of agreement.
 */
package co.lorratix.app.shared.features.flags.domain.use_case

import co.lorratix.app.core.util.Resource
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository
import kotlinx.coroutines.flow.firstOrNull

class ConfirmUserUseCase(
    private val repository: FlagsRepository,
    private val termsAndConditionsUseCases: TermsAndConditionsUseCases
) {

    suspend operator fun invoke(
        phoneNumber: String,
        code: String,
    ): Resource<FlagsUser> {
        val termsAndConditionsAgreement =
            termsAndConditionsUseCases.getTermsAndConditionsAgreement().firstOrNull()
        // The value is null if the agreement flow completes without emitting or emits null first;
        // the repository is then never called, and an Error is returned instead.
        if (termsAndConditionsAgreement == null) {
            return Resource.Error("User has not agreed to terms and conditions")
        }

        return repository.confirmUser(
            phoneNumber,
            code,
            termsAndConditionsAgreement.timestamp
        )
    }
}
