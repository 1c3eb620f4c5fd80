/*
 * Describes the JSON shape of one partner message and decodes it with the default Json instance.
 */
package co.lorratix.app.shared.features.partner_channel.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class PartnerMessageDto(
    val id: String,
    @SerialName("Header") val header: String?,
    @SerialName("Body") val body: String?,
    @SerialName("HeaderEnglish") val headerEnglish: String?,
    @SerialName("BodyEnglish") val bodyEnglish: String?,
    @SerialName("CreatedTime") val createdTime: String,
    @SerialName("IsPublic") val isPublic: Boolean,
    @SerialName("RecieverId") val receiverId: Int,
    @SerialName("PrivateIsSent") val privateIsSent: Boolean,
    @SerialName("LifeSpanInSeconds") val lifeSpanInSeconds: Int
) {
    companion object {
        fun fromJson(json: String): PartnerMessageDto {
            // The default Json throws SerializationException on keys not declared here and on any
            // missing key, including the nullable fields, because none has a default value.
            return Json.decodeFromString<PartnerMessageDto>(string = json)
        }
    }
}
