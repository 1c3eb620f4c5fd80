/*
 * Declares EMPTY_ID, a fixed negative id constant reached through the companion.
 */
package co.lorratix.app.features.messages.domain.model

interface INotificationBase {
    companion object {
        const val EMPTY_ID = -1000L
    }
}
