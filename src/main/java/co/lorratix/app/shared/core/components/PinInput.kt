/*
 * Shows a four-digit PIN as a row of boxes over a text field whose value the caller owns. Each
 * edit is cleaned to digits and passed to onNewPin, and the boxes redraw from the pin that comes
 * back. Which box is highlighted and which boxes are masked both follow from pin.length alone.
 */
package co.lorratix.app.shared.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import co.lorratix.app.ui.theme.dimensions

/** Number of digits of a PIN. */
private const val PIN_LENGTH = 4

/**
 * A PIN entry of four digit boxes. Only digits are taken, up to four; the box the next digit goes
 * into is outlined in highlightColor.
 */
@Composable
fun PinInput(
    pin: String,
    onNewPin: (String) -> Unit,
    backgroundColor: Color,
    textColor: Color,
    highlightColor: Color,
) {
    // Edits are cut down to at most four digits before they reach the caller. For example, pasting
    // "12a345" gives "1234". When the cleaned text equals the current pin, as after typing a
    // letter, no callback fires.
    BasicTextField(
        value = pin,
        onValueChange = { value ->
            val digits = value.filter { it.isDigit() }.take(PIN_LENGTH)
            if (digits != pin) onNewPin(digits)
        },
        modifier = Modifier.padding(vertical = MaterialTheme.dimensions.mediumPadding),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.xSmallPadding)) {
                // The lambda never places its inner text field, so these boxes are all that is
                // drawn. With pin "12", box 2 gets the 2 dp highlight border. A full pin of length
                // 4 leaves no box highlighted.
                repeat(PIN_LENGTH) { index ->
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(backgroundColor, RoundedCornerShape(8.dp))
                            .border(
                                width = if (index == pin.length) 2.dp else 1.dp,
                                color = if (index == pin.length) highlightColor else textColor,
                                shape = RoundedCornerShape(8.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Filled boxes show a mask dot and never the digit itself.
                        Text(
                            text = if (index < pin.length) "•" else "",
                            color = textColor,
                            style = MaterialTheme.typography.h6,
                        )
                    }
                }
            }
        },
    )
}
