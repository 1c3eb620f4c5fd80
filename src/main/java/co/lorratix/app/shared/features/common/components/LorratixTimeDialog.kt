/*
 * Shows a modal dialog with a title, a Material 3 time picker and Cancel and OK buttons, stacked
 * in one column. The caller owns the picker state, and the dialog reads it only when OK is
 * pressed. The dialog never hides itself, so the caller decides when to stop showing it after
 * either callback.
 */
package co.lorratix.app.shared.features.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.components.ReminderTimePickerDefaults
import co.lorratix.app.shared.features.common.ButtonText
import co.lorratix.app.ui.theme.getDimensions
import co.lorratix.app.ui.theme.getThemeColors

/**
 * The title is a string resource id, not text. Cancel, a back press and a tap outside all call
 * onDismiss, while OK calls only onConfirmed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LorratixTimeDialog(
    timePickerState: TimePickerState,
    title: Int,
    onDismiss: () -> Unit,
    onConfirmed: (Int, Int) -> Unit
) {
    // Turning off the platform default width lets the dialog size to its content instead of a
    // fixed window width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Max intrinsic width makes the column as wide as its widest child, normally the picker,
        // so the full-width title and button row line up with it.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .background(
                    color = MaterialTheme.getThemeColors().headerNavigationBackgroundColor,
                    shape = RoundedCornerShape(MaterialTheme.getDimensions().mediumSize)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(id = title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.getDimensions().largePadding),
                style = TextStyle(
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 23.sp,
                    fontWeight = FontWeight(400)
                )
            )

            // The picker writes the user's choice straight into the caller's state, so the caller
            // can preset the starting time.
            TimePicker(
                state = timePickerState,
                modifier = Modifier.padding(horizontal = MaterialTheme.getDimensions().xLargePadding),
                colors = ReminderTimePickerDefaults.colors()
            )

            // End arrangement pushes both buttons to the right edge, with Cancel placed before OK.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.getDimensions().mediumPadding),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                val btnCancelText = stringResource(id = R.string.gui_btn_cancel).uppercase()
                ButtonText(text = btnCancelText, onClick = onDismiss)

                val btnOkText = stringResource(id = R.string.gui_btn_ok).uppercase()
                // TimePickerState.hour is in 24-hour form, so picking 2:30 PM passes (14, 30).
                ButtonText(
                    text = btnOkText,
                    onClick = {
                        onConfirmed(timePickerState.hour, timePickerState.minute)
                    }
                )

            }
        }
    }
}
