/*
 * Shows a shared location on a map. It collects latitude and longitude from a Hilt-provided view
 * model and calls the view model's setup through the event handler. It renders a header with the
 * sender name and a back action above a map at those coordinates.
 */
package co.lorratix.app.shared.features.location.presentation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.features.location.LocationMap
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.getThemeColors

@Composable
fun LocationMapScreen(
    viewModel: LocationMapViewModel = hiltViewModel(),
) {

    // Each new latitude or longitude value recomposes the screen and passes the updated
    // coordinates to LocationMap.
    val latitude: Double by viewModel.latitude.collectAsState()
    val longitude: Double by viewModel.longitude.collectAsState()

    // setup is handed over as the onReady callback, so UIEventHandler decides when it runs.
    UIEventHandler(
        eventFlow = viewModel.eventFlow,
        onReady = viewModel::setup,
    )

    // The content lambda ignores both scaffold parameters, and a null senderName falls back to an
    // empty title.
    ScreenScaffold(
        modifier = Modifier.testTag("flags_location_map_screen"),
    ) { _, _ ->

        TopView(
            title = viewModel.senderName ?: "",
            icon = R.drawable.ic_share_location,
            backgroundColor = getThemeColors(MaterialTheme).widgetTileShareLocationColor,
            onBackClicked = { viewModel.onEvent(ViewModelEvent.NavigateBack) },
        )

        // The map clips to 8 dp rounded corners and has followUser set.
        LocationMap(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp)),
            followUser = true,
            latitude = latitude,
            longitude = longitude,
        )
    }
}
