/*
 * Serializable request that carries a share flag, a phone number, optional coordinates and an
 * optional expiry.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Latitude, longitude and expiry may be null, and the SerialName string marks this subtype when it
 * is encoded as an IRPCRequest.
 */
@Serializable
@JsonClassDiscriminator("type")
@SerialName("SendLocationRequest")
class SendLocationRequest(
    val isShare: Boolean,
    val phoneNumber: String,
    val latitude: Double?,
    val longitude: Double?,
    val expiry: Int?
) : IRPCRequest()
