package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.core.ViewModelEvent
import kotlinx.coroutines.delay

/**
 * Navigates to the start destination after a short delay.
 *
 * @param viewModel View model.
 * @param startDestination Start navigation destination.
 */
class NavigateAwayAfterDelay(private val viewModel: AppFrameViewModel, private val startDestination: String) {
    suspend fun run() {
        // Suspends for one millisecond, so the navigation event is sent only after this coroutine
        // yields.
        delay(1)

        viewModel.onEvent(ViewModelEvent.NavigateAway(startDestination))
    }
}
