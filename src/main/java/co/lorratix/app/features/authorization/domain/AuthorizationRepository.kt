/*
 * Declares the authorization contract: setting and querying bypass, validating credentials into an
 * AuthResult, and updating credentials.
 */
package co.lorratix.app.features.authorization.domain

interface AuthorizationRepository {
    fun setBypassState(bypass: Boolean): Boolean
    fun validateCredentials(credentials: Credentials): AuthResult
    fun updateCredentials(credentials: Credentials?): Boolean
    fun isBypassAllowed(): Boolean
}
