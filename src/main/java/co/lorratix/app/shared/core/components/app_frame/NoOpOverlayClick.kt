/*
 * Singleton overlay click handler that takes no action when it is invoked.
 */
package co.lorratix.app.shared.core.components.app_frame

object NoOpOverlayClick : () -> Unit {
    override fun invoke() {
        // no op
    }
}
