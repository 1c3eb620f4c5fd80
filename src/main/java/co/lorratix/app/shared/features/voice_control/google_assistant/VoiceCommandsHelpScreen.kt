/*
 * Renders a static help panel that shows three example voice phrases. Each phrase is a row with a
 * tinted microphone icon beside a gray headline and a larger description. VoiceCommandsHelpScreen
 * only delegates to VoiceHelpPanelInitialContent, which reads the phrases from string resources
 * and lays out one row per entry. The panel takes no parameters and keeps no state, so only the
 * string resources and theme colors change what it shows.
 */
package co.lorratix.app.shared.features.voice_control.google_assistant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.ui.theme.getThemeColors

@Composable
fun VoiceCommandsHelpScreen() {
    VoiceHelpPanelInitialContent()
}

@Composable
fun VoiceHelpPanelInitialContent() {
    // The two padding calls add up, giving 36dp above, 16dp below and 16dp on each side of the
    // content.
    Column(
        modifier = Modifier
            .padding(top = 36.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeadingRow(
            text = stringResource(R.string.voice_commands_help_section_text),
            modifier = Modifier.padding(bottom = 40.dp)
        )

        // stringResource can only be called during composition, so the list is rebuilt here rather
        // than held as a constant. The order of entries sets the order of rows on screen.
        val phrases = listOf(
            ExamplePhrases(
                stringResource(R.string.voice_commands_help_example1_headline),
                stringResource(R.string.voice_commands_help_example1_description)
            ),
            ExamplePhrases(
                stringResource(R.string.voice_commands_help_example2_headline),
                stringResource(R.string.voice_commands_help_example2_description)
            ),
            ExamplePhrases(
                stringResource(R.string.voice_commands_help_example3_headline),
                stringResource(R.string.voice_commands_help_example3_description)
            ),
        )

        // Every row, the last included, gets 24dp below it, so the final row ends 40dp above the
        // panel's edge once the column's 16dp is added.
        phrases.forEach { example ->
            Row(
                modifier = Modifier.padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon sits in its own column with 8dp end padding, and top alignment keeps it
                // level with the headline rather than centered on both texts.
                Column(
                    modifier = Modifier.padding(end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    MicrophoneIcon()
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The headline is always gray, whatever the theme, while the description below
                    // it follows the theme's onBackground color.
                    Text(
                        text = example.headline,
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = LocalTextStyle.current.copy(
                            color = Color.Gray,
                            fontWeight = FontWeight.Medium
                        )
                    )

                    Text(
                        text = example.examples,
                        style = LocalTextStyle.current.copy(
                            color = MaterialTheme.getThemeColors().onBackground,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun MicrophoneIcon() {
    val microphoneIcon = ImageVector.vectorResource(id = R.drawable.ic_micro)

    // A null contentDescription marks the icon as decorative, so accessibility services read only
    // the texts next to it.
    Icon(
        imageVector = microphoneIcon,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.getThemeColors().primary
    )
}

/**
 * headline is drawn above examples in each row.
 */
private data class ExamplePhrases(
    val headline: String,
    val examples: String,
)
