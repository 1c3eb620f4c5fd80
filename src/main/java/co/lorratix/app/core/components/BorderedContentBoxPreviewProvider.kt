/*
 * Feeds three preview cases to a composable preview through a parameter provider: short content
 * with no title, a titled long paragraph, and a titled case marked as focused.
 */
package co.lorratix.app.core.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class BorderedContentBoxPreviewProvider :
    PreviewParameterProvider<BorderedContentBoxPreviewData> {
    /**
     * Each entry becomes its own preview render, in this order.
     */
    override val values: Sequence<BorderedContentBoxPreviewData> = sequenceOf(
        BorderedContentBoxPreviewData(
            title = null,
            content = "This is some content"
        ),
        BorderedContentBoxPreviewData(
            title = "This is the title",
            content = "Fromage frais fromage frais fondue. Port-salut cheese slices say cheese " +
                    "say cheese cow st. agur blue cheese airedale fromage frais."
        ),
        BorderedContentBoxPreviewData(
            title = "This is the title",
            content = "Something else here",
            isFocused = true
        )
    )
}
