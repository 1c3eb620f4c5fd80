/*
 * Renders the parked-items screen as a scaffolded timeline list backed by a Hilt-provided
 * ParkingItemsViewModel. Lifecycle callbacks, route parameter changes and UI events are all passed
 * to model.onEvent, and the model's eventFlow is fed back into UIEventHandler. An empty list shows
 * a graphic with the empty-parked-list text.
 */
package co.lorratix.app.shared.features.messages.presentation.parked_items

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
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemViewModel

@Composable
fun ParkingItemsScreen(
    appState: AppState, model: ParkingItemsViewModel = hiltViewModel()
) {
    // A RefreshTimeline event is wired to onResume, so the list is reloaded each time the screen
    // resumes; onDestroy is handed model.cleanup.
    LifecycleHandler(onResume = {
        model.onEvent(TimelineEvent.RefreshTimeline)
    }, onDestroy = model::cleanup)
    // Route parameter changes go straight to model.onEvent, with no filtering here.
    RouteParamsChangeWatcher(appState.routeParams, model::onEvent)

    // Translates screen UI events into view model events: UnparkItem passes its list position
    // through unchanged, and ReadScreenContent becomes ViewModelEvent.ReadOut. Any other UIEvent
    // matches no branch and is ignored by this lambda.
    UIEventHandler(supplemental = { uiEvent ->
        when (uiEvent) {
            is ParkingItemsScreenUIEvents.UnparkItem -> model.onEvent(
                ParkingItemsViewModelEvents.UnparkItem(uiEvent.position)
            )
            is UIEvent.ReadScreenContent -> model.onEvent(ViewModelEvent.ReadOut)
        }
    }, eventFlow = model.eventFlow)

    // The test tag lets UI tests locate this screen. The scaffold's padding is applied to the
    // list, and its layout model becomes the list's heading row.
    ScreenScaffold(
        modifier = Modifier.testTag(
            "parking_screen"
        ), appState = appState
    ) { paddingValues, screenLayoutModel ->
        TimelineItemList(
            modifier = Modifier.padding(paddingValues),
            viewModel = model,
            emptyListView = {
                EmptyListGraphicComponent(text = stringResource(id = R.string.empty_parked_list_secondary_text))
            },
            headingRow = screenLayoutModel
        )
    }
}
