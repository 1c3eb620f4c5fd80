/*
 * Mutable holder for nav items, an optional NavController and the click callback.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.navigation.NavController

data class MainNavigationBarData(
    var items: List<NavItem>,
    var navController: NavController?,
    var onItemClick: ((NavItem) -> Unit)
)
