/*
 * Shared singleton callback that ignores every call, for places needing a lambda.
 */
package co.lorratix.app.shared.core.components.app_frame

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // no op
    }
}
