/*
 * Feeds Compose previews page indices as a sequence, from zero up to and including
 * pageContent.size.
 */
package co.lorratix.app.shared.features.tutorial

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class TutorialCarouselPreviewProvider(
  override val values: Sequence<Int> = (0..pageContent.size).asSequence()
) : PreviewParameterProvider<Int>
