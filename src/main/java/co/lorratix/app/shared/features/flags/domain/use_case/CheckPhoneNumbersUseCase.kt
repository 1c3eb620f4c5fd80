package co.lorratix.app.shared.features.flags.domain.use_case

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.features.flags.data.remote.FlagsPhoneNumbersDto
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository

class CheckPhoneNumbersUseCase(
    private val repository: FlagsRepository,
    private val preferencesManager: PreferencesManager,
) {

    suspend operator fun invoke(
        phoneNumbers: List<String>
    ): Resource<FlagsPhoneNumbersDto> {
        // Forwards the phone numbers to the repository and turns a missing auth token into a
        // successful empty result after clearing the stored flags identifier.
        return try {
            repository.checkPhoneNumbers(phoneNumbers)
        } catch (e: FlagsRepository.FlagsAuthException) {
            // Only FlagsAuthException is caught here, so any other exception from the repository
            // still reaches the caller.
            preferencesManager.flagsIdentifier = null

            Resource.Success(FlagsPhoneNumbersDto())
        }
    }
}
