/*
 * Serializable reply to a resume-session request, tagged by a "type" key with value
 * "ResumeSessionResponse"; every field has a default, so omitted keys decode as false, 0 or null.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("ResumeSessionResponse")
@JsonClassDiscriminator("type")
data class ResumeSessionResponse(val accepted: Boolean = false,
                                 val cancelled: Boolean = false,
                                 val errorCode: Int? = 0,
                                 val timestamp: Long? = null): IRPCResponse(true) {
    companion object {
        /**
         * An errorCode value kept apart from the default 0 that an omitted errorCode decodes to.
         */
        const val ERROR_CODE_INVALID_CODE = -1
    }
}
