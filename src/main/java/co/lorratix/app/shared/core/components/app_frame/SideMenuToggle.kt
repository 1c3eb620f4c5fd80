/*
 * Flips the shared side-menu Boolean state on each call, so open becomes closed and closed becomes
 * open.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.runtime.MutableState

class SideMenuToggle(private val openSideMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openSideMenu.value = !openSideMenu.value
    }
}
