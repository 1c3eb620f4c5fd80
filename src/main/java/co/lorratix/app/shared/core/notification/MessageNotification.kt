/*
 * Builds and posts Android notifications for messages and flag messages, and creates the channels
 * they are posted on. `notify` and `notifyFlags` first check the notification permission, then
 * call `create` for each notification to post. `create` combines three pieces: an optional reply
 * action, an always-present mark-as-read action, and a `MessagingStyle` filled from the related
 * messages. Each of these wraps an intent aimed at `MessageNotificationReceiver` or
 * `MainActivity`. The `Notification` extension functions at the end turn the flag payload into
 * reply permission, the reply intent action, preset answer choices and the display text of the
 * last message.
 */
package co.lorratix.app.shared.core.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import co.lorratix.app.assets.R
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.PackageUtils
import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.messages.domain.model.INotificationWithSender
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.presenters.NotificationPresenter
import co.lorratix.app.shared.features.messages.domain.presenters.SummarizablePresenter
import co.lorratix.app.shared.features.messages.domain.strategy.gmail.GmailStrategy
import co.lorratix.app.shared.receiver.MessageNotificationReceiver
import co.lorratix.app.features.location.LocationProvider
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice

/**
 * Stateless holder. All behavior lives in the companion object, and every method takes the
 * `Context` it needs as a parameter.
 */
class MessageNotification {
  companion object {
    private fun getAppLogoIcon(context: Context): Icon {
      return Icon.createWithResource(context, R.drawable.lorratix_logo)
    }

    private fun getAppLogoIconCompat(context: Context): IconCompat {
      return IconCompat.createFromIcon(context, getAppLogoIcon(context))!!
    }

    /**
     * Uses the icon of the app whose package posted the source notification, and falls back to
     * this app's logo when `PackageUtils` returns null for that package.
     */
    private fun getNotificationIcon(
      notification: Notification,
      context: Context,
    ): Icon {
      val appIcon =
        PackageUtils.loadIconForPackageName(
          context,
          notification.packageName,
        )

      return (appIcon ?: getAppLogoIcon(context))
    }

    private fun getNotificationIconCompat(
      notification: Notification,
      context: Context,
    ): IconCompat {
      return IconCompat.createFromIcon(context, getNotificationIcon(notification, context))!!
    }

    private fun createMarkAsReadAction(
      context: Context,
      notificationWithRelation: NotificationWithRelation,
    ): NotificationCompat.Action {
      // The action string sent to `MessageNotificationReceiver` is what separates this broadcast
      // from the reply broadcast. Both use the same request code, and `PendingIntent` matching
      // compares the action, so the two never overwrite each other.
      val markAsReadIntent = Intent(context, MessageNotificationReceiver::class.java)
      markAsReadIntent.action = ACTION_MARK_AS_READ
      markAsReadIntent.putExtra(EXTRA_NOTIFICATION_ID_KEY, notificationWithRelation.notification.notificationId)

      // The notification id is the request code, so each message gets its own `PendingIntent`.
      // `FLAG_UPDATE_CURRENT` replaces the extras of a `PendingIntent` that already exists for the
      // same id.
      val markAsReadPendingIntent =
        PendingIntent.getBroadcast(
          context,
          notificationWithRelation.notification.notificationId!!.toInt(),
          markAsReadIntent,
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

      return NotificationCompat.Action.Builder(
        getNotificationIconCompat(
          notificationWithRelation.notification,
          context,
        ),
        context.getString(R.string.gui_btn_mark_as_read),
        markAsReadPendingIntent,
      )
        .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
        .setShowsUserInterface(false)
        .build()
    }

    private fun createReplyAction(
      context: Context,
      notificationWithRelation: NotificationWithRelation,
    ): NotificationCompat.Action? {
      // A blank key means there is no conversation to answer, so no reply action is built and
      // `create` adds no reply button.
      if (notificationWithRelation.notification.key.isBlank()) {
        return null
      }

      val replyIntent = Intent(context, MessageNotificationReceiver::class.java)
      // The action comes from the flag payload type: driving status, ETA or location requests get
      // their own reply action, and everything else uses the plain reply action.
      replyIntent.action = notificationWithRelation.notification.toNotificationReplyIntentAction()
      replyIntent.putExtra(EXTRA_NOTIFICATION_ID_KEY, notificationWithRelation.notification.notificationId)

      // On Android 12 and later the platform requires an explicit mutability flag, and a
      // `RemoteInput` reply needs a mutable `PendingIntent` so the system can add the typed text
      // to its extras.
      val replyPendingIntent =
        PendingIntent.getBroadcast(
          context,
          notificationWithRelation.notification.notificationId!!.toInt(),
          replyIntent,
          PendingIntent.FLAG_UPDATE_CURRENT or
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              PendingIntent.FLAG_MUTABLE
            } else {
              0
            },
        )

      return NotificationCompat.Action.Builder(
        getNotificationIconCompat(
          notificationWithRelation.notification,
          context,
        ),
        context.getString(R.string.gui_btn_reply),
        replyPendingIntent,
      )
        .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
        .setShowsUserInterface(false)
        .addRemoteInput(
          RemoteInput
            .Builder(REMOTE_INPUT_RESULT_KEY)
            .setChoices(notificationWithRelation.notification.toChoices(context)?.toTypedArray())
            .build(),
        )
        .build()
    }

    /**
     * Picks how messages are collected from the runtime type of `notificationWithRelation`.
     * Threads with their own message list add only unread messages, each under its own sender.
     * Single-sender notifications add the entries of `messages`, all under one synthetic sender.
     * Any other type logs an error and returns a style with only the title set.
     */
    private fun createMessagingStyle(
      context: Context,
      notificationWithRelation: NotificationWithRelation,
      messages: List<NotificationWithRelation>,
      senderKey: String,
      isAAConnected: Boolean,
    ): NotificationCompat.MessagingStyle {
      val notification = notificationWithRelation.notification
      val notificationPresenter = NotificationPresenter(context, notificationWithRelation)
      // The local user of the style is this app, keyed by the notification key. Messages
      // attributed to other `Person`s therefore render as incoming.
      val user =
        Person.Builder()
          .setName(notificationPresenter.friendlyAppName)
          .setIcon(getAppLogoIconCompat(context))
          .setKey(notification.key)
          .build()
      val messageTemplate =
        NotificationCompat.MessagingStyle(user)
          .setConversationTitle(notificationPresenter.conversationTitle)
      // Every message in the single-sender branch is attributed to this one person, whose key is
      // the `senderKey` passed by the caller. For flags that key is the remote contact id; for
      // plain notifications it is the notification key.
      val systemNotificationSender =
        Person.Builder()
          .setName(notificationPresenter.systemNotificationTitle)
          .setIcon(getNotificationIconCompat(notification, context))
          .setKey(senderKey)
          .build()

      if (notificationWithRelation is INotificationWithMessagesAndSenders) {
        // Read messages are skipped, so a thread whose messages are all read produces a style with
        // no messages.
        notificationWithRelation.messages.filterNot { it.message.isRead }.forEach { messageWithSender ->
          val sender =
            Person.Builder()
              .setName(messageWithSender.resolvedRemoteContact.contactName)
              .setKey("remoteContact#${messageWithSender.resolvedRemoteContact.remoteContact.remoteContactId}")
              .build()

          messageTemplate.addMessage(
            SummarizablePresenter(context, messageWithSender.message)
              .getSummary(displayOption = Preferences(context).summaryOption).text,
            messageWithSender.message.timestamp,
            sender,
          )
        }
      } else if (notificationWithRelation is INotificationWithSender) {
        // Entries are deduplicated by notification key. The first entry with a given key in list
        // order is kept and later ones are dropped. `notifyFlags` sorts the list from oldest to
        // newest, so the oldest copy wins.
        val dedupeSet = mutableSetOf<String>()
        messages.forEachIndexed { index, message ->
          val messageNotification = message.notification
          val strategy = messageNotification.getStrategy(context)
          val text =
            buildString {
              // Only for the Gmail strategy is the raw notification text put on its own line above
              // the generated summary.
              if (strategy is GmailStrategy) {
                append(messageNotification.text)
                append("\n")
              }
              append(
                strategy.generateSummary(message, displayOption = Preferences(context).summaryOption).text,
              )
            }
          // When Android Auto is connected, only the final entry is rewritten by
          // `toNotificationMessage`, which appends the answer options or the location to the text.
          // Example: with three messages, only index 2 is rewritten.
          val lastMessage =
            if (isAAConnected && index == messages.size - 1) {
              message.notification.toNotificationMessage(context, text)
            } else {
              text
            }
          if (!dedupeSet.contains(messageNotification.key)) {
            dedupeSet.add(messageNotification.key)

            messageTemplate.addMessage(
              lastMessage,
              messageNotification.timestamp ?: System.currentTimeMillis(),
              systemNotificationSender,
            )
          }
        }
      } else {
        Log.e(
          MessageNotification::class.simpleName,
          "Unsupported notification type: ${notificationWithRelation::class.java.simpleName}",
        )
      }

      return messageTemplate
    }

    /**
     * Builds one posted notification. `channelId` must already exist through one of the channel
     * methods below. `messages` is the list shown in the style, and `notificationWithRelation`
     * supplies the icons, actions and tap target.
     */
    fun create(
      context: Context,
      notificationWithRelation: NotificationWithRelation,
      messages: List<NotificationWithRelation>,
      senderKey: String,
      channelId: String,
      isAAConnected: Boolean,
    ): android.app.Notification {
      val notification = notificationWithRelation.notification
      val notificationPresenter =
        NotificationPresenter(
          context,
          notificationWithRelation,
        )
      val replyAction = createReplyAction(context, notificationWithRelation)
      val markAsReadAction = createMarkAsReadAction(context, notificationWithRelation)
      val messagingStyle =
        createMessagingStyle(
          context,
          notificationWithRelation,
          messages,
          senderKey,
          isAAConnected,
        )
      val pendingIntent = createPendingIntent(context, notificationWithRelation)

      val notificationBuilder =
        NotificationCompat.Builder(context, channelId)
          .setStyle(messagingStyle)
          .apply {
            // A reply action is added only when `canReply` allows it and `createReplyAction`
            // returned an action. FLAGS_DATA payloads of other types get only the mark-as-read
            // button.
            if (notificationWithRelation.notification.canReply()) {
              replyAction.let(::addAction)
            }
          }
          .addAction(markAsReadAction)
          .setSmallIcon(getAppLogoIconCompat(context))
          .setLargeIcon(notificationPresenter.getSystemNotificationIcon(context) ?: getAppLogoIcon(context))
          .setWhen(notification.lastUpdatedAt)
          .setGroup(NOTIFICATION_GROUP)
          .setContentIntent(pendingIntent)

      return notificationBuilder.build()
    }

    private fun createPendingIntent(
      context: Context,
      notificationWithRelation: NotificationWithRelation,
    ): PendingIntent {
      // `notificationId` is inserted into the route as text, so a null id reaches `MainActivity`
      // as the literal "null".
      val notificationId = notificationWithRelation.notification.notificationId
      val notificationUpdatedAt = notificationWithRelation.notification.lastUpdatedAt
      val intent =
        Intent(context, MainActivity::class.java).apply {
          action = MainActivity.ACTION_NAVIGATE
          // The route opens the detail screen for this notification through
          // `MainActivity.ACTION_NAVIGATE`.
          putExtra("route", Screen.ItemDetailScreen.route + "?notificationId=$notificationId")

          // Retrieve extra data from the notification and add it to the intent
          val flagsPayload = notificationWithRelation.notification.flagsMessagePayload
          if (flagsPayload != null) {
            // If the payload fails to parse, `fromJson` yields null and `dataType` is stored as
            // null. The phone number is added only for `NotificationWithSender`.
            val flagsDataMessagePayload = FlagsDataMessagePayload.fromJson(flagsPayload)
            putExtra("dataType", flagsDataMessagePayload?.dataType)

            if (notificationWithRelation is NotificationWithSender) {
              putExtra("phoneNumber", notificationWithRelation.resolvedRemoteContact.remoteContact.uniqueId)
            }
          }
        }

      return PendingIntent.getActivity(
        context,
        "$notificationId:$notificationUpdatedAt".hashCode(),
        intent,
        PendingIntent.FLAG_IMMUTABLE,
      )
    }

    /**
     * Builds the group summary. It uses the same group key as `create` and the monochrome logo as
     * its small icon.
     */
    private fun createSummary(
      context: Context,
      notifications: List<NotificationWithRelation>,
      channelId: String,
    ): android.app.Notification {
      // Create a summary notification that is shown when there are multiple grouped notifications
      val title =
        context.getString(
          R.string.gui_notification_count_title,
          notifications.size,
        )
      val desc =
        context.getString(
          R.string.gui_notification_count_desc,
          notifications.size,
        )

      return NotificationCompat.Builder(context, channelId)
        .setContentTitle(title)
        .setContentText(desc)
        .setSmallIcon(R.drawable.ic_lorratix_logo_notification_monochrome)
        .setGroup(NOTIFICATION_GROUP)
        .setGroupSummary(true)
        .build()
    }

    /**
     * Posts flag notifications grouped per contact. It returns without posting when
     * `POST_NOTIFICATIONS` is not granted.
     */
    fun notifyFlags(
      context: Context,
      notifications: List<NotificationWithRelation>,
      channelId: String,
      isAAConnected: Boolean,
    ) {
      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED
      ) {
        Log.w(MessageNotification::class.simpleName, "No permission to post notifications")
        return
      }

      val notificationManagerCompat = NotificationManagerCompat.from(context)

      // Group by remote contact, notification type and data type
      notifications
        .sortedBy { it.notification.lastUpdatedAt }
        .filter { it.notification.flagsMessagePayload != null }
        .map {
          // The non-null assertion holds because the previous filter kept only entries that have a
          // payload. An unparsable payload pairs with a null data type.
          it.notification.flagsMessagePayload!!.let { payload ->
            FlagsDataMessagePayload.fromJson(payload)?.dataType
          } to it
        }
        .groupBy {
          // The group key is "remoteContactId:type:dataType". Example: contact 7, a FLAG
          // notification and no data type give one group for all of that contact's flag messages.
          val (dataType, notif) = it
          "${notif.notification.remoteContactId}:${notif.notification.type}:$dataType"
        }
        .forEach {
          val (key, messages) = it
          // Takes the second segment of the key, which is the notification type, to choose how the
          // group is posted.
          val type = key.split(":")[1]

          // Only FLAG supports multiple notifications grouped together
          if (type == NotificationType.FLAG.value && messages.lastOrNull() != null) {
            val lastNotification = messages.last()
            val notification = lastNotification.second.notification
            // The notify id is the thread id, or the hash of the contact id when there is no
            // thread. Each call therefore replaces the same system notification for that thread
            // instead of adding another.
            val flagsMessageId = notification.flagsMessageThreadId?.toInt() ?: notification.remoteContactId.hashCode()

            notificationManagerCompat.notify(
              flagsMessageId,
              MessageNotification.create(
                context,
                lastNotification.second,
                messages.map { message -> message.second },
                (notification.remoteContactId).toString(),
                channelId,
                isAAConnected,
              ),
            )
          } else if (type == NotificationType.FLAGS_DATA.value) {
            // A FLAGS_DATA group posts only its newest entry, under its own notification id. Older
            // data messages in the group are not shown. Other types are not posted.
            if (messages.lastOrNull() != null) {
              val lastNotification = messages.last()
              val notification = lastNotification.second.notification

              notificationManagerCompat.notify(
                notification.notificationId!!.toInt(),
                MessageNotification.create(
                  context,
                  lastNotification.second,
                  listOf(lastNotification.second),
                  (notification.remoteContactId).toString(),
                  channelId,
                  isAAConnected,
                ),
              )
            }
          }
        }
    }

    /**
     * Posts each notification on its own with itself as the only message, then posts the group
     * summary. Android Auto formatting is always off here.
     */
    fun notify(
      context: Context,
      notifications: List<NotificationWithRelation>,
      channelId: String,
    ) {
      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED
      ) {
        Log.w(MessageNotification::class.simpleName, "No permission to post notifications")
        return
      }

      val notificationManagerCompat = NotificationManagerCompat.from(context)

      notifications.forEach { notification ->
        // Create separate notifications for each message
        notificationManagerCompat.notify(
          notification.notification.notificationId!!.toInt(),
          MessageNotification.create(
            context,
            notification,
            listOf(notification),
            notification.notification.key,
            channelId,
            false,
          ),
        )
      }

      // The summary always uses id -1, so each call replaces the previous summary. Its count is
      // the size of `notifications`.
      notificationManagerCompat.notify(
        // Summary will take -1
        -1,
        createSummary(context, notifications, channelId),
      )
    }

    /**
     * Removes a posted notification by the same id that `notify` or `notifyFlags` used: the
     * notification id, the thread id, or -1 for the summary.
     */
    fun cancel(
      context: Context,
      notificationId: Int,
    ) {
      Log.d(
        MessageNotification::class.simpleName,
        "Cancel notification with id $notificationId",
      )
      val notificationManagerCompat = NotificationManagerCompat.from(context)
      notificationManagerCompat.cancel(notificationId)
    }

    /**
     * Creates the channel for the summary and services notifications and sets no custom sound.
     * Calling it again with an existing id updates only the name and description; the importance
     * cannot be changed after creation.
     */
    fun createServicesChannel(
      context: Context,
      channelId: String,
      importanceLevel: Int = NotificationManagerCompat.IMPORTANCE_LOW,
    ) {
      val notificationManager = NotificationManagerCompat.from(context)
      val channel =
        NotificationChannelCompat.Builder(
          channelId,
          importanceLevel,
        )
          .setName(context.getString(R.string.gui_notification_summary_channel_name))
          .setDescription(context.getString(R.string.gui_notification_summary_channel_desc))
          .build()

      notificationManager.createNotificationChannel(channel)
    }

    /**
     * Same as the services channel but with the default notification ringtone. Passing null audio
     * attributes keeps the platform's default attributes.
     */
    fun createFlagsChannel(
      context: Context,
      channelId: String,
      importanceLevel: Int = NotificationManagerCompat.IMPORTANCE_LOW,
    ) {
      val notificationManager = NotificationManagerCompat.from(context)
      val channel =
        NotificationChannelCompat.Builder(
          channelId,
          importanceLevel,
        )
          .setName(context.getString(R.string.gui_notification_flags_channel_name))
          .setDescription(context.getString(R.string.gui_notification_flags_channel_desc))
          .setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            null,
          )
          .build()

      notificationManager.createNotificationChannel(channel)
    }

    /**
     * These action strings must match the literals returned by `toNotificationReplyIntentAction`,
     * because the receiver dispatches on them.
     */
    const val ACTION_REPLY = "co.lorratix.app.message.REPLY"
    const val ACTION_REPLY_REQUEST_DRIVING_STATUS = "co.lorratix.app.message.REPLY.REQUEST_DRIVING_STATUS"
    const val ACTION_REPLY_REQUEST_LOCATION = "co.lorratix.app.message.REPLY.REQUEST_LOCATION"
    const val ACTION_REPLY_REQUEST_ETA = "co.lorratix.app.message.REPLY.REQUEST_ETA"
    const val ACTION_MARK_AS_READ = "co.lorratix.app.message.MARK_AS_READ"
    /**
     * Key under which the `RemoteInput` text or chosen option is stored in the reply result
     * bundle.
     */
    const val REMOTE_INPUT_RESULT_KEY = "reply_input"
    const val EXTRA_NOTIFICATION_ID_KEY = "conversation_id"

    private const val NOTIFICATION_GROUP = "co.lorratix.app.message.group"

    /**
     * Gives preference access through `WithPreferencesManager` using the supplied context.
     * `summaryOption` is read again on every access and is not cached.
     */
    class Preferences(override var context: Context?) : WithPreferencesManager {
      val summaryOption: SummaryDisplayOption
        get() = this.preferencesManager.summaryOption
    }
  }
}

/**
 * Joins answers as "a, b or c" using the two string resources. Example: ["A","B","C"] gives "A",
 * then join("A","B"), then join_or(that,"C"). A single item is returned as it is, and an empty
 * list gives "". A leading blank item is replaced by the next one.
 */
private fun List<String>.joinToAnswerString(context: Context): String {
    var answer = ""
    forEachIndexed { index, s ->
        answer = when {
            answer.isBlank() -> s
            index == size - 1 -> context.getString(R.string.notification_option_answer_join_or, answer, s)
            else -> context.getString(R.string.notification_option_answer_join, answer, s)
        }
    }
    return answer
}

/**
 * Every type except FLAGS_DATA may be replied to. FLAGS_DATA may be replied to only when its
 * payload parses and has one of the six listed data types, so an unparsable payload disables
 * replies.
 */
fun Notification.canReply(): Boolean {
    val flagsMessagePayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    return type != NotificationType.FLAGS_DATA || (flagsMessagePayload != null &&
        (flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.SHARED_LOCATION ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.SHARED_ETA ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.DRIVER_STATUS ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA))
}

/**
 * The first matching request type wins. Payloads that are missing or do not match fall back to the
 * plain reply action, and only the three request types get their own action.
 */
fun Notification.toNotificationReplyIntentAction(): String {
    val flagsPayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    return when {
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS ->
            "co.lorratix.app.message.REPLY.REQUEST_DRIVING_STATUS"
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA ->
            "co.lorratix.app.message.REPLY.REQUEST_ETA"
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION ->
            "co.lorratix.app.message.REPLY.REQUEST_LOCATION"
        else ->
            "co.lorratix.app.message.REPLY"
    }
}

/**
 * The order of the checks matters: `flagsMessageType` is checked before the payload's data type. A
 * `multiple_choice` payload that fails to parse yields null, so the reply stays free text.
 */
fun Notification.toChoices(context: Context): List<String>? {
    val flagsMessagePayload = flagsMessagePayload
    val flagsPayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    return when {
        flagsMessageType == "yes_no" ->
            listOf(context.getString(R.string.flags_answer_yes), context.getString(R.string.flags_answer_no))
        flagsMessageType == "multiple_choice" && flagsMessagePayload != null ->
            runCatching {
                FlagsMessageMultipleChoice.fromJson(flagsMessagePayload).answers
            }.getOrNull()
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS ->
            context.resources
                .getStringArray(R.array.driving_status_choice_array)
                .toList()
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA ->
            context.resources
                .getStringArray(R.array.notification_request_eta_choices)
                .toList()
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION ->
            context.resources
                .getStringArray(R.array.notification_request_location_choices)
                .toList()
        else -> null
    }
}

/**
 * Builds the Android Auto text for the newest message and uses the same order of checks as
 * `toChoices`. Yes/no and request types wrap `text` in a template. `multiple_choice` shows the
 * question with its joined answers and falls back to `text` if parsing fails.
 */
fun Notification.toNotificationMessage(context: Context, text: String): String {
    val flagsMessagePayload = flagsMessagePayload
    val flagsPayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    val answer = when {
        flagsMessageType == "yes_no" -> {
            context.getString(
                R.string.notification_option_yes_no_answer,
                text
            )
        }
        flagsMessageType == "multiple_choice" && flagsMessagePayload != null -> {
            runCatching {
                val payload = FlagsMessageMultipleChoice.fromJson(flagsMessagePayload)
                context.getString(
                    R.string.notification_option_answer,
                    payload.message,
                    payload.answers.joinToAnswerString(context)
                )
            }.getOrElse { text }
        }
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS -> {
            context.getString(
                R.string.notification_option_answer, text,
                context.resources.getStringArray(R.array.driving_status_choice_array).toList()
                    .joinToAnswerString(context)
            )
        }
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA -> {
            context.getString(
                R.string.notification_option_answer_request_eta,
                text
            )
        }
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION -> {
            context.getString(
                R.string.notification_option_answer_request_location,
                text
            )
        }
        // The data type must be `SHARED_LOCATION` and the payload must be a `SharedLocation`,
        // because the payload's coordinates are needed for the lookup.
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.SHARED_LOCATION &&
            flagsPayload is FlagsDataMessagePayload.SharedLocation -> {
            val payload = flagsPayload
            val address = LocationProvider.getAddressLineFromLocation(
                context,
                payload.latitude,
                payload.longitude
            )
            // When no address is found for the coordinates, the location-request template is used
            // instead, with the plain text.
            address?.let {
                context.getString(
                    R.string.notification_shared_location_with_address,
                    text,
                    address
                )
            } ?: context.getString(
                R.string.notification_option_answer_request_location,
                text
            )
        }
        else -> {
            text
        }
    }
    return answer
}
