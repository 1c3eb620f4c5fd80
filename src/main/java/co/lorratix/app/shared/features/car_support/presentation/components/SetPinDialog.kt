/*
 * Shows a dialog that asks for a four-digit PIN twice and reports whether the two entries match.
 * Three remembered values drive a two-step flow: the first entry is stored, the input is cleared,
 * and the second entry is compared with the stored one. The flow moves forward on its own when the
 * input reaches four characters, or through the Next and Confirm buttons, which apply the same
 * steps. A match passes the PIN to onConfirmPin. A mismatch resets everything to the first step
 * and calls onMismatchPin, and Cancel calls onDismiss and clears the state.
 */
package co.lorratix.app.shared.features.car_support.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import co.lorratix.app.assets.R
import co.lorratix.app.shared.core.components.PinInput
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

/**
 * Nothing here hides the dialog after onConfirmPin or onMismatchPin runs. It stays on screen until
 * the caller stops composing it, usually from onDismiss or its own handling of the confirm
 * callback.
 */
@Composable
fun SetPinDialog(
    onDismiss: () -> Unit,
    onConfirmPin: (pin: String) -> Unit,
    onMismatchPin: () -> Unit = {},
) {

    // pinFirstPass keeps the first entry until the second one is compared with it. It is
    // remembered so it survives recompositions while the user types again.
    var pinFirstPass by remember { mutableStateOf("") }
    var pinConfirmation by remember { mutableStateOf("") }
    // isConfirming selects the step. It switches the heading, picks whether Next or Confirm is
    // shown, and decides what a four-character input does.
    var isConfirming by remember { mutableStateOf(false) }

    Dialog(
        onDismissRequest = onDismiss,
        content = {
            Column(
                modifier = Modifier
                    .background(
                        MaterialTheme.themeColors.dialog
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading uses the enter string on the first step and the confirm string on
                // the second, both read from resources.
                Text(
                    text = stringResource(id = if (!isConfirming) R.string.enter_new_pin else R.string.confirm_new_pin),
                    color = MaterialTheme.themeColors.onSurface,
                    style = MaterialTheme.typography.body1
                )

                // pin holds the live text of the input. It is cleared whenever a step finishes, so
                // each entry starts empty.
                var pin by remember { mutableStateOf("") }

                PinInput(
                    pin = pin,
                    onNewPin = {
                        pin = it

                        // A full first PIN moves on to confirmation; the second one must match it
                        if (pin.length == 4) {
                            // On the first step a full entry is stored and the input is cleared.
                            // For example, typing 1234 sets pinFirstPass to "1234", sets pin to ""
                            // and shows the confirm heading.
                            if (!isConfirming) {
                                isConfirming = true
                                pinFirstPass = pin
                                pin = ""
                            } else {
                                pinConfirmation = pin

                                // With 1234 first and 1243 second, the values differ, so all three
                                // strings and the flag are reset before onMismatchPin runs. The
                                // default for onMismatchPin does nothing, so the user only sees
                                // the heading go back.
                                if (pinFirstPass != pinConfirmation) {
                                    pin = ""
                                    pinFirstPass = ""
                                    pinConfirmation = ""
                                    isConfirming = false
                                    onMismatchPin()
                                } else {
                                    // On a match the state is left as it is, so the dialog still
                                    // shows the confirm step until the caller removes it.
                                    onConfirmPin(pin)
                                }
                            }
                        }
                    },
                    backgroundColor = MaterialTheme.themeColors.dialog,
                    textColor = MaterialTheme.themeColors.onSurface,
                    highlightColor = MaterialTheme.themeColors.highlight,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {

                    // onDismiss runs first, then the state is cleared. If the caller keeps the
                    // dialog on screen, it starts again at the first step.
                    TextButton(
                        onClick = {
                            onDismiss()
                            pin = ""
                            pinFirstPass = ""
                            pinConfirmation = ""
                            isConfirming = false
                        },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = MaterialTheme.themeColors.onPrimaryButtonBackground,
                        ),
                        content = {
                            Text("Cancel")
                        }
                    )

                    // Next does the same move to the confirm step as the automatic path in
                    // onNewPin. It is enabled only while exactly four characters are entered.
                    if (!isConfirming) {
                        TextButton(
                            onClick = {
                                isConfirming = true
                                pinFirstPass = pin
                                pin = ""
                            },
                            enabled = pin.length == 4,
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = MaterialTheme.themeColors.onPrimaryButtonBackground,
                                disabledContentColor = MaterialTheme.themeColors.onPrimaryButtonBackground.copy(
                                    alpha = 0.5f
                                )
                            ),
                            content = {
                                Text("Next")
                            }
                        )

                    } else if (isConfirming) {
                        // Confirm repeats the comparison made in onNewPin, with the same reset on
                        // a mismatch and the same callback on a match.
                        TextButton(
                            onClick = {
                                pinConfirmation = pin

                                if (pinFirstPass != pinConfirmation) {
                                    pin = ""
                                    pinFirstPass = ""
                                    pinConfirmation = ""
                                    isConfirming = false
                                    onMismatchPin()
                                } else {
                                    onConfirmPin(pin)
                                }
                            },
                            enabled = pin.length == 4,
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = MaterialTheme.themeColors.onPrimaryButtonBackground,
                                disabledContentColor = MaterialTheme.themeColors.onPrimaryButtonBackground.copy(
                                    alpha = 0.5f
                                )
                            ),
                            content = {
                                Text("Confirm")
                            }
                        )
                    }
                }

            }
        }
    )

}

/**
 * The preview uses no-op callbacks and the default onMismatchPin, so only the first-step layout
 * inside the app theme is shown.
 */
@Preview
@Composable
fun SetPinDialogPreview() {
    LorratixAppTheme {
        SetPinDialog(
            onDismiss = {},
            onConfirmPin = {}
        )
    }
}
