package co.lorratix.app.shared.features.flags.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The numbers asked about going to /availability and, coming back, those of them that have a
 * FLAGS account.
 */
@Serializable
data class FlagsPhoneNumbersDto(
    @SerialName("phones")
    val phoneNumbers: List<String>? = null,
)
