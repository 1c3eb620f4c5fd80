/*
 * Hosts the flags timeline: it ties the injected view model to the screen lifecycle,
 * route-parameter changes and one-off UI events, then renders the shared timeline item list inside
 * the app scaffold.
 */
package co.lorratix.app.shared.features.flags.presentation.timeline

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
import co.lorratix.app.shared.core.rememberAppState
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemList

@Composable
fun FlagsTimelineScreen(
    state: AppState = rememberAppState(),
    model: FlagsTimelineViewModel = hiltViewModel(),
) {
    // Each resume sends a refresh, so the list is queried again whenever the screen returns to the
    // foreground; destroy hands off to the model's cleanup.
    LifecycleHandler(
        onResume = {
            model.onEvent(TimelineEvent.RefreshTimeline)
        },
        onDestroy = model::cleanup
    )

    RouteParamsChangeWatcher(
        routeParams = state.routeParams,
        onEvent = model::onEvent
    )

    // Only the read-screen-content event is handled here, and it is forwarded as a read-out
    // request; every other UI event is ignored.
    UIEventHandler(eventFlow = model.eventFlow) { event ->
        if (event is UIEvent.ReadScreenContent) {
            model.onEvent(ViewModelEvent.ReadOut)
        }
    }

    // The test tag lets UI tests find this screen, and the scaffold's inner padding is applied to
    // the list so its content clears the frame.
    ScreenScaffold(
        modifier = Modifier.testTag("flags_timeline_screen"),
        appState = state,
        innerColumnModifier = Modifier,
    ) { innerPadding, _ ->
        TimelineItemList(
            modifier = Modifier.padding(innerPadding),
            viewModel = model,
            emptyListView = {
                EmptyListGraphicComponent(stringResource(R.string.empty_log_list_secondary_text))
            }
        )
    }
}
