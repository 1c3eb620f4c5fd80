/*
 * Singleton zero-argument callback; calling it does nothing and returns Unit.
 */
package co.lorratix.app.shared.core.components.app_frame

internal object AppFrameNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
