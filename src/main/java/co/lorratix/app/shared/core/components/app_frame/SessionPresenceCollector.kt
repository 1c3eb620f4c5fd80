/*
 * Turns a stream of optional session information into presence flags. Each value is forwarded as
 * true when present and false when null.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.synchronization.device.SessionInformation
import kotlinx.coroutines.flow.FlowCollector

class SessionPresenceCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<SessionInformation?> {
    override suspend fun emit(value: SessionInformation?) = collector.emit(value != null)
}
