/*
 * Declares an RPC request whose "type" tag is ReadNotificationsMessagesRequest.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * notificationKey defaults to null, and the inherited ephemeralCanCleanup is always false.
 */
@Serializable
@SerialName("ReadNotificationsMessagesRequest")
data class ReadNotificationsMessagesRequest(val notificationKey: String? = null) : IRPCRequest()
