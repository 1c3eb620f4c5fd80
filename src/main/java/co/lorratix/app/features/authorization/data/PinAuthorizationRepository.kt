/*
 * Checks and stores a PIN through getter and setter lambdas supplied by the caller. When bypass is
 * allowed, validation returns NOT_REQUIRED before any code is compared.
 */
package co.lorratix.app.features.authorization.data

import co.lorratix.app.features.authorization.domain.AuthResult
import co.lorratix.app.features.authorization.domain.AuthorizationRepository
import co.lorratix.app.features.authorization.domain.Credentials

class PinAuthorizationRepository(
    val pinSource: () -> String?,
    val pinDestination: (String?) -> Unit,
    val bypassDestination: (Boolean) -> Unit,
    val bypassSource: () -> Boolean,
): AuthorizationRepository {
    override fun validateCredentials(credentials: Credentials): AuthResult {
        return if (isBypassAllowed()) {
            AuthResult.NOT_REQUIRED
        } else if (credentials.code != null && credentials.code == pinSource()) {
            AuthResult.SUCCESS
        } else {
            AuthResult.FAILURE
        }
    }

    override fun updateCredentials(credentials: Credentials?): Boolean {
        // Null credentials pass null on to the setter, and the method always returns true.
        pinDestination(credentials?.code)
        return true
    }

    override fun setBypassState(bypass: Boolean): Boolean {
        bypassDestination(bypass)
        return true
    }

    override fun isBypassAllowed(): Boolean {
        return bypassSource()
    }
}
