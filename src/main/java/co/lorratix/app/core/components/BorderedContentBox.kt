/*
 * Draws caller content inside a rounded outline, with an optional title laid over the top edge of
 * that outline. When isFocused is true, the border widens from 1dp to 2dp, and both the border and
 * the title switch to the theme's primaryVariant colour, ignoring borderColor. The preview
 * function wraps it in the app theme and feeds it a title and focus state from a preview parameter
 * provider.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun BorderedContentBox(
    modifier: Modifier = Modifier,
    padding: Dp = MaterialTheme.dimensions.contentBoxPaddingHorizontal,
    borderRadius: Dp = MaterialTheme.dimensions.roundedContentBoxCorner,
    borderColor: Color = MaterialTheme.themeColors.onBackground,
    title: String? = null,
    isFocused: Boolean = false,
    content: @Composable () -> Unit,
) {
    // This outer Box takes no modifier, so it only stacks the title over the bordered box. The
    // caller's modifier and padding apply to the inner Box alone.
    Box {
        Box(
            modifier = modifier
                .border(
                    width = if (isFocused) 2.dp else 1.dp,
                    color = if (isFocused) MaterialTheme.themeColors.primaryVariant else borderColor,
                    shape = RoundedCornerShape(borderRadius)
                )
                .padding(padding)
        ) {
            // The Column stacks several children emitted by content vertically instead of
            // overlapping them.
            Column {
                content()
            }
        }
        // Title sits on top of the border line, masked by the background colour
        if(!title.isNullOrEmpty()) {
            // This runs only for a non-empty title. The horizontal offset comes from the theme,
            // but the -7dp vertical lift is fixed and does not follow changes to border width.
            Text(
                text = title,
                modifier = Modifier
                    .offset(MaterialTheme.dimensions.roundedContentBoxHeadingOffset, (-7).dp)
                    .background(MaterialTheme.themeColors.background),
                style = MaterialTheme.typography.overline.copy(
                    color = if(isFocused) MaterialTheme.themeColors.primaryVariant else MaterialTheme.themeColors.onBackground
                )
            )
        }

    }
}

@Composable
@Preview(showBackground = true)
fun BorderedContentBoxPreview(
    @PreviewParameter(BorderedContentBoxPreviewProvider::class)
    content: BorderedContentBoxPreviewData
) {
    LorratixAppTheme(true) {
        // The background here matches the colour behind the title, so the title's masking patch
        // blends in.
        Box(
            modifier = Modifier
                .background(MaterialTheme.themeColors.background)
                .padding(MaterialTheme.dimensions.detailViewPadding)
        ) {
            BorderedContentBox(
                title = content.title,
                isFocused = content.isFocused
            ) {
                BorderedContentBoxPreviewContent(content)
            }
        }
    }
}
