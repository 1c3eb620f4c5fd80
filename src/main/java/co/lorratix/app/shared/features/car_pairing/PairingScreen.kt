/*
 * Drives the pairing flow: a camera preview scans a QR code, and the document id and public key
 * parsed from it go to the pairing view model. The view model's LiveData state then decides what
 * is shown. While it is Idle the camera is visible; any other state replaces it with a dialog
 * built by PairingDialogFlowView and drawn by PairingDialog. HandleProgressTimer sets a flag that
 * swaps the progress dialog's subtitle. The toolbar back action and dismissing any dialog both
 * send NavigateBack to the car connection view model.
 */
package co.lorratix.app.shared.features.car_pairing

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.features.synchronization.pairing.qr_code.PairingQrCode
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.pairing.states.isPairingError
import co.lorratix.app.features.synchronization.pairing.states.isPairingSuccess
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModelWithFlows
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel
import co.lorratix.app.shared.features.car_support.presentation.HandleProgressTimer
import co.lorratix.app.shared.features.common.ToolbarView
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.widget.CameraPreview
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import io.sentry.Sentry

@Composable
internal fun PairingScreen(
    viewModel: MasterPairingViewModelWithFlows = hiltViewModel(),
    carViewModel: CarConnectionViewModel = hiltViewModel()
) {
    // Idle is the initial value, so the first composition shows the camera before the LiveData
    // emits anything.
    val state = viewModel.pairingState.observeAsState(PairingState.Idle)

    // Blocks later scan callbacks once a code has been taken. It is set before parsing and cleared
    // only when parsing fails, so the next scanned frame can try again.
    var pairingStarted by remember { mutableStateOf(false) }
    
    // Written only by the HandleProgressTimer callback and read only by the progress dialog to
    // pick its subtitle.
    var showNetworkIssue by remember { mutableStateOf(false) }

    // Any non-Idle state takes the camera out of composition, so no further scans arrive while a
    // dialog is shown.
    if (state.value == PairingState.Idle) {
        Column {
            ToolbarView(stringResource(id = R.string.gui_screen_pairing_scan_qr_code), null) {
                carViewModel.onEvent(ViewModelEvent.NavigateBack)
            }

            CameraPreview { rawQrCode ->
                if (pairingStarted) return@CameraPreview
                pairingStarted = true

                // Keep only the part after the last "code=" marker, if there is one
                val processedQrCode = rawQrCode
                  .takeIf { it.contains("code=") }
                  ?.split("code=")
                  ?.lastOrNull()
                  ?: rawQrCode

                // For example, "pair?code=ABC" becomes "ABC", and "a code=1 code=2" becomes "2".
                // Input without the marker is passed through unchanged. A null result from
                // fromString means the code was rejected.
                PairingQrCode.fromString(processedQrCode)?.let {
                    viewModel.startPairingWithQRCodeData(it.documentId, it.publicKey)
                } ?: run {
                    val msg = "Invalid QR Code. QR Code: $processedQrCode"
                    Sentry.captureMessage(msg)
                    Log.e("PairingScreen", msg)
                    // Reopens the guard so a later frame with a valid code can still start
                    // pairing.
                    pairingStarted = false
                }
            }
        }
    } else {
        // Error and success are derived from the same state. The dismiss action navigates back
        // whichever dialog is shown.
        PairingDialogFlowView(
          isPairingError = (state.value as PairingState).isPairingError(),
          isPairingSuccess = (state.value as PairingState).isPairingSuccess(),
          showNetworkIssue = showNetworkIssue,
          onDismissRequest = {
              carViewModel.onEvent(ViewModelEvent.NavigateBack)
          }
        )
    }

    // Runs on every composition in both branches and receives the State object, not a snapshot.
    // Its callback is the only writer of showNetworkIssue.
    HandleProgressTimer(state) { showNetworkIssue = it }

}

/**
 * Maps the two outcome flags to string resources. Error is checked before success, so if both are
 * true the error dialog wins. When neither is true the progress dialog is shown with a Cancel
 * button instead of OK.
 */
@Composable
fun PairingDialogFlowView(
  isPairingError: Boolean,
  isPairingSuccess: Boolean,
  showNetworkIssue: Boolean,
  onDismissRequest: () -> Unit
) {

    val errorTitle = R.string.pairing_synchronization_is_not_possible
    val errorSubTitle = R.string.pairing_the_connection_to_the_phone_could_not_be_established
    val successTitle = R.string.pairing_synchronization_complete
    val successSubTitle = R.string.pairing_thank_you_for_using_lorratix_flags
    val progressTitle = R.string.pairing_synchronizing_in_progress
    val progressSubtitle = R.string.pairing_just_a_moment_please
    val networkIssueSubtitle = R.string.pairing_network_delay
    val buttonText = R.string.gui_btn_ok
    val cancelButtonText = R.string.gui_btn_cancel

    if (isPairingError) {
        PairingDialog(
            title = errorTitle,
            subtitle = errorSubTitle,
            buttonText = buttonText,
            onDismissRequest = onDismissRequest)
    } else if (isPairingSuccess) {
        PairingDialog(
            title = successTitle,
            subtitle = successSubTitle,
            buttonText = buttonText,
            onDismissRequest = onDismissRequest)
    } else {
        // The subtitle is picked between the network-delay text and the just-a-moment text by
        // showNetworkIssue through condition. The !! throws if condition returns null.
        PairingDialog(
            title = progressTitle,
            subtitle = showNetworkIssue.condition(
                networkIssueSubtitle,
                progressSubtitle
            )!!,
            buttonText = cancelButtonText,
            onDismissRequest = onDismissRequest)
    }
}

/**
 * Every Int parameter is a string resource id resolved with stringResource. onDismissRequest
 * serves both as the Dialog's dismiss callback and as the button's click action, so both lead to
 * the same exit.
 */
@Composable
fun PairingDialog(
    title: Int,
    subtitle: Int,
    buttonText: Int,
    onDismissRequest: () -> Unit
) {

    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier.background(
                color = MaterialTheme.themeColors.menuBackgroundColor,
                shape = RoundedCornerShape(MaterialTheme.dimensions.pairingDialogCornerRadius)
            )
        ) {
            Text(
                text = stringResource(id = title),
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.largePadding)
                    .padding(top = MaterialTheme.dimensions.mediumPadding),
                color = MaterialTheme.themeColors.textColorLightGrey,
                fontSize = 26.sp,
                fontWeight = FontWeight(400),
            )

            Text(
                text = stringResource(id = subtitle),
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.largePadding)
                    .padding(top = MaterialTheme.dimensions.largePadding),
                color = MaterialTheme.themeColors.textColorLightGrey,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
            )

            // Full width plus centered alignment keeps the illustration horizontally centered
            // whatever the title widths are.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.dimensions.largePadding),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_syncing_handheld),
                    contentDescription = null
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The weighted spacer takes up the leftover width and pushes the button text to
                // the end of the row.
                HorizontalSpacer(Modifier.weight(1f))
                // The padding before clickable acts as a margin outside the touch area. The
                // padding after it enlarges the clickable region around the text.
                Text(
                    text = stringResource(id = buttonText),
                    modifier = Modifier.padding(MaterialTheme.dimensions.carConnectionSmallPadding)
                        .clickable(onClick = onDismissRequest)
                        .padding(MaterialTheme.dimensions.carConnectionSmallPadding),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400)
                )
            }
        }
    }
}

/**
 * Renders the success variant with a no-op dismiss, for the design-time preview only.
 */
@Preview
@Composable
fun PairingDialogPreview() {
    PairingDialog(
        title = R.string.pairing_synchronization_complete,
        subtitle = R.string.pairing_thank_you_for_using_lorratix_flags,
        buttonText = R.string.gui_btn_ok,
        onDismissRequest = {},
    )
}
