/*
 * Draws the detail screen for one message notification as a Compose layout. The screen has a
 * header row, then the message body: subject, timestamp and a summary text. The header row holds
 * the caller's back button, the app's package icon, the title and a square action button. All data
 * comes from the NotificationWithRelation passed in, and the summary is produced by
 * SummarizablePresenter during composition. The class stays abstract, so concrete strategies build
 * on Strategy through it and inherit this rendering.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.BodyText
import co.lorratix.app.core.components.MessageTimestamp
import co.lorratix.app.core.components.PackageIcon
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.presenters.SummarizablePresenter
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

abstract class SingleMessageStrategy(
    context: Context
) : Strategy(context) {
    /**
     * Prefixes the name inherited from Strategy, so a parent value of "X" becomes "Message X".
     */
    override val providerName = "Message " + super.providerName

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
    ) {
        // The weight modifier only exists on a ColumnScope receiver, so the caller's scope is
        // entered with with(columnScope). Passing false for fill lets this column shrink to its
        // content while never growing past the space left in the parent, and verticalScroll lets
        // taller content scroll inside that space.
        Column(
            modifier = with(columnScope) { Modifier.verticalScroll(rememberScrollState()).weight(1f, false) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back button is supplied by the caller and is placed first in the row, before
                // the icon.
                backButton()
                PackageIcon(notificationWithRelation.notification.packageName)
                // weight(1f) gives the title all row width left after the icon and the 40dp
                // button, and one line with an ellipsis keeps long titles from pushing the button
                // out.
                Text(
                    text = notificationWithRelation.notification.title,
                    style = MaterialTheme.typography.h5.copy(color = MaterialTheme.themeColors.textOnBackground, fontSize = 22.sp),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f),
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
                // requiredSize fixes the button at 40dp square regardless of the row's
                // constraints; a tap is forwarded to onContactAction.
                Button(
                    onClick = { onContactAction() },
                    modifier = Modifier.requiredSize(40.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.themeColors.surface,
                        contentColor = MaterialTheme.themeColors.onSurface
                    ),
                    contentPadding = PaddingValues(8.dp),
                    content = {}
                )
            }

            // Uses the same theme spacing as the gap between the subject row and the summary
            // below.
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.detailViewSpacing))

            // Message content
            val context = LocalContext.current
            // The presenter is built from the composition's LocalContext rather than the context
            // given to the constructor, and it runs again whenever this composable recomposes.
            val summary = SummarizablePresenter(context, notificationWithRelation.notification).getSummary()
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // weight(1f) lets the subject column take the width the timestamp column does
                    // not need, so the timestamp stays at the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        // A null notification text falls back to the localized empty-subject
                        // label, and the subject is cut to at most two lines.
                        Text(
                            // subject
                            notificationWithRelation.notification.text ?: stringResource(id = R.string.gui_label_empty_message_subject),
                            style = MaterialTheme.typography.h5.copy(
                                color = MaterialTheme.themeColors.textOnBackground,
                                fontSize = 22.sp,
                                lineHeight = 28.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    Column {
                        // timestamp
                        MessageTimestamp(
                            timestamp = notificationWithRelation.notification.timestamp ?: 0,
                            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.themeColors.textOnBackground, fontSize = 12.sp),
                        )
                    }
                }

                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.detailViewSpacing))

                // Shows the presenter's summary text in medium weight, below the subject row and
                // the shared spacer.
                BodyText(
                    // summary
                    summary.text,
                    style = MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.themeColors.textOnBackground,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
