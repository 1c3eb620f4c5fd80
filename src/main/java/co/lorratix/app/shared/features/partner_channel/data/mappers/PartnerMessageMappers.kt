/*
 * Converts a decoded partner message into the domain model.
 */
package co.lorratix.app.shared.features.partner_channel.data.mappers

import co.lorratix.app.shared.features.partner_channel.data.remote.PartnerMessageDto
import co.lorratix.app.shared.features.partner_channel.domain.model.PartnerMessage
import java.time.Instant

fun PartnerMessageDto.toPartnerMessage(): PartnerMessage {
    // Instant.parse accepts only ISO-8601 instant text and throws DateTimeParseException
    // otherwise.
    val instant: Instant = Instant.parse(this.createdTime)
    // Title and body each take the first non-null of the plain field, its English variant, then an
    // empty string.
    return PartnerMessage(
        id = this.id,
        title = (this.header ?: this.headerEnglish ?: ""),
        body = (this.body ?: this.bodyEnglish ?: ""),
        timestamp = instant.toEpochMilli()
    )
}
