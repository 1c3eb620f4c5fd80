/*
 * Assembles a NotificationWithRelation from one of several sources: a parsed status bar
 * notification, an SMS, an SMS reply, a partner message, a flags or flags data message, or a memo.
 * Each source setter writes the same three pieces of builder state: the notification, the list of
 * messages and the resolved contact. build then returns a message-with-senders wrapper for
 * MESSAGING notifications and a single-sender wrapper for every other type. Context must be set
 * before any setter that reads it, and a source setter must run before build or the lazy
 * properties, because the notification is lateinit.
 */
package co.lorratix.app.shared.features.messages.domain.model

import android.content.Context
import android.service.notification.StatusBarNotification
import co.lorratix.app.assets.R
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.partner_channel.domain.model.PartnerMessage
import kotlinx.datetime.Clock

/**
 * The builder is stateful and is not reset between calls, so messages appended by one setter stay
 * in the list when another setter runs on the same instance.
 */
class NotificationWithRelationBuilder: WithPreferencesManager {
    /**
     * Nullable because setContext supplies it; setters either check it and throw
     * IllegalStateException or dereference it with !!, so a missing context fails at the first
     * setter that needs it.
     */
    override var context: Context? = null

    /**
     * Reading this before any source setter has assigned it throws
     * UninitializedPropertyAccessException, and that includes calls to build and the lazy
     * properties below.
     */
    private lateinit var notification: Notification
    /**
     * Only ever appended to, so calling setSmsMessage twice yields two messages in the built
     * result.
     */
    private val messages = mutableListOf<MessageWithSender>()
    private var resolvedRemoteContact: ResolvedRemoteContact? = null

    private var contactUseCases: ContactUseCases? = null
    private var inputUseCases: InputUseCases? = null

    /**
     * Lazy, so the value is captured on first read; replacing the notification afterwards does not
     * change what this reports.
     */
    val isNotificationGrouped: Boolean by lazy {
        notification.isGrouped
    }
    val notificationHasCorrectChannel: Boolean by lazy {
        notification.hasCorrectChannel
    }

    fun setContext(context: Context): NotificationWithRelationBuilder {
        this.context = context

        return this
    }

    /**
     * Parses the status bar notification, extracts messages through the package strategy, and
     * resolves a single contact only when no messages were found.
     */
    fun setStatusBarNotification(statusBarNotification: StatusBarNotification) : NotificationWithRelationBuilder {
        if (context == null) {
            throw IllegalStateException("Builder requires a context when assigning a StatusBarNotification")
        }

        setNotification(
            NotificationParser.instanceFor(context!!, statusBarNotification).parse()
        )

        assignMessages()

        // With no extracted messages, a contact is needed so that build can produce a
        // NotificationWithSender for non-MESSAGING types, which otherwise throw for lack of a
        // contact.
        if (messages.isEmpty()) {
            assignContact()
        }

        return this
    }

    private fun assignMessages(): NotificationWithRelationBuilder {
        if (context == null) {
            throw IllegalStateException("Builder requires a context when assigning messages")
        }
        // The strategy is chosen from the parsed notification itself, so parsing must happen
        // before this call.
        val strategy = notification.getStrategy(context!!)

        val extractedMessages = strategy.getMessages(this.notification)

        this.messages.addAll(extractedMessages)

        return this
    }

    private fun assignContact(): NotificationWithRelationBuilder {
        if (context == null) {
            throw IllegalStateException("Builder requires a context when assigning a contact")
        }

        // If raw or its inner notification is null, the !! dereferences below throw
        // NullPointerException.
        val systemNotification: android.app.Notification? = this.notification.raw?.notification
        val strategy = Strategy.strategyForPackageName(context!!, this.notification.packageName)

        // The contact's profile id falls back to the strategy's contact reference when the parsed
        // notification has none, and the unique id always comes from that reference.
        this.resolvedRemoteContact = ResolvedRemoteContact.Builder(this.notification.packageName)
            .setRemoteProfileId(this.notification.profileId ?: strategy.extractContactRef(systemNotification!!))
            .setRemoteUniqueId(strategy.extractContactRef(systemNotification!!))
            .setRemoteName(strategy.extractContactName(systemNotification))
            .build()

        return this
    }

    /**
     * Requires setSmsContactInfo first, because the contact is dereferenced with !! below; the
     * title falls back to the address when the contact has no name, e.g. address "555" with no
     * name gives key "sms:555" and title "555".
     */
    fun setSmsMessage(address: String, text: String, timestamp: Long): NotificationWithRelationBuilder {
        this.notification = Notification(packageName = "system.sms",
                               key = "sms:${address}",
                               title = resolvedRemoteContact?.remoteContact?.name ?: address,
                               text = text,
                               type = NotificationType.MESSAGING,
                               profileId = address,
                               timestamp = timestamp)

        if (this.context == null) {
            throw IllegalStateException("Builder requires a context when assigning an SMS")
        }
        val message = MessageWithSenderBuilder(this.context!!, this.notification.packageName)
            .setResolvedRemoteContact(this.resolvedRemoteContact!!)
            .setRemoteProfileId(this.notification.profileId)
            .setSmsMessage(text, timestamp)
            .build()

        this.messages.add(message)

        return this
    }

     /**
      * Builds the SMS contact with the phone number as both profile and unique id; it must run
      * before setSmsMessage, which reads the contact it stores.
      */
     fun setSmsContactInfo(androidContactId: String?, phoneNumber: String, name: String?): NotificationWithRelationBuilder {
        val contactBuilder = ResolvedRemoteContact.Builder("system.sms")
            .setRemoteProfileId(phoneNumber)
            .setRemoteUniqueId(phoneNumber)
            .setRemoteName(name)

        if (androidContactId != null) contactBuilder.setAndroidContactId(androidContactId)

        this.resolvedRemoteContact = contactBuilder.build()

        return this
    }

    /**
     * The title is read from whatever contact was set before this call, and that contact is then
     * replaced by one with fixed profile and unique ids; the timestamp is the current time.
     */
    fun setSmsReply(phoneNumber: String, messageBody: String): NotificationWithRelationBuilder {

        this.notification = Notification(packageName = "system.sms",
                               key = "sms:${phoneNumber}",
                               title = resolvedRemoteContact?.remoteContact?.name ?: phoneNumber,
                               text = messageBody,
                               timestamp = Clock.System.now().toEpochMilliseconds(),
                               type = NotificationType.MESSAGING,
                               profileId = phoneNumber)

        val contact = ResolvedRemoteContact.Builder("system.sms")
            .setRemoteProfileId("00000000")
            .setRemoteUniqueId("00000000").build()

        this.resolvedRemoteContact = contact

        val message = MessageWithSenderBuilder(context!!, notification.packageName)
            .setResolvedRemoteContact(contact)
            .setRemoteProfileId(notification.profileId)
            .setMessageContents(messageBody)
            .build()

        this.messages.add(message)

        return this
    }

    /**
     * Package name and title come from string resources; the PARTNER type makes build return a
     * NotificationWithSender using the contact set below.
     */
    fun setPartnerMessage(partnerMessage: PartnerMessage): NotificationWithRelationBuilder {
        this.notification = Notification(packageName = context!!.resources.getString(R.string.partner_app_package),
                               key = partnerMessage.id,
                               title = context!!.resources.getString(R.string.partner_app_name),
                               text = partnerMessage.title,
                               longText = partnerMessage.body,
                               timestamp = partnerMessage.timestamp,
                               lastUpdatedAt = partnerMessage.timestamp,
                               type = NotificationType.PARTNER)

        this.setPartnerMessageContactInfo()

        return this
    }

    /**
     * The package name serves as the unique id, and no profile id is set.
     */
    private fun setPartnerMessageContactInfo() {
        val packageName = context!!.getString(R.string.partner_app_package)

        this.resolvedRemoteContact = ResolvedRemoteContact.Builder(packageName)
            .setRemoteUniqueId(packageName)
            .setRemoteName(context!!.getString(R.string.partner_app_name))
            .build()
    }

    /**
     * The title falls back to "unknown" when name is null, and the timestamp falls back to the
     * current time when the message carries none.
     */
    fun setFlagsMessage(flagsMessage: FlagsMessage,
                        androidContactId: String?,
                        phoneNumber: String,
                        name: String?,
                        isOwner: Boolean,
                        systemContact: SystemContact?): NotificationWithRelationBuilder {
        this.notification = Notification(
            packageName = "co.lorratix.app.flags",
            key = flagsMessage.toKey(),
            title = name ?: "unknown",
            longText = when (flagsMessage.content) {
                is FlagsMessageMultipleChoice -> flagsMessage.content.asString()
                else -> flagsMessage.content.asString()
            },
            flagsMessageType = flagsMessage.content.typeParam,
            flagsMessagePayload = flagsMessage.content.toDto(),
            flagsMessageThreadId = flagsMessage.threadId,
            type = NotificationType.FLAG,
            isFromOwner = isOwner,
            timestamp = flagsMessage.timestamp ?: System.currentTimeMillis(),
            lastUpdatedAt = flagsMessage.timestamp ?: System.currentTimeMillis()
        )

        // Sets the contact so that build, which takes the non-MESSAGING branch for FLAG
        // notifications, has a sender.
        setFlagsContactInfo(androidContactId = androidContactId,
                            phoneNumber = phoneNumber,
                            name = name,
                            systemContact = systemContact)

        return this
    }

    /**
     * The key joins timestamp, package and memo id, e.g. 1000, "pkg" and 7 give "1000:pkg:7"; the
     * contact is made directly from the title and package without a builder, and no context is
     * read.
     */
    fun setMemoMessage(memoId: Long,
                       title: String,
                       text: String,
                       timestamp: Long,
                       packageRegistry: String,
                       state: Int,
                       tag: String,
                       isSpecificTime: Boolean,
                       expiration: Long): NotificationWithRelationBuilder {
        this.notification = Notification(
            notificationId = memoId,
            key = "$timestamp:$packageRegistry:$memoId",
            packageName = packageRegistry,
            title = title,
            text = text,
            flagsMessagePayload = FlagsDataMessagePayload.ReminderPayload(isSpecificTime = isSpecificTime, expiration = expiration).toJson(),
            state = state,
            tag = tag,
            timestamp = timestamp,
            lastUpdatedAt = timestamp
        )

        this.resolvedRemoteContact = ResolvedRemoteContact(
            RemoteContact(name = title,
                        packageName = packageRegistry),
            null)

        return this
    }

    fun setFlagsDataMessage(flagsMessage: FlagsMessage,
                        androidContactId: String?,
                        phoneNumber: String,
                        name: String?,
                        isOwner: Boolean,
                        systemContact: SystemContact?): NotificationWithRelationBuilder {
        // Reuses the flags path and then overrides package and type, so the contact keeps the
        // "co.lorratix.app.flags" package set by setFlagsContactInfo.
        this.setFlagsMessage(flagsMessage, androidContactId, phoneNumber, name, isOwner, systemContact)
        this.notification.packageName = "co.lorratix.app.flags.data"
        this.notification.type = NotificationType.FLAGS_DATA

        return this
    }


    /**
     * The phone number is both profile and unique id; the Android contact id and system contact
     * are attached only when non-null.
     */
    private fun setFlagsContactInfo(androidContactId: String?, phoneNumber: String, name: String?, systemContact: SystemContact?): NotificationWithRelationBuilder {
        val contactBuilder = ResolvedRemoteContact.Builder("co.lorratix.app.flags")
            .setRemoteProfileId(phoneNumber)
            .setRemoteUniqueId(phoneNumber)
            .setRemoteName(name)

        if (androidContactId != null) contactBuilder.setAndroidContactId(androidContactId)

        this.resolvedRemoteContact = contactBuilder.build()
        // The system contact is attached after build because the contact builder chain above does
        // not take it.
        if (systemContact != null) resolvedRemoteContact?.let { it.systemContact = systemContact }

        return this
    }

    /**
     * A MESSAGING notification is wrapped with its messages even when the list is empty; any other
     * type requires a resolved contact and throws IllegalArgumentException without one.
     */
    fun build(): NotificationWithRelation {
        return when (this.notification.type) {
            NotificationType.MESSAGING -> NotificationWithMessagesAndSenders(this.notification, this.messages)
            else -> when (this.resolvedRemoteContact == null) {
                true -> throw IllegalArgumentException("NotificationWithRelation: Could not build a valid NotificationWithRelation: No contact")
                false -> NotificationWithSender(this.notification, this.resolvedRemoteContact!!)
            }
        }
    }

    private fun setNotification(notification: Notification): NotificationWithRelationBuilder {
        this.notification = notification

        return this
    }

    fun setContactUseCases(contactUseCases: ContactUseCases): NotificationWithRelationBuilder {
        this.contactUseCases = contactUseCases

        return this
    }

    fun setInputUseCases(inputUseCases: InputUseCases): NotificationWithRelationBuilder {
        this.inputUseCases = inputUseCases

        return this
    }
}
