/*
 * Lists the two sides a device can take in a paired session.
 */
package co.lorratix.app.features.synchronization.extensions.SessionInformation

enum class SessionRole {
    MASTER,
    SLAVE
}
