package co.lorratix.app.features.synchronization.monitor.domain.documents

import kotlinx.serialization.Serializable

/**
 * What a peer stores with its session id in [MonitorDocument.peerRequests]. Only the session id
 * (the map key) is read; the request itself is in the session document's commands.
 */
@Serializable
class SessionMeta
