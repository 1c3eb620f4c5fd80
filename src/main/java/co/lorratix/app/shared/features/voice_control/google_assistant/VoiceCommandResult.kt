/*
 * Bundles a voice command's outcome: a required speech reply, plus notifications and remote views
 * that both default to null.
 */
package co.lorratix.app.shared.features.voice_control.google_assistant

import android.widget.RemoteViews

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation

data class VoiceCommandResult(
    var notifications: List<NotificationWithRelation>? = null,
    var tts: TTS,
    var views: RemoteViews? = null
)
