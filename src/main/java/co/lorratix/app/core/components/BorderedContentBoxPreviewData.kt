/*
 * Holds one preview case: an optional title, body text and a focus flag.
 */
package co.lorratix.app.core.components

data class BorderedContentBoxPreviewData(
    val title: String?,
    val content: String,
    val isFocused: Boolean = false
)
