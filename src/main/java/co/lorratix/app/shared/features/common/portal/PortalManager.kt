/*
 * Keeps one observable composable slot per string id, so writing a slot makes any Portal reading
 * it recompose.
 */
package co.lorratix.app.shared.features.common.portal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PortalManager {
    private val portals = mutableMapOf<String, MutableState<@Composable () -> Unit>>()

    /**
     * Returns true only when the id had no slot and one was made.
     */
    fun updatePortalContent(id: String, content: @Composable () -> Unit): Boolean {
        val portal = portals[id]
        if (portal != null) {
            portal.value = content
            return false
        } else {
            portals[id] = mutableStateOf(content)
            return true
        }
    }

    fun removePortal(id: String) {
        portals.remove(id)
    }

    fun clearPortalContent(id: String) {
        portals[id]?.let { it.value = {} }
    }

    fun getPortalContent(id: String): MutableState<@Composable () -> Unit>? {
        // A reader arriving before any sender gets an empty slot that later updates fill in place.
        if (portals[id] == null) {
            portals[id] = mutableStateOf({})
        }
        return portals[id]
    }
}
