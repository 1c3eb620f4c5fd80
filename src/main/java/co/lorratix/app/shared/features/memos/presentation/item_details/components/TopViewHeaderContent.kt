/*
 * Fills the top header with HeaderContactWithPackageView, passing the theme's widget tile color as
 * its background and the driver status drawable as its icon.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.themeColors

@Composable
internal fun TopViewHeaderContent() {
    HeaderContactWithPackageView(
        backgroundColor = MaterialTheme.themeColors.widgetTileColor,
        icon = R.drawable.ic_driver_status,
    )
}
