/*
 * Two rounded shapes that use the theme's medium corner size on three corners. MemoShape leaves
 * the bottom-end corner square, and InvertedMemoShape leaves the bottom-start corner square. Both
 * read MaterialTheme, so they must be called during composition.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import co.lorratix.app.ui.theme.dimensions

@Composable
fun MemoShape() = RoundedCornerShape(
    topStart = MaterialTheme.dimensions.mediumSize,
    topEnd = MaterialTheme.dimensions.mediumSize,
    bottomStart = MaterialTheme.dimensions.mediumSize,
)

@Composable
fun InvertedMemoShape() = RoundedCornerShape(
    topStart = MaterialTheme.dimensions.mediumSize,
    topEnd = MaterialTheme.dimensions.mediumSize,
    bottomEnd = MaterialTheme.dimensions.mediumSize,
)
