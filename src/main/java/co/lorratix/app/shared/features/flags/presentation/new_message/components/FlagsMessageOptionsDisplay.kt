/*
 * Draws answer choices as a vertical stack of rounded bubbles, from string resource IDs or from
 * plain strings. The resource variant turns each ID into text through the current context's
 * resources and passes the texts to the string variant, which draws one row per option. Passing
 * onClick or leaving it null sets both look and behaviour: with a callback the bubbles sit at the
 * end of the row, are fully opaque and hand the tapped option's text back; without one they sit at
 * the start, are faded and ignore taps.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.core.components.BorderedContentBox
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun FlagsMessagePredefinedOptionsDisplay(
    options: List<Int>,
    onClick: ((String) -> Unit)? = null
) {
    val context = LocalContext.current
    // Keyed on options, so the texts are looked up again only when a list that is not equal to the
    // previous one arrives, not on every recomposition.
    val displayedAnswers = remember(options) {
        options.map { context.resources.getString(it) }
    }
    FlagsMessageOptionsDisplay(options = displayedAnswers, onClick = onClick)
}

@Composable
fun FlagsMessageOptionsDisplay(
    options: List<String>,
    onClick: ((String) -> Unit)? = null
) {
    var backgroundColor = MaterialTheme.colors.surface
    var textColor = MaterialTheme.colors.onSurface
    // A null callback marks the list as read-only, so surface and text colours drop to 60% alpha
    // to look disabled.
    if (onClick == null) {
        backgroundColor = backgroundColor.copy(alpha = 0.6f)
        textColor = textColor.copy(alpha = 0.6f)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = MaterialTheme.dimensions.mediumPadding, bottom = 0.dp)
            .testTag("flags_new_message_form_fixed_response_options"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Options are drawn in list order; an empty list draws an empty column.
        for (option in options) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = if (onClick == null) Arrangement.Start else Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                // The border uses the same colour as the fill, so it blends in and the bubble
                // shows as one rounded shape.
                BorderedContentBox(
                    modifier = Modifier.background(backgroundColor, RoundedCornerShape(8.dp)),
                    borderRadius = 8.dp,
                    borderColor = backgroundColor
                ) {
                    // Text choice
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                            .clickable(enabled = onClick != null, onClick = {
                                onClick?.invoke(option)
                            }),
                        text = option,
                        style = LocalTextStyle.current.copy(color = textColor)
                    )
                }

            }
            // A spacer follows every option, the last one included.
            VerticalSpacer()
        }
    }
}


// region Preview
@Preview
@Composable
fun FlagsMessageFixedOptionsDisplayPreview() {
    val message = FlagsMessageYesNo(
        message = "Do you like Pizza?"
    )
    LorratixAppTheme(darkTheme = true) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.themeColors.background)
                .padding(MaterialTheme.dimensions.detailViewPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Answers go through the resource-ID variant with no callback, which previews the
            // faded, start-aligned, non-clickable style.
            FlagsMessagePredefinedOptionsDisplay(options = message.answers)
        }
    }
}

@Preview
@Composable
fun FlagsMessageFixedOptionsDisplay_Response_Preview() {
    val message = FlagsMessageMultipleChoice(
        message = "Do you like Pizza?",
        answers = listOf("Yes", "No", "Maybe")
    )
    LorratixAppTheme(darkTheme = true) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.themeColors.background)
                .padding(MaterialTheme.dimensions.detailViewPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Even an empty lambda counts as non-null, so this preview shows the opaque,
            // end-aligned, clickable style.
            FlagsMessageOptionsDisplay(options = message.answers) {}
        }
    }
}
// endregion
