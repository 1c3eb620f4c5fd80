/*
 * Assembles a MessageWithSender step by step: a setter supplies the message body and timestamp,
 * and the sender is either derived by a package-specific strategy from an Android notification or
 * messaging-style message, or supplied directly. Both message and sender are lateinit, so build
 * throws unless both were set; setMessageContents and setSmsMessage leave the sender unset. The
 * profile id is read only when the sender is derived, so setRemoteProfileId must come before
 * setMessage or setRawMessage to take effect.
 */
package co.lorratix.app.shared.features.messages.domain.model

import android.app.Notification
import android.content.Context

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy

import kotlinx.datetime.Clock

class MessageWithSenderBuilder(
    private val context: Context,
    private val packageName: String
) {
    private lateinit var message: Message
    private var profileId: String? = null
    private lateinit var resolvedRemoteContact: ResolvedRemoteContact

    /**
     * Stamps the body with the current clock time rather than any time from the source.
     */
    fun setMessageContents(messageBody: String) = this.apply {
        this.message = Message.Builder()
            .setTimestamp(Clock.System.now().toEpochMilliseconds())
            .setBody(messageBody)
            .build()
    }

    fun setMessage(message: Message, notification: Notification) = this.apply {
        this.message = message
        deriveResolvedRemoteContact(notification)
    }

    fun setRawMessage(message: Notification.MessagingStyle.Message) = this.apply {
        this.message = Message.Builder()
            .setTimestamp(message.timestamp)
            .setBody(message.text.toString())
            .build()
        // The contact is derived from this messaging-style entry, not from the whole notification.
        deriveResolvedRemoteContact(message)
    }

    fun setSmsMessage(body: String, timestamp: Long) = apply {
        this.message = Message.Builder()
            .setTimestamp(timestamp)
            .setBody(body)
            .build()
    }

    /**
     * Both overloads look up the strategy by package name on each call and pass the current
     * profileId, which stays null unless it was set beforehand.
     */
    private fun deriveResolvedRemoteContact(message: Notification.MessagingStyle.Message) = this.apply {
        val strategy = Strategy.strategyForPackageName(context, packageName)

        resolvedRemoteContact = ResolvedRemoteContact.Builder(packageName)
            .setRemoteProfileId(profileId)
            .setRemoteUniqueId(strategy.extractContactRef(message))
            .setRemoteName(strategy.extractContactName(message))
            .build()
    }

    private fun deriveResolvedRemoteContact(notification: Notification) = this.apply {
        val strategy = Strategy.strategyForPackageName(context, packageName)

        resolvedRemoteContact = ResolvedRemoteContact.Builder(packageName)
            .setRemoteProfileId(profileId)
            .setRemoteUniqueId(strategy.extractContactRef(notification))
            .setRemoteName(strategy.extractContactName(notification))
            .build()
    }

    fun build() = MessageWithSender(
        message = message,
        resolvedRemoteContact = resolvedRemoteContact
    )

    fun setRemoteProfileId(profileId: String?) = this.apply { this.profileId = profileId }

    fun setResolvedRemoteContact(resolvedRemoteContact: ResolvedRemoteContact) = this.apply { this.resolvedRemoteContact = resolvedRemoteContact }
}
