/*
 * Supplies the message strategy for partner-app notifications: it reports a fixed data type, reads
 * its package name from a string resource and draws Compose views for the detail screen and the
 * message list. The detail view is laid out top to bottom as a header, with the package icon,
 * title, timestamp and a subject line, then a body made from the notification's summary. The list
 * view shows only one line of text per item.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import co.lorratix.app.core.components.BodyText
import co.lorratix.app.core.components.MessageTimestamp
import co.lorratix.app.core.components.PackageIcon
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.presenters.SummarizablePresenter
import co.lorratix.app.ui.theme.dimensions

/**
 * The context is handed straight to SingleMessageStrategy, and packageName reads it back from
 * there.
 */
class PartnerChannelStrategy(context: Context): SingleMessageStrategy(context) {

    /**
     * Gives Other for every payload, null included, so no payload parsing takes place here.
     */
    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override val packageName: String
        // The package name comes from a string resource, so context must be set before this is
        // read or the !! throws.
        get() = context!!.resources.getString(co.lorratix.app.assets.R.string.partner_app_package)

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        TODO("Not yet implemented")
    }

    /**
     * Only the notification and the column scope shape what is drawn; the count, empty-text and
     * callback parameters are not read in this body.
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
        onRespond: ((String) -> Unit)?
    ){
        // Running inside the caller's ColumnScope makes weight(1f) available, so the inner column
        // fills the height the parent leaves over.
        with(columnScope) {
            // The scroll keeps long summaries reachable inside that weighted height. Within the
            // header, a weight(1f) spacer pushes the timestamp to the right edge. A null timestamp
            // is passed on as 0L. A null subject falls back to the empty-subject label and is cut
            // to two lines with an ellipsis.
            Column (Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
            )
            {

                // secondary view direction
                Row (verticalAlignment = Alignment.Top) {

                    // package icon
                    PackageIcon(notificationWithRelation.notification.packageName)

                    // horizontal spacer
                    Spacer(Modifier.width(MaterialTheme.dimensions.detailViewPadding))

                    // right side frame
                    Column {

                        // frame for title and timestamp
                        Row(verticalAlignment = Alignment.Top) {
                            // notification title
                            Text(text = notificationWithRelation.notification.title, style = MaterialTheme.typography.body1)
                            // filler
                            Spacer(modifier = Modifier.weight(1f))
                            // message notification message timestamp
                            MessageTimestamp(notificationWithRelation.notification.timestamp ?: 0L, MaterialTheme.typography.body1)
                        }
                        // frame for subject line
                        Row(verticalAlignment = Alignment.Top) {
                            // message metadata text
                            Text(
                                text = notificationWithRelation.notification.text ?: stringResource(id = co.lorratix.app.assets.R.string.gui_label_empty_message_subject),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.h5)
                        }
                    }
                }
                // This gap separates the header block from the summary body below it.
                Spacer(Modifier.height(MaterialTheme.dimensions.detailViewSpacing))

                // get summary object
                val summary = SummarizablePresenter(LocalContext.current, notificationWithRelation.notification).getSummary()

                // tertiary details view direction
                Row (verticalAlignment = Alignment.Top) {
                    // The summary comes from a SummarizablePresenter built on each composition
                    // from LocalContext and the notification, and only its text is shown.
                    BodyText(summary.text, MaterialTheme.typography.body1)
                }
            }
        }
    }

    /**
     * List items draw only secondaryText; the title and timestamp are left out.
     */
    @Composable
    override fun RenderMessageForList(messageItem: MessageItem) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines = 1 with an ellipsis keeps every list row one line tall, whatever the text
            // length.
            Text(text = messageItem.secondaryText, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}
