/*
 * Singleton zero-argument action whose invoke deliberately does nothing at all.
 */
package co.lorratix.app.shared.core.components.app_frame

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
