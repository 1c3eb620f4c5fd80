/*
 * Wraps a remote flags API and turns its HTTP replies into Resource success or error values.
 * Confirming a user with a one-time code stores the returned key, identifier and test-account flag
 * in PreferencesManager. Sending messages and checking phone numbers read that key back and throw
 * FlagsAuthException when it is absent, so confirmUser must have succeeded first. Version check,
 * registration and confirmation turn call exceptions into errors, while sendMessage and
 * checkPhoneNumbers let them propagate.
 */
package co.lorratix.app.shared.features.flags.data.repository

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.features.flags.data.mappers.toDto
import co.lorratix.app.shared.features.flags.data.mappers.toFlagMessage
import co.lorratix.app.shared.features.flags.data.mappers.toFlagUser
import co.lorratix.app.shared.features.flags.data.remote.FlagsApi
import co.lorratix.app.shared.features.flags.data.remote.FlagsErrorDto
import co.lorratix.app.shared.features.flags.data.remote.FlagsPhoneNumbersDto
import co.lorratix.app.shared.features.flags.domain.FlagsConnectionState
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository
import kotlinx.datetime.Instant

class FlagsRepositoryImpl(
    private val api: FlagsApi,
    private val preferencesManager: PreferencesManager
) : FlagsRepository {

    /**
     * Throws rather than returning an empty token, so authenticated calls fail before any request
     * is sent.
     */
    private fun getAuthToken(): String {
        return preferencesManager.flagsAuthToken ?: throw FlagsRepository.FlagsAuthException()
    }

    /**
     * Any exception from the call, such as no network, becomes NOT_OK, and a 2xx reply is OK.
     */
    override suspend fun checkVersion(): Resource<FlagsConnectionState> {
        val response = try {
            api.checkVersion()
        } catch (_: Exception) {
            return Resource.Error("Couldn't connect to Flags", FlagsConnectionState.NOT_OK)
        }
        return when {
            response.isSuccessful -> Resource.Success(FlagsConnectionState.OK)
            // 426 Upgrade Required: the app version is no longer supported
            response.code() == 426 -> Resource.Success(FlagsConnectionState.VERSION_MISMATCH)
            else -> Resource.Error(response.message(), FlagsConnectionState.NOT_OK)
        }
    }

    override suspend fun sendMessage(
        message: FlagsMessage,
        isInvite: Boolean,
    ): Resource<FlagsMessage> {
        // The token is read while the arguments are built, so a missing token throws before the
        // request. The recipient must be non-null or the call throws. invite is passed as true or
        // null, never false.
        val response = api.sendMessage(
            authToken = getAuthToken(),
            recipientIdentifier = message.recipient!!.identifier,
            invite = if (isInvite) true else null,
            body = mapOf("message" to message.toDto())
        )
        return if (response.isSuccessful) {
            val newMessage = response.body()!!.toFlagMessage()
            Resource.Success(newMessage)
        } else {
            // Uses the server's error message when the error body parses; otherwise a fixed text
            // is used. Both errors carry the unsent message as data.
            try {
                val dto = FlagsErrorDto.fromJson(response.errorBody()!!.string())
                Resource.Error(dto.message ?: response.message(), message)
            } catch (_: Exception) {
                Resource.Error("Couldn't send your message. Were you replying to yourself?", message)
            }
        }
    }

    override suspend fun registerUser(phoneNumber: String): Resource<FlagsUser> {
        // The result always carries this locally built user, never server data.
        val defaultUser = FlagsUser(phoneNumber)
        val response = try {
            api.createUser(
                body = mapOf("user" to defaultUser.toDto())
            )
        } catch (_: Exception) {
            return Resource.Error("Couldn't connect to Flags", defaultUser)
        }
        return if (response.isSuccessful) {
            Resource.Success(defaultUser)
        } else {
            Resource.Error(response.message(), defaultUser)
        }
    }

    override suspend fun confirmUser(
        phoneNumber: String,
        code: String,
        agreedToTermsAt: Long,
    ): Resource<FlagsUser> {
        val response = try {
            // agreedToTermsAt is epoch seconds sent as an ISO-8601 string, e.g. 0 becomes
            // 1970-01-01T00:00:00Z.
            api.validateUser(
                identifier = phoneNumber,
                otp = code,
                agreedToTermsAt = Instant.fromEpochSeconds(agreedToTermsAt).toString(),
            )
        } catch (_: Exception) {
            return Resource.Error("Couldn't connect to Flags", null)
        }
        return if (response.isSuccessful) {
            val responseDto = response.body()!!
            val user = responseDto.toFlagUser()
            // Storing the key here is what lets getAuthToken succeed for later calls.
            preferencesManager.flagsAuthToken = user.key
            preferencesManager.flagsIdentifier = user.identifier
            // A null test flag is stored as false.
            preferencesManager.isTestAccount = user.isTestAccount == true
            Resource.Success(user)
        } else {
            Resource.Error(response.message(), null)
        }
    }

    override suspend fun checkPhoneNumbers(phoneNumbers: List<String>): Resource<FlagsPhoneNumbersDto> {
        // An empty list returns an empty DTO without a network call or token check.
        if (phoneNumbers.isEmpty()) {
            return Resource.Success(FlagsPhoneNumbersDto())
        }
        val response = api.availability(
            authToken = getAuthToken(),
            body = FlagsPhoneNumbersDto(phoneNumbers = phoneNumbers),
        )
        return if (response.isSuccessful) {
            val responseDto = response.body()!!
            Resource.Success(responseDto)
        } else {
            Resource.Error(response.message(), null)
        }
    }

}
