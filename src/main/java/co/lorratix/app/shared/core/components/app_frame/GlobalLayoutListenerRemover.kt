/*
 * Disposal result that unregisters the given global layout listener from the view's tree observer
 * when its DisposableEffect leaves composition.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutListenerRemover(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {

    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

}
