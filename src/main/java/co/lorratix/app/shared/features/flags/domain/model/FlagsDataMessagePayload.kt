package co.lorratix.app.shared.features.flags.domain.model

import co.lorratix.app.core.util.ETATime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = FlagsDataMessagePayload.Serializer::class)
sealed class FlagsDataMessagePayload {

    @SerialName("data_type")
    abstract val dataType: Type

    /**
     * This is used to differentiate between the various types of data messages we send.
     */
    @Serializable
    enum class Type {
        @SerialName(SharedLocation.dataTypeName) SHARED_LOCATION,
        @SerialName(SharedEta.dataTypeName) SHARED_ETA,
        @SerialName(RequestLocation.dataTypeName) REQUEST_LOCATION,
        @SerialName(RequestEta.dataTypeName) REQUEST_ETA,
        @SerialName(DriverStatus.dataTypeName) DRIVER_STATUS,
        @SerialName(RequestDriverStatus.dataTypeName) REQUEST_DRIVER_STATUS,
        @SerialName(ReminderPayload.dataTypeName) REMINDER_PAYLOAD
    }

    object Serializer : KSerializer<FlagsDataMessagePayload> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FlagsDataMessagePayload")

        override fun serialize(encoder: Encoder, value: FlagsDataMessagePayload) {
            // No class discriminator is added. The payload type travels only in the subclass's own
            // data_type field, which deserialize reads back.
            when (value) {
                is SharedLocation -> SharedLocation.serializer().serialize(encoder, value)
                is SharedEta -> SharedEta.serializer().serialize(encoder, value)
                is RequestLocation -> RequestLocation.serializer().serialize(encoder, value)
                is RequestEta -> RequestEta.serializer().serialize(encoder, value)
                is DriverStatus -> DriverStatus.serializer().serialize(encoder, value)
                is RequestDriverStatus -> RequestDriverStatus.serializer().serialize(encoder, value)
                is ReminderPayload -> ReminderPayload.serializer().serialize(encoder, value)
            }
        }

        override fun deserialize(decoder: Decoder): FlagsDataMessagePayload {
            // Only JSON is supported, because dispatch needs the raw JSON tree. Any other format
            // throws.
            val jsonDecoder = decoder as? JsonDecoder
                ?: throw SerializationException("Unknown decoder type")
            // The whole element is read first so data_type can be looked up wherever it sits among
            // the keys. A non-object element throws IllegalArgumentException rather than
            // SerializationException.
            val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
            // A missing key throws here. A data_type that is an object or array throws from
            // jsonPrimitive.
            val dataType = jsonObject["data_type"]?.jsonPrimitive?.content
                ?: throw SerializationException("Unknown FlagsDataMessagePayload data_type")

            return when (dataType) {
                // The subclass is chosen by matching the raw data_type text against each
                // dataTypeName. Each branch decodes with the default Json instance, not the
                // caller's decoder settings, so any key the subclass does not declare makes
                // decoding fail.
                SharedLocation.dataTypeName -> Json.decodeFromJsonElement(SharedLocation.serializer(), jsonObject)
                SharedEta.dataTypeName -> Json.decodeFromJsonElement(SharedEta.serializer(), jsonObject)
                RequestLocation.dataTypeName -> Json.decodeFromJsonElement(RequestLocation.serializer(), jsonObject)
                RequestEta.dataTypeName -> Json.decodeFromJsonElement(RequestEta.serializer(), jsonObject)
                DriverStatus.dataTypeName -> Json.decodeFromJsonElement(DriverStatus.serializer(), jsonObject)
                RequestDriverStatus.dataTypeName -> Json.decodeFromJsonElement(RequestDriverStatus.serializer(), jsonObject)
                ReminderPayload.dataTypeName -> Json.decodeFromJsonElement(ReminderPayload.serializer(), jsonObject)

                else -> throw SerializationException("Unknown FlagsDataMessagePayload data_type: $dataType")
            }
        }
    }

    /**
     * this data message is sent when we want to follow the other users location
     */
    @Serializable
    data class SharedLocation(
        @SerialName("data_type")
        override val dataType: Type = Type.SHARED_LOCATION,

        var latitude: Double,
        var longitude: Double,
        /**
        * How long this data is valid.
        */
        var timeout: Long = -1,
        var timestamp: Long = -1,
        var isSilent: Boolean = false,
        var isSystemLocation: Boolean = true,
    ) : FlagsDataMessagePayload(){
        companion object{
            const val dataTypeName = "shared_location"
        }

    }

    /**
     * this data message is sent when we only want to send the other user the shared ETA,
     * but not the underlying map location for that data point.
     */
    @Serializable
    data class SharedEta(
        @SerialName("data_type")
        override val dataType: Type = Type.SHARED_ETA,
        /**
         * This is in ISO date format so we can send it as a string over json and it can be parsed back into a datetime object later
         */
        var eta: String = "",
        /**
        * How long this data is valid.
        */
        var timeout: Int = -1,
        var timestamp: Long = -1,
        var isSilent: Boolean = false,
    ) : FlagsDataMessagePayload(){

        /**
         * This is computed once, when the object is built, and is not serialized. Assigning eta
         * later leaves etaTime unchanged, so build a new instance (for example with copy) instead.
         */
        @Transient
        val etaTime = ETATime.fromISODateTimeString(eta)

        companion object{
            const val dataTypeName = "shared_eta"
        }
    }

    /**
     * this data message is sent when we want the other user to share their location with us
     */
    @Serializable
    data class RequestLocation(
        @SerialName("data_type")
        override val dataType: Type = Type.REQUEST_LOCATION,
        var message: String? = null,
    ) : FlagsDataMessagePayload(){
        companion object{
            const val dataTypeName = "request_location"
            const val updateLocationMessage = "UpdateLocation"
        }
    }

    /**
     * this data message is sent when we want the other user to only share the ETA, not their actual location
     */
    @Serializable
    data class RequestEta(
        @SerialName("data_type")
        override val dataType: Type = Type.REQUEST_ETA,
        var message: String? = null,
    ) : FlagsDataMessagePayload(){
        companion object{
            const val dataTypeName = "request_eta"
            const val updateEtaMessage = "UpdateETA"
        }
    }

    /**
     * this data message carries the driver status of the other user
     */
    @Serializable
    data class DriverStatus(
        @SerialName("data_type")
        override val dataType: Type = Type.DRIVER_STATUS,
        val status: String? = null,
    ) : FlagsDataMessagePayload(){
        companion object{
            const val dataTypeName = "driver_status"
        }

        /**
         * This is re-derived from status on every read, and a null status is passed through as is.
         */
        val statusType: DriverStatusPayloadType?
            get() = DriverStatusPayloadType.fromStatusStringNullable(status)
    }

    /**
     * this data message is sent when we want the other user to send their driver status
     */
    @Serializable
    data class RequestDriverStatus(
        @SerialName("data_type")
        override val dataType: Type = Type.REQUEST_DRIVER_STATUS,
    ) : FlagsDataMessagePayload(){
        companion object{
            const val dataTypeName = "request_driver_status"
        }
    }

    /**
     * this data message is sent when we want to be reminded at some point
     * @param expiration this is when the reminder should be fired.
     * @param isSpecificTime this is if the expiration is a specific time or not (an example of one that isn't a specific time is in an hour)
     */
    @Serializable
    data class ReminderPayload(
        @SerialName("data_type")
        override val dataType: Type = Type.REMINDER_PAYLOAD,
        val isSpecificTime: Boolean? = null,
        val expiration: Long? = -1,
    ) : FlagsDataMessagePayload(){
        companion object{
            const val dataTypeName = "reminder_payload"
        }
    }



    /**
     * A fresh Json with default settings is built on each call.
     */
    // Defaults are encoded, so data_type (a default in every subclass) travels.
    fun toJson() = Json{ encodeDefaults = true }.encodeToString(Serializer, this)

    companion object{
        // A null input, malformed JSON, or an unknown data_type all give null, since every
        // Throwable from decoding is caught.
        fun fromJson(jsonString: String?):FlagsDataMessagePayload?{
            return if(jsonString != null){
                val json = Json{}
                val payload = try{
                    json.decodeFromString(Serializer, jsonString)
                } catch (e: Throwable){
                    return null
                }
                // The casts sit outside the try, so a ClassCastException here propagates instead
                // of turning into null. The when is exhaustive over Type, so a new enum entry
                // needs a branch here.
                when(payload.dataType){
                    Type.SHARED_LOCATION -> payload as SharedLocation
                    Type.SHARED_ETA -> payload as SharedEta
                    Type.REQUEST_LOCATION -> payload as RequestLocation
                    Type.REQUEST_ETA -> payload as RequestEta
                    Type.DRIVER_STATUS -> payload as DriverStatus
                    Type.REQUEST_DRIVER_STATUS -> payload as RequestDriverStatus
                    Type.REMINDER_PAYLOAD -> payload as ReminderPayload
                }
            }
            else{
                null
            }
        }
    }
}
