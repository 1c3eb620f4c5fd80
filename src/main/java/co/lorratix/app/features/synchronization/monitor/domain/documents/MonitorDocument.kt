package co.lorratix.app.features.synchronization.monitor.domain.documents

import kotlinx.serialization.Serializable

/**
 * The monitor document of a signed-in device (collection "monitor", id = its uid). Peers ask for
 * attention by adding their session id to [peerRequests]; the device clears the map once read.
 */
@Serializable
data class MonitorDocument(
    val peerRequests: HashMap<String, SessionMeta>? = null,
)
