/*
 * Presents calendar-reminder notifications in three places: list rows, the detail screen and the
 * system notification. Both summary builders pick a display option, either the one passed in or
 * the stored preference, and join the event title with the time from eventTime. The option only
 * decides the summary type and never changes the text. RenderMessageForList reads the item's bare
 * notification through the private overload, while the detail screen and the system-notification
 * texts read the relation's notification. When context is null, English literals stand in for the
 * string resources.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.assets.R
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.presentation.common.components.PhoneUserIconWithPackage
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import co.lorratix.app.ui.theme.lorratix.LorratixTheme

abstract class CalendarEventStrategy(context: Context) : Strategy(context) {
    /**
     * Overload for a bare Notification, used by list rendering, which has no
     * NotificationWithRelation. withLeader has no effect because the leader is always empty.
     */
    private fun generateSummary(
        notification: Notification,
        withLeader: Boolean,
        displayOption: SummaryDisplayOption?,
    ): MessageSummary {
        // A null displayOption falls back to the user's stored summary preference.
        val summaryDisplayOption =
            displayOption ?: preferencesManager.summaryOption

        return when (summaryDisplayOption) {
            // All three options share one branch, so the summary text is the same whichever option
            // is chosen. Because this when is an expression, these three entries must cover every
            // SummaryDisplayOption value, or it would not compile.
            SummaryDisplayOption.SPECIFIC_OR_NONE,
            SummaryDisplayOption.SPECIFIC_OR_GENERIC,
            SummaryDisplayOption.NO_SYNOPSES,
            -> {
                // Gives the notification's text as the time, or the "not specified" label when the
                // text is null.
                val eventTime = eventTime(notification)
                // With a context, the resource formats the title and then the time. Without one, a
                // notification titled "Standup" with text "10:00" yields "Standup at 10:00".
                val summaryText = context?.getString(
                    R.string.calendar_message_title,
                    notification.title,
                    eventTime
                ) ?: "${notification.title} at $eventTime"
                MessageSummary(
                    text = summaryText,
                    leader = "",
                    type = when (displayOption
                        ?: preferencesManager.summaryOption) {
                        // Resolves the same fallback as summaryDisplayOption, so SPECIFIC_OR_NONE
                        // and SPECIFIC_OR_GENERIC both give SPECIFIC and NO_SYNOPSES gives NONE.
                        SummaryDisplayOption.SPECIFIC_OR_NONE -> MessageSummary.SummaryType.SPECIFIC
                        SummaryDisplayOption.SPECIFIC_OR_GENERIC -> MessageSummary.SummaryType.SPECIFIC
                        SummaryDisplayOption.NO_SYNOPSES -> MessageSummary.SummaryType.NONE
                    }
                )
            }
        }
    }

    /**
     * Builds the same summary as the private overload but reads the notification from the
     * relation. Nothing else from the relation is used.
     */
    override fun generateSummary(
        notificationWithRelation: NotificationWithRelation,
        withLeader: Boolean,
        displayOption: SummaryDisplayOption?
    ): MessageSummary {
        val summaryDisplayOption =
            displayOption ?: preferencesManager.summaryOption

        return when (summaryDisplayOption) {
            SummaryDisplayOption.SPECIFIC_OR_NONE,
            SummaryDisplayOption.SPECIFIC_OR_GENERIC,
            SummaryDisplayOption.NO_SYNOPSES,
            -> {
                val eventTime = eventTime(notificationWithRelation.notification)
                val summaryText = context?.getString(
                    R.string.calendar_message_title,
                    notificationWithRelation.notification.title,
                    eventTime
                ) ?: "${notificationWithRelation.notification.title} at $eventTime"
                MessageSummary(
                    text = summaryText,
                    leader = "",
                    type = when (displayOption
                        ?: preferencesManager.summaryOption) {
                        SummaryDisplayOption.SPECIFIC_OR_NONE -> MessageSummary.SummaryType.SPECIFIC
                        SummaryDisplayOption.SPECIFIC_OR_GENERIC -> MessageSummary.SummaryType.SPECIFIC
                        SummaryDisplayOption.NO_SYNOPSES -> MessageSummary.SummaryType.NONE
                    }
                )
            }
        }
    }

    @Composable
    override fun RenderMessageForList(
        messageItem: MessageItem
    ) {

        // Throws if the item has no notification, so callers must pass only items that carry one.
        val notification = messageItem.notification!!

        // Passing the stored preference explicitly gives the same result as passing null.
        val messageSummary = generateSummary(notification, false, preferencesManager.summaryOption)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Long summaries are cut to two lines and end in an ellipsis.
            Text(
                text = messageSummary.text, color = MaterialTheme.themeColors.textColorGrey,
                fontSize = 14.sp, fontWeight = MaterialTheme.dimensions.timelineItemFontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }

    /**
     * The layout runs top to bottom: a header row with the back button, title and sender icon,
     * then the event block, then a flexible spacer, then the background artwork. The spacer needs
     * columnScope to be the scope of the Column that contains these rows.
     */
    @Composable
    override fun RenderNotificationForDetail(
        notificationWithRelation: NotificationWithRelation,
        unreadMessagesCount: Int,
        emptyViewText: Int?,
        columnScope: ColumnScope,
        backButton: @Composable () -> Unit,
        onContactAction: () -> Unit,
        onOpenContactDetails: () -> Unit,
        onRespond: ((responseType: String) -> Unit)?,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = MaterialTheme.dimensions.mediumPadding,
                vertical = 0.dp
            ), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placed first so the back button sits at the row's start.
            backButton()

            // weight(1f) lets the label take all remaining width, which pushes the sender icon to
            // the row's end.
            Text(
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.mediumPadding)
                    .weight(1f),
                text = stringResource(R.string.your_calendar),
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                fontWeight = FontWeight.W400
            )

            // The sender is not read from the notification. Instead a contact is built from the
            // calendar app's package name and the same label the header shows.
            val senderContact = RemoteContact(
                packageName = "com.google.android.calendar",
                name = stringResource(R.string.your_calendar),
            )

            // The two tap callbacks are passed through unchanged.
            PhoneUserIconWithPackage(
                ResolvedRemoteContact(senderContact, null),
                notificationWithRelation.notification,
                null,
                onOpenContactDetails,
                onContactAction
            )
        }

        VerticalSpacer(MaterialTheme.dimensions.mediumPadding)

        // The start padding is mediumPadding plus headerPadding, so the event block is indented
        // further than the header row.
        Row(
            modifier = Modifier
                .padding(start = MaterialTheme.dimensions.mediumPadding + MaterialTheme.dimensions.headerPadding)
                .fillMaxWidth(), horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A fixed 24dp box holds the reminder icon, so the text column starts at the same
            // place for every event.
            Column(
                modifier = Modifier
                    .width(24.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .height(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_google_calendar_reminder),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.smallPadding)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The event title is limited to one line.
                Text(
                    modifier = Modifier,
                    text = notificationWithRelation.notification.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    color = MaterialTheme.colors.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Shows the same fallback as eventTime, but resolved through stringResource, so a
                // null text shows the "not specified" label.
                Text(
                    modifier = Modifier,
                    text = notificationWithRelation.notification.text
                        ?: stringResource(R.string.gui_label_timestamp_not_specified),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    color = LorratixTheme.lightColorPalette.primaryTextButtonEnabledBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // With weight(1f) taken from the caller's ColumnScope, the spacer fills the leftover
        // height and pushes the artwork to the bottom of the screen.
        VerticalSpacer(modifier = with(columnScope) { Modifier.weight(1f) })

        // Render a row with image aligned right.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.End) {
            // The 280dp image is shifted 40dp to the right after layout, so part of it reaches
            // past the row's end edge.
            Image(
                modifier = Modifier.size(280.dp).offset(x = 40.dp),
                painter = painterResource(id = R.drawable.ic_google_calendar_bg),
                contentDescription = null
            )
        }
    }

    /**
     * Calendar reminders report no sender name.
     */
    override fun getSenderName(notificationWithRelation: NotificationWithRelation): String? {
        return null
    }

    /**
     * A fixed English label that is not read from resources.
     */
    override val providerName: String = "Calendar reminder"

    override fun getSystemNotificationTitle(notificationWithRelation: NotificationWithRelation): String {
        // Adds a fixed prefix to whatever title the superclass builds.
        return "Event Reminder:  ${super.getSystemNotificationTitle(notificationWithRelation)}"
    }

    override fun getSystemNotificationBody(notificationWithRelation: NotificationWithRelation): String {
        // The time comes from eventTime. With a null context and a null text it is "", so the body
        // ends in "takes place at ".
        return "The event \"${notificationWithRelation.notification.title}\" takes place at ${eventTime(notificationWithRelation.notification)}"
    }

    /** The event's time as the notification gives it, or "not specified" when it gives none. */
    private fun eventTime(notification: Notification): String =
        notification.text ?: context?.getString(R.string.gui_label_timestamp_not_specified) ?: ""
}
