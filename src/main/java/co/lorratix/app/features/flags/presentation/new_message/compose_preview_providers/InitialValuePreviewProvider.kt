/*
 * Supplies sample strings to Compose previews that take a String parameter, so each annotated
 * preview renders once per value.
 */
package co.lorratix.app.features.flags.presentation.new_message.compose_preview_providers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class InitialValuePreviewProvider : PreviewParameterProvider<String> {

  /**
   * Ranges from an empty string to a multi-sentence text, so previews show empty, short and long
   * wrapping input.
   */
  override val values: Sequence<String> = sequenceOf(
      "",
      "Cheese please!",
      "Oh! Meltingly delicious cheese - perfect for any dish!",
      "From sharp cheddar to creamy brie, cheese adds flavor and texture to any meal.",
      "Whether on a pizza or a charcuterie board, cheese always brings its unique taste",
      "Cheese is not just a food, it's an experience. Every bite brings new sensations and flavors, making it a beloved treat around the world."
    )
}
