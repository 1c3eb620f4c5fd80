/*
 * Three outcomes an authentication attempt can report to observers.
 */
package co.lorratix.app.features.synchronization.firebase.auth.view_model

enum class AuthenticationState {
    AUTHENTICATED,
    UNAUTHENTICATED,
    ERROR
}
