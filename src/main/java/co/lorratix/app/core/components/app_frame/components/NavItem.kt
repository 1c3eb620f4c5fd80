/*
 * Describes one navigation entry. Every field is optional or has a default, the icon is an Int
 * such as a drawable resource id, and badgeCount defaults to 0 for items without a badge.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.compose.ui.Modifier

data class NavItem(
    val name: String? = null,
    val route: String? = null,
    val icon: Int? = null,
    @Deprecated("Single icon use only", ReplaceWith("icon"))
    val iconInactive: Int? = null,
    @Deprecated("Single icon use only", ReplaceWith("icon"))
    val iconActive: Int? = null,
    val badgeCount: Int = 0,
    val weight: Float? = null,
    val modifier: Modifier = Modifier,
    val topDivider: Boolean = false,
)
