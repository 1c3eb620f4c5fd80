/*
 * Note list entry that can also turn itself into notification models. toNotificationWithRelation
 * fills a builder with the note's id, text, updated time and notification state.
 * toNotificationWithSender builds on that result, sets its type to PARTNER and pairs it with a
 * contact that carries only the notes package name.
 */
package co.lorratix.app.shared.features.memos.domain.models

import android.content.Context
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import java.util.Date

/**
 * Because this is a data class holding a mutable isSelected, toggling selection changes equals and
 * hashCode, so an item used as a set or map key should not be re-selected while stored there.
 */
data class NoteItem(
    override val id: Long,
    override val text: String,
    override val completed: Boolean,
    override val updated: Date,
    override val isRead: Boolean,
    override val notificationState: Int,
    override var isSelected: Boolean
) : INoteItem {

    /**
     * The title comes from resources and the time argument is the current time. The same fixed
     * "co.lorratix.app.notes" string is used as the sender in toNotificationWithSender.
     */
    fun toNotificationWithRelation(context: Context): NotificationWithRelation {
        // A new builder is created on every call, so each call returns a separate
        // NotificationWithRelation object.
        return NotificationWithRelationBuilder().setContext(context).setMemoMessage(
            id,
            context.getString(R.string.gui_label_notes),
            text,
            updated.time,
            "co.lorratix.app.notes",
            notificationState,
            "",
            false,
            Date().time
        )
            .build()
    }

    fun toNotificationWithSender(context: Context): NotificationWithSender {
        val notificationWithRelation = toNotificationWithRelation(context)
        // The type is set on the built notification object itself, so it overrides whatever type
        // the builder assigned.
        notificationWithRelation.notification.type = NotificationType.PARTNER
        // The sender contact has only packageName set, and the second ResolvedRemoteContact
        // argument is null.
        return NotificationWithSender(
            notificationWithRelation.notification,
            ResolvedRemoteContact(
                RemoteContact(
                    packageName = "co.lorratix.app.notes"
                ), null
            )
        )
    }

}
