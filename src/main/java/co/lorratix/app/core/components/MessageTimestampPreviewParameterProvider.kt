/*
 * Supplies three epoch-second values for the timestamp preview: now, one day ago and two days ago.
 */
package co.lorratix.app.core.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.Instant
import java.time.temporal.ChronoUnit

class MessageTimestampPreviewParameterProvider : PreviewParameterProvider<Long> {
    /**
     * Captured once, so all three values are offsets from the same instant.
     */
    private val instantNow = Instant.now()

    override val values = sequenceOf(
        instantNow.epochSecond,
        instantNow.minus(1, ChronoUnit.DAYS).epochSecond,
        instantNow.minus(2, ChronoUnit.DAYS).epochSecond
    )
}
