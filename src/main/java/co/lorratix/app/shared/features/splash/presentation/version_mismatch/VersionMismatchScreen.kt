/*
 * Shows a full-screen blocking screen: a cropped background image with a centred column holding a
 * logo, a graphic, a title string and an Update button. The screen holds no logic of its own.
 * Pressing the button only sends LaunchPlayStoreEvent to the view model, and the view model's
 * event flow is handed to UIEventHandler for handling.
 */
package co.lorratix.app.shared.features.splash.presentation.version_mismatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.ui.theme.dimensions

/**
 * The view model defaults to hiltViewModel(), so Hilt injects it and scopes it to the current
 * ViewModelStoreOwner, such as the navigation back-stack entry.
 */
@Composable
fun VersionMismatchScreen(
    appState: AppState,
    viewModel: VersionMismatchScreenViewModel = hiltViewModel()
) {
    // Handing the event flow to the shared handler here is what lets events emitted by the view
    // model act while this screen is composed.
    UIEventHandler(viewModel.eventFlow)
    Box(contentAlignment = Alignment.TopStart) {
        // The background is drawn first inside the Box so it sits behind the Column. Crop fills
        // the whole area and cuts off the edges instead of leaving bars.
        Image(
            painter = painterResource(R.drawable.subs_bg_1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.dimensions.detailViewPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the matching one at the end have equal weights, so they split the
            // leftover height evenly and keep the content vertically centred.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_lorratix_logo_bright),
                contentDescription = null
            )
            VerticalSpacer(height = 32.dp)
            // The later size modifier fixes the height at 250dp, while the width stays bound by
            // the constraint from fillMaxWidth.
            Image(
                painter = painterResource(R.drawable.subs_decline_graphic),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(250.dp)
            )
            VerticalSpacer(height = 32.dp)
            // The 64dp horizontal padding with Start arrangement left-aligns the title inside an
            // inset area rather than centring it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.version_mismatch_title),
                    color = MaterialTheme.colors.onBackground,
                )
            }
            VerticalSpacer(height = 32.dp)
            // The click only forwards the event to the view model; any navigation or store launch
            // happens there.
            Button(onClick = {
                viewModel.onEvent(
                    event = VersionMismatchScreenViewModel.LaunchPlayStoreEvent
                )
            }) {
                Text("Update")
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
