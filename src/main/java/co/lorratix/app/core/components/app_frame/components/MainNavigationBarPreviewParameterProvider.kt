/*
 * Supplies a single MainNavigationBarData with an empty item list, a null second argument and an
 * empty lambda as the preview input.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class MainNavigationBarPreviewParameterProvider(
    override val values: Sequence<MainNavigationBarData> = sequenceOf(
        MainNavigationBarData(
            emptyList(),
            null, { }
        ),
    ),
) : PreviewParameterProvider<MainNavigationBarData>
