/*
 * Renders content in one place that a composable elsewhere supplies: SendToPortal stores it in a
 * shared PortalManager slot while mounted, and Portal reads that slot's state.
 */
package co.lorratix.app.shared.features.common.portal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPortalManager = staticCompositionLocalOf { PortalManager() }

@Composable
fun Portal(id: String) {
    val manager = LocalPortalManager.current
    val content = remember { manager.getPortalContent(id) }
    content?.value?.invoke()
}

@Composable
fun SendToPortal(targetId: String, key: Any? = null, content: @Composable () -> Unit) {
    val manager = LocalPortalManager.current
    // Changing targetId, content or key disposes the old effect, blanking the old slot, before the
    // new content is stored.
    DisposableEffect(targetId, content, key) {
        manager.updatePortalContent(targetId, content)
        onDispose {
            // Clears the slot whether this effect's update created it or found it.
            manager.clearPortalContent(targetId)
        }
    }
}
