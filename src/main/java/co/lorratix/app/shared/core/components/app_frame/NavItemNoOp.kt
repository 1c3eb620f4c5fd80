/*
 * A lambda that accepts a NavItem, ignores it and does nothing.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.components.app_frame.components.NavItem

val NavItemNoOp: (NavItem) -> Unit = {}
