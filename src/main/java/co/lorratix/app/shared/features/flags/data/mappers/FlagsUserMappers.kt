/*
 * Maps users between wire and domain form, each direction carrying only some of the fields.
 */
package co.lorratix.app.shared.features.flags.data.mappers

import co.lorratix.app.shared.features.flags.data.remote.FlagsUserDto
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser

// MARK: - User Mapping
fun FlagsUserDto.toFlagUser(): FlagsUser {
    return FlagsUser(
        identifier = identifier,
        key = key,
        isTestAccount = isTestAccount
    )
}

/**
 * The key and test flag are not sent, and agreedToTermsAt is not read back.
 */
fun FlagsUser.toDto(): FlagsUserDto {
    return FlagsUserDto(
        identifier = identifier,
        agreedToTermsAt = agreedToTermsAt
    )
}
