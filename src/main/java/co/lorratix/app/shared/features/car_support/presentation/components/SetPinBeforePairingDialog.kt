/*
 * Shows an alert that asks the user to set a PIN before pairing. It passes this feature's title,
 * description and button strings to LorratixAlertDialog.
 */
package co.lorratix.app.shared.features.car_support.presentation.components

import androidx.compose.runtime.Composable
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.common.LorratixAlertDialog

@Composable
fun SetPinBeforePairingDialog(
    onConfirmationClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Both callbacks are passed through unchanged, so the caller decides what confirming and
    // dismissing do.
    LorratixAlertDialog(
        title = R.string.no_pin_set_dialog_title,
        subtitle = R.string.no_pin_set_dialog_description,
        buttonText = R.string.no_pin_set_dialog_button,
        onConfirmationClicked = onConfirmationClicked,
        onDismissRequest = onDismissRequest,
    )
}
