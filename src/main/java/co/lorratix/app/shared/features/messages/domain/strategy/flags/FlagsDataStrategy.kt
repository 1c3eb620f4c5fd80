/*
 * Turns messages whose body is a flags JSON payload into summary text, a message data type, or a
 * Compose row. The payload kinds are shared or requested location and ETA, driver status, driver
 * status requests and reminders. Most methods parse the raw JSON with
 * FlagsDataMessagePayload.fromJson and branch on the resulting subclass, so the same set of kinds
 * appears in generateSummary, getDataType and both renderers and must be kept in step when a kind
 * is added. Summaries resolve text through the held Context, while the renderers use
 * stringResource. isFromOwner picks between the sender's and the recipient's wording.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.flags

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewComponent
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.strategy.RenderMessageStyleType
import co.lorratix.app.shared.features.messages.domain.strategy.SingleMessageStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy
import co.lorratix.app.shared.features.messages.presentation.common.components.RequestEtaConversationListItem
import co.lorratix.app.shared.features.messages.presentation.common.components.RequestLocationConversationListItem
import co.lorratix.app.shared.features.messages.presentation.common.components.SharedEtaConversationListItem
import co.lorratix.app.shared.features.messages.presentation.common.components.SharedLocationConversationListItem

/**
 * Single-message strategy for flags payloads; the Context is passed to SingleMessageStrategy, and
 * generateSummary reads it back as a nullable context.
 */
class FlagsDataStrategy(context: Context) : SingleMessageStrategy(context) {
  override val packageName: String = "co.lorratix.app.flags"
  override val friendlyMessageType: String = "flag"
  /**
   * Evaluated on first access from friendlyMessageType, giving "a flag".
   */
  override val prefixedFriendlyMessageType by lazy { "a $friendlyMessageType" }
  /**
   * Reads the parent's providerName, so the result is "Flags " followed by whatever
   * SingleMessageStrategy returns.
   */
  override val providerName: String = "Flags ${super.providerName}"

  override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
    TODO("Not yet implemented")
  }

  override fun generateSummary(
    notificationWithRelation: NotificationWithRelation,
    withLeader: Boolean,
    displayOption: SummaryDisplayOption?,
  ): Strategy.MessageSummary {
    // Reads notification.flagsMessagePayload, not the body. A null payload, a null parse result,
    // an unlisted subclass, a null context or a null statusType all end as "" through the trailing
    // elvis. For example, a RequestLocation sent by the owner yields the
    // location_eta_location_request_title string.
    var summary = notificationWithRelation.notification.flagsMessagePayload?.let {
      val dataPayload = FlagsDataMessagePayload.fromJson(it)
      when (dataPayload) {
        is FlagsDataMessagePayload.SharedLocation -> context?.getString(R.string.gui_label_location_shared)
        is FlagsDataMessagePayload.SharedEta -> {
          if (notificationWithRelation.notification.isFromOwner) {
            // The ETA time is formatted as 24-hour time and uppercased. Owner and recipient differ
            // only in the string resource that wraps it.
            context?.getString(R.string.gui_label_eta_arrive_at_time_owner, dataPayload.etaTime.to24HourTime().uppercase())
          } else {
            context?.getString(R.string.gui_label_eta_arrive_at_time, dataPayload.etaTime.to24HourTime().uppercase())
          }
        }
        is FlagsDataMessagePayload.RequestLocation -> {
          if (notificationWithRelation.notification.isFromOwner) {
            context?.getString(R.string.location_eta_location_request_title)
          } else {
            context?.getString(R.string.app_popup_requested_location)
          }
        }
        is FlagsDataMessagePayload.RequestEta -> {
          if (notificationWithRelation.notification.isFromOwner) {
            context?.getString(R.string.location_eta_eta_request_title)
          } else {
            context?.getString(R.string.app_popup_requested_eta)
          }
        }
        is FlagsDataMessagePayload.DriverStatus -> {
          // With no statusType the branch yields null, so the summary becomes "".
          dataPayload.statusType?.let {
            context?.getString(DrivingStatusForStrings.stringDriverStatusIam(it))
          }
        }
        is FlagsDataMessagePayload.RequestDriverStatus -> {
          context?.getString(R.string.app_popup_requested_driving_status)
        }
        is FlagsDataMessagePayload.ReminderPayload -> ""
        else -> null
      }
    } ?: ""

    // Only the first field varies; the second is always empty and the type is always NONE.
    return Strategy.MessageSummary(summary, "", Strategy.MessageSummary.SummaryType.NONE)
  }

  override fun getDataType(flagsMessagePayload: String?): MessageDataType {
    // A missing payload is classified without attempting to parse.
    if (flagsMessagePayload == null) {
      return MessageDataType.Other
    }

    val messagePayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    // Unparseable JSON gives a null dataType, which lands in else along with any type not listed,
    // such as a reminder's, and yields Other.
    return when (messagePayload?.dataType) {
      FlagsDataMessagePayload.Type.DRIVER_STATUS -> MessageDataType.DriverStatus
      FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS -> MessageDataType.RequestDriverStatus
      FlagsDataMessagePayload.Type.SHARED_ETA -> MessageDataType.ShareEta
      FlagsDataMessagePayload.Type.SHARED_LOCATION -> MessageDataType.ShareLocation
      FlagsDataMessagePayload.Type.REQUEST_ETA -> MessageDataType.RequestEta
      FlagsDataMessagePayload.Type.REQUEST_LOCATION -> MessageDataType.RequestLocation
      else -> MessageDataType.Other
    }
  }

  @Composable
  override fun RenderNotificationForDetail(
    notificationWithRelation: NotificationWithRelation,
    unreadMessagesCount: Int,
    emptyViewText: Int?,
    columnScope: ColumnScope,
    backButton: @Composable () -> Unit,
    onContactAction: () -> Unit,
    onOpenContactDetails: () -> Unit,
    onRespond: ((response: String) -> Unit)?
  ) {
    // The cast requires callers to pass a NotificationWithSender; any other
    // NotificationWithRelation throws ClassCastException here. emptyViewText is not passed on.
    FlagsDetailViewComponent(
      notificationWithRelation = notificationWithRelation as NotificationWithSender,
      unreadMessagesCount = unreadMessagesCount,
      columnScope = columnScope,
      backButton = backButton,
      onContactAction = onContactAction,
      onOpenContactDetails = onOpenContactDetails,
      onRespond = onRespond
    )
  }

  @Composable
  override fun RenderMessageForDetail(
    messageWithSender: MessageWithSender,
    messageStyle: RenderMessageStyleType,
    isGroup: Boolean
  ) {
    // This override always throws, so conversation rows must be drawn through the overload below,
    // which takes the callbacks and contact details.
    throw NotImplementedError("RenderMessageForDetail(messageWithSender) not implemented for ${this::class.java.name}")
  }

  /**
   * Draws one conversation row per flags message, picking the list item composable by payload
   * subclass.
   */
  @Composable
  fun RenderMessageForDetail(
    messageWithSender: MessageWithSender,
    onSharedLocation: () -> Unit,
    contactName: String?,
    contactPhoto: Bitmap?
  ) {
    // Here the JSON comes from the message's defaultBody rather than a flags payload field.
    val json = messageWithSender.message.defaultBody
    val flagPayload = FlagsDataMessagePayload.fromJson(json)

    when (flagPayload) {
      is FlagsDataMessagePayload.SharedLocation -> {
        SharedLocationConversationListItem(
          messageWithSender = messageWithSender,
          sharedLocation = flagPayload,
          onSharedLocation = onSharedLocation,
          contactName = contactName,
          contactPhoto = contactPhoto
        )
      }
      is FlagsDataMessagePayload.SharedEta -> {
        SharedEtaConversationListItem(
          messageWithSender = messageWithSender,
          sharedEta = flagPayload,
          contactName = contactName,
          contactPhoto = contactPhoto
        )
      }
      is FlagsDataMessagePayload.RequestLocation -> {
        RequestLocationConversationListItem(
          messageWithSender = messageWithSender,
          requestLocationMessage = flagPayload,
          contactName = contactName,
          contactPhoto = contactPhoto,
          onShareLocation = onSharedLocation
        )
      }
      is FlagsDataMessagePayload.RequestEta -> {
        // The same onSharedLocation callback serves as the ETA request row's share action.
        RequestEtaConversationListItem(
          messageWithSender = messageWithSender,
          requestEtaMessage = flagPayload,
          contactName = contactName,
          contactPhoto = contactPhoto,
          onShareEta = onSharedLocation
        )
      }
      is FlagsDataMessagePayload.DriverStatus -> {
        // Driver status is not shown in the conversation
      }
      is FlagsDataMessagePayload.RequestDriverStatus -> {
        // Driver status requests are not shown in the conversation
      }
      is FlagsDataMessagePayload.ReminderPayload -> {
        // Reminders are not shown in the conversation
      }
      // Null means the body did not parse as a known flags payload, so a fallback label is shown
      // instead of an empty row.
      null -> {
        Text(
          stringResource(R.string.gui_label_unsupported_flags_message)
        )
      }
    }
  }

  @Composable
  override fun RenderMessageForList(messageItem: MessageItem) {
    // A missing notification or body short-circuits to null, which reaches the unsupported-message
    // label.
    val flagsMessagePayload = messageItem.notification?.defaultBody?.let { FlagsDataMessagePayload.fromJson(it) }
    // Used as an expression, so every branch must produce a string and the row always shows some
    // text.
    val text = when(flagsMessagePayload) {
      is FlagsDataMessagePayload.SharedLocation -> {
        stringResource(id = R.string.gui_label_location_shared)
      }
      is FlagsDataMessagePayload.SharedEta -> {
        // The owner sees a plain "ETA shared" label without the time, while others see the arrival
        // time. The summary, by contrast, shows the time to both.
        if (messageItem.notification?.isFromOwner == true) {
          stringResource(id = R.string.gui_label_eta_shared)
        } else {
          stringResource(
            id = R.string.gui_label_eta_arrive_at_time,
            flagsMessagePayload.etaTime.to24HourTime().uppercase()
          )
        }
      }
      is FlagsDataMessagePayload.RequestLocation -> {
        stringResource(id = R.string.gui_label_please_share_location)
      }
      is FlagsDataMessagePayload.RequestEta -> {
        stringResource(id = R.string.gui_label_please_share_eta)
      }
      is FlagsDataMessagePayload.DriverStatus -> {
        // Without a statusType this falls back to the shared-with label, where generateSummary
        // would give an empty string.
        flagsMessagePayload.statusType?.let {
          stringResource(id = DrivingStatusForStrings.stringDriverStatusIam(it))
        } ?: stringResource(id = R.string.gui_label_driver_status_shared_with)
      }
      is FlagsDataMessagePayload.RequestDriverStatus -> {
        stringResource(id = R.string.app_popup_requested_driving_status)
      }
      is FlagsDataMessagePayload.ReminderPayload -> {
        // In the list, reminders show the unsupported label, while their summary is empty.
        stringResource(id = R.string.gui_label_unsupported_flags_message)
      }
      null -> stringResource(id = R.string.gui_label_unsupported_flags_message)
    }
    Text(text)
  }
}
