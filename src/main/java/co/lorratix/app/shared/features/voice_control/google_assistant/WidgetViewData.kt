package co.lorratix.app.shared.features.voice_control.google_assistant

import android.graphics.drawable.Icon

/**
 * What the assistant widget shows of one notification: sender, app, subject and text.
 */
data class WidgetViewData(
    val senderName: String?,
    val provider: String,
    val text: String,
    val longText: String?,
    val providerIcon: Icon?,
)
