/*
 * Shows a full-screen general feedback form in Compose, with a heading and dismiss arrow, a star
 * rating, a free-text field and submit and later buttons. The rating and text live in remembered
 * state inside the composable. The submit button stays disabled until a star is picked, then wraps
 * both values in a Feedback for onSubmit. The arrow and the later button both call onDismiss, and
 * a preview renders the form inside the app theme.
 */
package co.lorratix.app.shared.features.feedback.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.lorratix.app.core.components.BorderedContentBox
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.TransparentButton
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.features.feedback.domain.model.Feedback
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import co.lorratix.app.assets.R

/**
 * The caller gets no state back until submit, because the rating and text are remembered here and
 * are lost when the form leaves composition.
 */
@Composable
fun GeneralFeedbackForm(
    onDismiss: () -> Unit,
    onSubmit: (Feedback) -> Unit,
) = Column(
    modifier = Modifier
        .background(MaterialTheme.themeColors.background)
        .fillMaxSize()
        .padding(MaterialTheme.dimensions.detailViewPadding),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    SectionHeadingRow(text = stringResource(R.string.gui_label_general_feedback_heading)) {
        IconButton(
            onClick = onDismiss,
            content = {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                )
            }
        )
    }
    VerticalSpacer(height = MaterialTheme.dimensions.detailViewSpacing)
    // Null means no star picked yet, and the submit button below checks exactly this.
    val rating = remember { mutableStateOf<Int?>(null) }
    // An unrated form is shown as 0 stars. The remembered lambda keeps the same callback instance
    // across recompositions.
    StarRatingBar(rating = rating.value ?: 0, onRating = remember { { rating.value = it } })
    VerticalSpacer(height = MaterialTheme.dimensions.detailViewSpacing)
    // The text stays null until the first keystroke. If the user types and then clears the field,
    // the Feedback carries "" rather than null.
    val text = remember { mutableStateOf<String?>(null) }
    // This starts true so the placeholder shows before the field has ever been focused.
    val showPlaceholder = remember { mutableStateOf(true) }
    BorderedContentBox(title = stringResource(R.string.gui_label_your_feedback)) {
        TextField(
            value = text.value ?: "",
            onValueChange = remember { { text.value = it } },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 200.dp)
                // The placeholder is only shown while the field is not focused
                .onFocusChanged(remember { { showPlaceholder.value = !it.hasFocus } }),
            placeholder = {
                if (showPlaceholder.value) Text(stringResource(R.string.gui_label_general_feedback_placeholder))
            }
        )
    }
    VerticalSpacer()
    Button(
        enabled = rating.value != null,
        onClick = remember(onSubmit) { { onSubmit(Feedback(rating.value, text.value)) } },
        content = {
            Text(stringResource(R.string.gui_label_feedback_submit_action))
        }
    )
    // This calls the same onDismiss as the arrow, so leaving this way sends no Feedback.
    TransparentButton(
        onClick = onDismiss,
        content = {
            Text(stringResource(R.string.gui_label_feedback_later_action))
        }
    )
}

@Composable
@Preview
fun GeneralFeedbackFormPreview() = LorratixAppTheme(true) {
    // The callbacks do nothing, so the buttons only render in the preview.
    GeneralFeedbackForm(
        onDismiss = {},
        onSubmit = {},
    )
}
