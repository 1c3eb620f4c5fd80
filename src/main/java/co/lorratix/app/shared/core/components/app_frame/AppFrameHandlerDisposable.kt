/*
 * Removes the handler's pending posts of the runnable when the Compose effect is disposed.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.os.Handler

import androidx.compose.runtime.DisposableEffectResult

internal class AppFrameHandlerDisposable(
    private val handler: Handler,
    private val runnable: Runnable,
) : DisposableEffectResult {
    override fun dispose() {
        handler.removeCallbacks(runnable)
    }
}
