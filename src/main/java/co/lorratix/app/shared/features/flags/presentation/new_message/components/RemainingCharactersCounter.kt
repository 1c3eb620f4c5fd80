/*
 * Draws a full-width row, aligned to the right, that reads "Remaining characters: N", where the
 * caller supplies N. The number's color changes from success to warning to error as N drops below
 * the thresholds declared next to the character limit.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import co.lorratix.app.ui.theme.themeColors

const val CHARACTER_LIMIT = 80

const val CHARACTER_LIMIT_DANGER = 10
const val CHARACTER_LIMIT_WARNING = 30

@Composable
fun RemainingCharactersCounter(remainingCharacters: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Text("Remaining characters: ")
        Text(
            "$remainingCharacters",
            color = when {
                // The danger check has to come first, because every value below 10 is also below
                // 30. For example, 5 gives error, 20 gives warning, and 30 or more gives success.
                // Zero and negative counts also get error.
                remainingCharacters < CHARACTER_LIMIT_DANGER -> MaterialTheme.themeColors.error
                remainingCharacters < CHARACTER_LIMIT_WARNING -> MaterialTheme.themeColors.warning
                else -> MaterialTheme.themeColors.success
            }
        )
    }
}
