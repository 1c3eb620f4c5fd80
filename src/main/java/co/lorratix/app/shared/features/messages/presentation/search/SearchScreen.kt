/*
 * Renders the search screen by connecting a SearchViewModel, which Hilt supplies by default, to
 * the lifecycle, route-parameter and UI event handlers, then showing its timeline inside the
 * shared scaffold. The list uses the padding and header row that the scaffold provides and shows
 * an empty-search graphic as its empty view.
 */
package co.lorratix.app.shared.features.messages.presentation.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.EmptyListGraphicComponent
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.components.LifecycleHandler
import co.lorratix.app.shared.core.components.RouteParamsChangeWatcher
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemList

@Composable
fun SearchScreen(
    appState: AppState,
    model: SearchViewModel = hiltViewModel(),
) {
    // Refresh the timeline on lifecycle changes and release resources on dispose
    LifecycleHandler({ model.onEvent(TimelineEvent.RefreshTimeline) }, model::cleanup)
    // Route parameter changes go straight to the same onEvent entry point that the lifecycle
    // refresh uses.
    RouteParamsChangeWatcher(routeParams = appState.routeParams, onEvent = model::onEvent)
    UIEventHandler(eventFlow = model.eventFlow)

    // The content lambda receives the scaffold's padding and header component; both are passed
    // down to the list rather than drawn here.
    ScreenScaffold(
        modifier = Modifier.testTag("search_screen"),
        appState = appState,
        innerColumnModifier = Modifier,
    ) { padding, headerComponent ->
        Column {
            // The same model instance is the list's data source, so the items come from
            // SearchViewModel's fetchNotifications override and not from the base timeline query.
            TimelineItemList(
                modifier = Modifier
                    .padding(padding),
                viewModel = model,
                emptyListView = {
                    EmptyListGraphicComponent(
                        stringResource(R.string.empty_search_list_secondary_text),
                    )
                },
                headingRow = headerComponent,
            )
        }
    }
}
