package co.lorratix.app.shared.features.messages.presentation.unread_timeline

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.features.messages.presentation.timeline.TimelineScreen

/**
 * Reuses the shared timeline UI; the injected view model alone decides which notifications it
 * lists.
 */
@Composable
fun UnreadTimelineScreen(
    appState: AppState,
    model: UnreadTimelineViewModel = hiltViewModel()
) {
    TimelineScreen(appState, model)
}
