/*
 * Renders the timeline screen and connects it to a TimelineViewModel, which Hilt supplies by
 * default. Lifecycle callbacks, route parameter changes and UI events coming back from the model's
 * event flow are all sent to model.onEvent. The scaffolded TimelineItemList reads from that same
 * model and shows an empty-list graphic when nothing is listed.
 */
package co.lorratix.app.shared.features.messages.presentation.timeline

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.EmptyListGraphicComponent
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.LifecycleHandler
import co.lorratix.app.shared.core.components.RouteParamsChangeWatcher
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemList

@Composable
fun TimelineScreen(
    appState: AppState,
    model: TimelineViewModel = hiltViewModel(),
) {
    // The refresh runs on each resume, not only on first composition, and the model's cleanup is
    // tied to the destroy callback.
    LifecycleHandler(onResume = {
        model.onEvent(TimelineEvent.RefreshTimeline)
    }, onDestroy = {
        model.cleanup()
    })

    // Changes to appState.routeParams are passed on as events through model.onEvent.
    RouteParamsChangeWatcher(appState.routeParams, model::onEvent)

    // Events from eventFlow are handled in the trailing lambda, and onReady tells the model it is
    // ready by sending OnReady.
    UIEventHandler(model.eventFlow, onReady = {
        model.onEvent(ViewModelEvent.OnReady)
    }) {
        when (it) {
            is TimelineScreenUIEvents.ParkItem -> {
                // The screen-level ParkItem is re-sent as the view-model ParkItem with an
                // unchanged position, so position 3 stays 3.
                model.onEvent(TimelineViewModelEvents.ParkItem(it.position))
            }

            is UIEvent.ReadScreenContent -> model.onEvent(ViewModelEvent.ReadOut)
        }
    }

    // The test tag lets UI tests find this screen; the scaffold's padding is applied to the list,
    // and its second lambda argument is ignored.
    ScreenScaffold(
        modifier = Modifier.testTag("timeline_screen"),
        appState = appState,
    ) { padding, _ ->
        TimelineItemList(modifier = Modifier.padding(padding),
            viewModel = model,
            emptyListView = {
                EmptyListGraphicComponent(text = stringResource(R.string.empty_log_list_secondary_text))
            })
    }
}
