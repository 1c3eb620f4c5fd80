/*
 * Shows one paired car session with a toolbar, a connected or not-connected image, the title, a
 * disconnect button, a forget-device button with a confirmation dialog, a progress spinner and an
 * optional cancel button. Everything it draws comes from PairedDeviceViewModel: uiState drives the
 * dialog, spinner and cancel button, while sessionEstablished and isForgetSessionInProgress
 * together pick the image and whether disconnect is offered. Forgetting runs from the dialog's
 * confirmation to forgetSession, and the event handler then navigates back on success or calls
 * forgetSessionFailed on failure. The sessions flow can also start forgetSession on its own when
 * sessionId is not in the list.
 */
package co.lorratix.app.shared.features.car_pairing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.common.ConfirmationButton
import co.lorratix.app.shared.features.common.LorratixAlertDialog
import co.lorratix.app.shared.features.common.ToolbarView
import co.lorratix.app.shared.features.common.portal.SendToPortal
import co.lorratix.app.shared.features.synchronization.SynchronizationUiEvent
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun PairedDeviceScreen(title: String,
                       sessionId: String,
                       model: PairedDeviceViewModel = hiltViewModel()
) {

    val state by model.uiState.collectAsState()
    val sessionEstablished = model.sessionEstablished.collectAsState()
    // Once the sessions are known, forget this one if it is no longer among them
    val sessions = model.sessions.collectAsState(null).value
    // Collecting with a null initial value keeps this effect idle until the flow first emits, so
    // nothing is forgotten before the list is known. The effect reruns on each new list, and an
    // empty list also forgets the session.
    LaunchedEffect(sessions) {
        sessions?.let { list ->
            list.firstOrNull{it == sessionId} ?: model.forgetSession(sessionId)
        }
    }

    // Only the two forget outcomes are handled here; every other event is ignored by this screen.
    UIEventHandler(eventFlow = model.eventFlow) { event ->
        when (event) {
            is SynchronizationUiEvent.ForgetSessionSuccess -> model.onEvent(ViewModelEvent.NavigateBack)
            is SynchronizationUiEvent.ForgetSessionFailed -> model.forgetSessionFailed()
            else -> {}
        }
    }

    Column(
            modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.themeColors.headerBackgroundColor),
            horizontalAlignment = Alignment.CenterHorizontally
    ) {

        ToolbarView(title, R.drawable.ic_car_connection_toolbar_icon) {
            model.onEvent(ViewModelEvent.NavigateBack)
        }

        // The connected image needs both flags. For example, sessionEstablished true while a
        // forget is in progress still shows the not-connected image.
        val image = if (sessionEstablished.value && !state.isForgetSessionInProgress) {
            R.drawable.ic_connected_big
        } else {
            R.drawable.ic_not_connected_big
        }

        Image(painter = painterResource(id = image), contentDescription = null,
                modifier = Modifier
                        .padding(top = MaterialTheme.dimensions.largePadding))
        Text(title, color = Color.White,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.25.sp
                 )

        // The same condition as the image hides the disconnect button as soon as a forget starts,
        // even if the session is still established.
        if (sessionEstablished.value && !state.isForgetSessionInProgress) {
            ConfirmationButton(Modifier
                    .padding(top = MaterialTheme.dimensions.pairedDeviceBigPadding),
                    text = stringResource(R.string.paired_device_screen_disconnect_car)
            ) {
                // Disconnecting is left to toggleSessionState; this button only appears in the
                // connected state.
                model.toggleSessionState()
            }
        }

        val borderColor = MaterialTheme.themeColors.textColorLightGrey

        // Tapping only raises the confirmation flag; nothing is forgotten until the dialog is
        // confirmed.
        Button(
            modifier = Modifier,
            onClick = {
                model.toggleForgetDeviceConfirmationDialog(true)
            },
            shape = CircleShape,
            border = BorderStroke(1.dp, borderColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.themeColors.headerBackgroundColor,
                contentColor = MaterialTheme.themeColors.textColorLightGrey
            )
        ) {
            Text(text = stringResource(R.string.paired_device_toggle_forget_device))
        }

        // The spinner sits below the forget button and shows exactly while
        // isForgetSessionInProgress is true.
        if (state.isForgetSessionInProgress) {
            CircularProgressIndicator(
                    modifier = Modifier
                            .padding(MaterialTheme.dimensions.xSmallPadding),
                    color = MaterialTheme.themeColors.highlight)
        }
    }

    // The dialog is composed outside the Column, so showing it does not shift the screen's layout.
    if (state.showForgetDeviceConfirmationDialog) {
        LorratixAlertDialog(
                title = R.string.paired_device_forget_device_confirmation_title,
                subtitle = R.string.paired_device_forget_device_confirmation_subtitle,
                buttonText = R.string.flags_answer_yes,
                onConfirmationClicked = {
                    model.forgetSession(sessionId)
                },
                onDismissRequest = {
                    model.toggleForgetDeviceConfirmationDialog(false)
                })
    }

    if (state.showCancelOperationButton) {
        // The cancel button is handed to SendToPortal under the name "overlay" instead of being
        // laid out inside the Column, and it calls cancelResume when tapped.
        SendToPortal("overlay") {
            Button(modifier = Modifier
                    .padding(top = MaterialTheme.dimensions.pairedDeviceBigPadding),
                    onClick = {
                        model.cancelResume()
                    }
            ) {
                Text(text = stringResource(id = R.string.paired_device_cancel_operation_button))
            }
        }
    }

}
