/*
 * Declares what the flags backend offers: a version check, user registration and confirmation,
 * sending messages or invites, and checking which phone numbers belong to users, with results
 * wrapped in Resource.
 */
package co.lorratix.app.shared.features.flags.domain.repository

import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.features.flags.data.remote.FlagsPhoneNumbersDto
import co.lorratix.app.shared.features.flags.domain.FlagsConnectionState
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser

interface FlagsRepository {

    suspend fun checkVersion(): Resource<FlagsConnectionState>

    @Throws(FlagsAuthException::class)
    suspend fun sendMessage(
        message: FlagsMessage,
        isInvite: Boolean,
    ): Resource<FlagsMessage>

    suspend fun registerUser(phoneNumber: String): Resource<FlagsUser>

    suspend fun confirmUser(
        phoneNumber: String,
        code: String,
        agreedToTermsAt: Long,
    ): Resource<FlagsUser>

    /**
     * An auth failure is reported by throwing FlagsAuthException rather than by a Resource error,
     * and CheckPhoneNumbersUseCase catches it to clear the stored identifier.
     */
    @Throws(FlagsAuthException::class)
    suspend fun checkPhoneNumbers(phoneNumbers: List<String>): Resource<FlagsPhoneNumbersDto>

    class FlagsAuthException: Exception("No auth token found")
}
