/*
 * Converts message records between their wire form and the domain model. Incoming mapping picks a
 * content variant from the type string and builds sender and recipient through the user mapper.
 * Outgoing mapping sends only content, type and thread.
 */
package co.lorratix.app.shared.features.flags.data.mappers

import co.lorratix.app.shared.features.flags.data.remote.FlagsMessageDto
import co.lorratix.app.shared.features.flags.data.remote.FlagsUserDto
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageInvitation
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo

// MARK: - Message Mapping
fun FlagsMessageDto.toFlagMessage(): FlagsMessage? {
    // Unrecognised type strings fall back to a plain statement rather than failing.
    val messageTypeEnum = when (messageType) {
        "statement" -> FlagsMessageStatement(content)
        "yes_no" -> FlagsMessageYesNo(content)
        "data" -> {
            // A data payload that fails to parse drops the whole message by returning null.
            val dataMessage = FlagsDataMessagePayload.fromJson(content) ?: return null
            FlagsDataMessage(dataMessage)
        }
        "invitation" -> FlagsMessageInvitation(content)
        "multiple_choice" -> FlagsMessageMultipleChoice.fromJson(content)
        else -> FlagsMessageStatement(content)
    }
    
    return FlagsMessage(
        id = id,
        content = messageTypeEnum,
        sender = FlagsUserDto(identifier = senderIdentifier ?: "unknown").toFlagUser(),
        recipient = FlagsUserDto(identifier = recipientIdentifier ?: "unknown").toFlagUser(),
        threadId = threadId,
        timestamp = createdAt?.toEpochMilliseconds()
    )
}

fun FlagsMessage.toDto(): FlagsMessageDto {
    return FlagsMessageDto(
        content = content.toDto(),
        messageType = content.typeParam,
        threadId = threadId
    )
}
