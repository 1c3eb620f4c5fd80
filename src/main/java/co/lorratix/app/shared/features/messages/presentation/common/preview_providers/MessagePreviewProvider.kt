/*
 * Supplies two sample messages as Compose preview parameters, each built from defaults that a
 * shared counter varies.
 */
package co.lorratix.app.shared.features.messages.presentation.common.preview_providers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.features.messages.domain.model.Message

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

data class MessagePreviewProvider(
    override val values: Sequence<Message> = sequenceOf(
        buildMessage(),
        buildMessage()
    )
) : PreviewParameterProvider<Message> {

    companion object {
        private var counter = 0
        /**
         * Body is evaluated before timestamp, so the first default call gives "Hello World 0" at
         * now and the second gives "Hello World 1" 60000 ms earlier. Passing a timestamp skips the
         * increment.
         */
        fun buildMessage(
            body: String = "Hello World $counter",
            timestamp: Long = System.currentTimeMillis() - counter++ * 60000,
            isRead: Boolean = true
        ) =
            Message(body = body, timestamp = timestamp, isRead = isRead)
    }
}
