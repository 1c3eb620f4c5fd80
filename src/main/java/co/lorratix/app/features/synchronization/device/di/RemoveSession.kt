/*
 * Wraps a function that removes a session by its id in an injectable class type.
 */
package co.lorratix.app.features.synchronization.device.di

class RemoveSession(private val removeSessionFunc: (String) -> Unit) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        removeSessionFunc(sessionId)
    }
}
