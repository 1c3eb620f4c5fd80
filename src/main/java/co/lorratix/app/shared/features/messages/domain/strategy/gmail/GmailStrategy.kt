/*
 * Turns Gmail notifications into contact details and summaries on top of the shared single-message
 * strategy. The sender address comes from the first person in the notification's people list, and
 * the display name comes from its title. generateSummary lets the parent build the text without a
 * leader and then picks a leader from the summary type. generateSummaryForReadOut uses the raw
 * notification text directly.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.gmail

import android.app.Notification
import android.app.Person
import android.content.Context

import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.SingleMessageStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy.MessageSummary

class GmailStrategy(context: Context) : SingleMessageStrategy(context) {

    override val packageName = "com.google.android.gm"
    override val friendlyMessageType = "email"
    override val providerName = "Gmail " + super.providerName
    override val prefixedFriendlyMessageType: String by lazy {
        "an $friendlyMessageType"
    }

    override fun extractContactRef(notification: Notification): String? {
        // Strips the first "mailto:" prefix from the first listed person's URI; the result is null
        // when there is no person or that person has no URI.
        return getSender(notification)?.uri?.replaceFirst("mailto:", "")
    }

    override fun extractContactName(notification: Notification): String? {
        return notification.extras.getString(Notification.EXTRA_TITLE)
    }

    private fun getSender(notification: Notification): Person? {
        val people = notification.extras.getParcelableArrayList<Person>(Notification.EXTRA_PEOPLE_LIST)
        // An empty or absent people list yields null instead of an index error.
        return if (people != null && people.size > 0) {
            people[0]
        } else null
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        TODO("Not yet implemented")
    }

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other;
    }

    override fun generateSummary(notificationWithRelation: NotificationWithRelation, withLeader: Boolean, displayOption: SummaryDisplayOption?): MessageSummary {
        // The parent is always asked for no leader, so this class alone picks the wording;
        // displayOption is passed through unchanged.
        var summary = super.generateSummary(notificationWithRelation, withLeader = false, displayOption)

        if (withLeader) {
            // Specific and fallback summaries share one leader, while a NONE summary is introduced
            // as the subject.
            val leader = when (summary.type) {
                MessageSummary.SummaryType.SPECIFIC,
                MessageSummary.SummaryType.FALLBACK -> "with the summary: "
                MessageSummary.SummaryType.NONE -> "with the subject: "
            }
            summary = summary.copy(leader = leader)
        }

        return summary
    }

    fun generateSummaryForReadOut(notificationWithRelation: NotificationWithRelation, withLeader: Boolean, displayOption: SummaryDisplayOption?): MessageSummary {
        val text = notificationWithRelation.notification.text
        // Bypasses the parent's summary logic: null text becomes an empty body with an empty
        // leader, and displayOption is ignored.
        var summary = MessageSummary(text ?: "", "", MessageSummary.SummaryType.NONE)

        if (withLeader) {
            // A leader is added only when the text is not blank. Since the type is always NONE here,
            // that leader is "with the subject: ".
            if (!text.isNullOrBlank()) {
                val leader = when (summary.type) {
                    MessageSummary.SummaryType.SPECIFIC,
                    MessageSummary.SummaryType.FALLBACK -> "with the summary: "
                    MessageSummary.SummaryType.NONE -> "with the subject: "
                }
                summary = summary.copy(leader = leader)
            }
        }

        return summary
    }
}
