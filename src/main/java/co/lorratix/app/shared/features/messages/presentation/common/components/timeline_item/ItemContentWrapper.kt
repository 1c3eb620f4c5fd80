/*
 * Runs the given composable content directly within a lazy list item scope.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.ItemContentWrapper(
    content: @Composable () -> Unit
) {
    // No layout or modifier is added around the content; it is called once per composition.
    content()
}
