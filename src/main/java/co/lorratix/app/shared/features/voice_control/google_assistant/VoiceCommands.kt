/*
 * Answers voice-assistant queries about new notifications. Each answer is a VoiceCommandResult
 * holding the matching notifications, the text to speak and display, and for queries a RemoteViews
 * widget. getNotificationByQuery turns the provider phrase into a package name, resolves the
 * sender into remote and system contact ids, turns an ordinal word into a zero-based offset, and
 * blocks on inputUseCases for the rows. The row count then picks a nothing-found layout, a
 * detailed single-message layout or a list layout. The context is force-unwrapped wherever
 * resources or layouts are read, so it must be set before those calls.
 */
package co.lorratix.app.shared.features.voice_control.google_assistant

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.os.bundleOf

import co.lorratix.app.core.util.PackageUtils
import co.lorratix.app.shared.R
import co.lorratix.app.shared2.WithInputs
import co.lorratix.app.shared.features.contacts.domain.search.ContactResolver
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class VoiceCommands(override var context: Context?) : WithInputs {
    /**
     * Use-case flows are collected under runBlocking on this dispatcher; the contact lookup in
     * getFilteredNotifications uses runBlocking without it, so it runs on the calling thread.
     */
    private val coroutineDispatcher = Dispatchers.IO

    /**
     * Retrieves all new notifications.
     */
    fun getAllNewNotifications() : VoiceCommandResult {
        // Blocks until the first emission; a flow that ends without emitting gives an empty list,
        // so the message reads "You have 0 new notifications."
        val text = runBlocking(coroutineDispatcher) {
            inputUseCases.getNewNotifications().firstOrNull() ?: listOf()
        }
        val msg = "You have ${text.size} new notifications."
        return VoiceCommandResult(text, TTS(msg, msg))
    }

    /**
     * Retrieves the notification(s) matching the given criteria
     */
    fun getNotificationByQuery(
        position: String? = null,
        provider: String? = null,
        sender: String? = null
    ): VoiceCommandResult {
        // Only the first word of the provider phrase is mapped, e.g. "WhatsApp messenger" passes
        // "WhatsApp"; a null provider passes null.
        val packageName = PackageUtils.getPackageName(provider?.split(" ")?.get(0))
        Log.d(
            "VoiceCommands",
            """getFilteredNotifications(
            packageName = $packageName,
            sender = $sender,
            position = $position
            provider (currently unused) = $provider
        )"""
        )
        val notifications = getFilteredNotifications(packageName, sender, position)
        Log.d("VoiceCommands", "notifications = ${notifications?.size}")
        // A null result and an empty list both take this branch, and the result then carries no
        // notification list.
        if (notifications.isNullOrEmpty()) {
            val nothingFoundText = getNothingFoundTTS(position, provider, sender)
            return VoiceCommandResult(null, nothingFoundText, getNothingFoundRemoteViews(nothingFoundText))
        } else if (notifications.size == 1) {
            val viewData = getViewDataFromNotification(notifications.first())
            val remoteViews = populateWidgetView(viewData)
            val ttsForPosition = getTTSForPosition(position, viewData)
            return VoiceCommandResult(notifications, ttsForPosition, remoteViews)
        } else {
            val viewData = getViewDataFromNotifications(notifications)
            val remoteViews = populateWidgetView(viewData)
            val ttsForSenderMessages = getTTSForSenderMessages(sender, viewData)
            return VoiceCommandResult(notifications, ttsForSenderMessages, remoteViews)
        }
    }

    /**
     * The layout shows only the same sentence that is spoken.
     */
    private fun getNothingFoundRemoteViews(nothingFoundText: TTS): RemoteViews {
        val remoteViews =
            RemoteViews(context!!.packageName, R.layout.widget_nothing_found)
        remoteViews.setTextViewText(
            R.id.textViewNothingFound, nothingFoundText.text
        )
        return remoteViews
    }

    private fun getTTSForPosition(
        position: String?,
        viewData: WidgetViewData
    ): TTS {
        val positionString = position ?: ""
        val senderName = viewData.senderName
        val provider = viewData.provider
        // A non-blank longText is read as the subject and the body is not read; otherwise the body
        // text is read.
        val msg =
            "the $positionString notification send by $senderName via $provider. ${
                if (!viewData.longText.isNullOrBlank()) {
                    "The subject is \"${viewData.longText}\". "
                } else {
                    "The message is: \"${viewData.text}\"."
                }
            }"
        return TTS(msg, msg)
    }

    private fun getTTSForSenderMessages(
        senderName: String?,
        viewData: List<WidgetViewData>
    ): TTS {
        val msg =
            "found ${viewData.size} notifications send by $senderName."
        return TTS(msg, msg)
    }

    private fun getNothingFoundTTS(
        position: String? = null,
        provider: String? = null,
        sender: String? = null
    ): TTS {
        // Each optional part appears only when non-null. Position "first" and sender "mom" give
        // "No first notification found  from mom ", with a double space where the provider would
        // be.
        val msg = "No ${position?.let { "$it " } ?: ""}notification found ${
            provider?.let { "on $it " } ?: ""
        } ${
            sender?.let { "from $it " } ?: ""
        }"
        return TTS(msg, msg)
    }

    /**
     * The subject view is hidden rather than left empty when longText is blank, which mirrors the
     * choice made in getTTSForPosition.
     */
    private fun populateWidgetView(viewData: WidgetViewData): RemoteViews {
        val remoteViews =
            RemoteViews(context!!.packageName, R.layout.widget_message_get)
        remoteViews.setTextViewText(
            R.id.messageGetTextViewSenderName, viewData.senderName
        )
        remoteViews.setTextViewText(
            R.id.messageGetTextViewProvider, viewData.provider
        )
        remoteViews.setImageViewIcon(
            R.id.messageGetImageViewSenderAvatar, viewData.providerIcon
        )
        if (!viewData.longText.isNullOrBlank()) {
            remoteViews.setTextViewText(
                R.id.messageGetTextSubject, viewData.longText
            )
        } else {
            remoteViews.setViewVisibility(R.id.messageGetTextSubject, View.GONE)
        }
        remoteViews.setTextViewText(
            R.id.messageGetTextBody, viewData.text
        )
        return remoteViews
    }


    /**
     * Each row is inflated from message_item with the provider and subject hidden, so only the
     * sender, icon and body show.
     */
    private fun populateWidgetView(viewDataList: List<WidgetViewData>): RemoteViews {
        val remoteViewList =
            RemoteViews(context!!.packageName, R.layout.widget_messages_get)
        // The container is cleared before rows are added, so only the current matches appear.
        remoteViewList.removeAllViews(R.id.messagesGetRootList)
        viewDataList.forEach {
            val itemView = RemoteViews(context!!.packageName, R.layout.message_item)
            itemView.setTextViewText(
                R.id.messageGetTextViewSenderName, it.senderName
            )
            itemView.setViewVisibility(R.id.messageGetTextViewProvider, View.GONE)
            itemView.setImageViewIcon(
                R.id.messageGetImageViewSenderAvatar, it.providerIcon
            )
            itemView.setViewVisibility(R.id.messageGetTextSubject, View.GONE)
            itemView.setTextViewText(
                R.id.messageGetTextBody, it.text
            )
            remoteViewList.addView(R.id.messagesGetRootList, itemView)
        }
        return remoteViewList
    }


    /**
     * Retrieves a NotificationWithRelation list for the given search args.
     * @param packageName desired app
     * @param contactName search for a name
     * @param position the position of the notification found. Ordinal number: first, second etc.
     */
    private fun getFilteredNotifications(
        packageName: String?, contactName: String?, position: String?
    ): List<NotificationWithRelation>? {
        // The index of the spoken word in either array is used directly as the zero-based offset.
        val ordinalsToTry = context!!.resources.getStringArray(R.array.order_names)
        val alternativeOrdinalsToTry =
            context!!.resources.getStringArray(R.array.alternative_order_names)
        // The query is always limited to NEW notifications; packageName may be null.
        val args = bundleOf("packageName" to packageName, "state" to NotificationState.NEW.value)

        // Without a contactName there are no contacts. Matches are sorted by ascending distance,
        // so the closest contacts come first in both id arrays.
        val contacts =
            contactName?.let {
                val contactResolver = ContactResolver(context!!)
                val contacts = runBlocking { contactResolver.resolveContact(contactName) }
                contacts?.sortedBy { it.distance } ?: listOf()
            } ?: listOf()
        val remoteContactResults = contacts.filter { it.isRemoteContact }
        // Remote matches contribute their remote contact id as a string and system matches their
        // Android contact id. Both arrays are put into args even when they are empty.
        val remoteContactIds =
            remoteContactResults.map { it.resolvedRemoteContact!!.remoteContact.remoteContactId.toString() }
                .toTypedArray()
        args.putStringArray("remoteContactIds", remoteContactIds)
        val androidContactResults = contacts.filter { it.isSystemContact }
        val androidContactIds = androidContactResults.map { it.androidContactData!!.id }.toTypedArray()
        args.putStringArray("androidContactIds", androidContactIds)

        // No matching contacts found. We won't run the query.
        if (contactName != null && remoteContactIds.isEmpty() && androidContactIds.isEmpty()) {
            // An empty list, not null, so the caller reaches the same nothing-found branch either
            // way.
            return listOf()
        }

        // The primary array is searched first and the alternative one only as a fallback. A
        // position in neither array, or a null one, gives -1. For example, "second" at index 1
        // gives offset 1 with limit 1.
        val ordinal =
            ordinalsToTry.indexOf(position).takeIf { it >= 0 }
                ?: alternativeOrdinalsToTry.indexOf(position)
        Log.d("getFilteredNotifications", "position $position resolves to index $ordinal")
        // When the ordinal is -1, both the null limit and the offset of -1 are passed to the use
        // case as they are.
        return runBlocking(coroutineDispatcher) {
            inputUseCases.getFilteredNotifications(
                queryParams = args,
                // if no ordinal position is specified we query for all notifications matching the criteria,
                // if an ordinal position is specified we query only 1 notification matching the criteria
                limit = if (ordinal >= 0) 1 else null,
                // positions are zero based
                offset = ordinal
            ).firstOrNull()
        }
    }

    /**
     * Converts a NotificationWithRelation to a view model
     */
    private fun getViewDataFromNotification(notification: NotificationWithRelation): WidgetViewData {
        // The title becomes the sender name, and the package name gives both the friendly provider
        // name and the icon. Missing text becomes an empty string, while longText stays nullable
        // so callers can test it.
        return WidgetViewData(
            senderName = notification.notification.title,
            provider = notification.notification.let {
                PackageUtils.getFriendlyName(it.packageName)
            },
            text = notification.notification.text ?: "",
            longText = notification.notification.longText,
            providerIcon = notification.notification.let {
                PackageUtils.loadIconForPackageName(context!!, it.packageName)
            },
        )
    }

    /**
     * Converts a NotificationWithRelation list to a view model
     */
    private fun getViewDataFromNotifications(notifications: List<NotificationWithRelation>): List<WidgetViewData> {
        // Each item is mapped the same way as in getViewDataFromNotification, keeping the query's
        // order.
        return notifications.map {
            WidgetViewData(
                senderName = it.notification.title,
                provider = it.notification.let {
                    PackageUtils.getFriendlyName(it.packageName)
                },
                text = it.notification.text ?: "",
                longText = it.notification.longText,
                providerIcon = it.notification.let {
                    PackageUtils.loadIconForPackageName(context!!, it.packageName)
                },
            )
        }
    }
}
