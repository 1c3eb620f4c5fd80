/*
 * A user with a required identifier; key and terms-agreement time default to null, and the
 * test-account flag defaults to false.
 */
package co.lorratix.app.shared.features.flags.domain.model

import kotlinx.datetime.Instant

data class FlagsUser(
    val identifier: String,
    val key: String? = null,

    val agreedToTermsAt: Instant? = null,
    val isTestAccount: Boolean? = false,
)
