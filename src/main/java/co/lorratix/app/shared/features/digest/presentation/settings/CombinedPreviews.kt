package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes

/** Previews a screen in both modes, at each font scale and on each screen size. */
@PreviewScreenSizes
@PreviewFontScale
@PreviewLightDark
annotation class CombinedPreviews
