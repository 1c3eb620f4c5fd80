/*
 * Renders chat bubbles for a conversation: a plain text message bubble, plus bubbles for shared
 * locations, shared ETAs and requests for either. The plain bubble works out whether the message
 * is the owner's, picks its corner rounding with createShape from the bubble's place in a run of
 * messages, and lays out the sender name, body and time in a ConstraintLayout. The four location
 * and ETA composables each hand an icon, a label resource, a body lambda and an afterContent
 * lambda to the private SharedDataConversationListItem. That function draws the bubble frame and
 * timestamp, then places afterContent below the bubble, and passes each lambda the owner flag so
 * it can pick matching colours and sides.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import co.lorratix.app.assets.R as AssetsR
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.MessageTimestamp
import co.lorratix.app.core.components.RoundedBox
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.core.util.toTimeString
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload.RequestEta
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload.RequestLocation
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload.SharedEta
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload.SharedLocation
import co.lorratix.app.shared.features.messages.domain.strategy.RenderMessageStyleType
import co.lorratix.app.shared.features.messages.presentation.common.preview_providers.MessageWithSenderPreviewProvider
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import java.util.Date
import java.util.Locale

//region Item
@Composable
fun ConversationListItem(
    messageStyle: RenderMessageStyleType,
    messageWithSender: MessageWithSender,
    isGroup: Boolean,
) {
    // A message counts as the owner's when either the resolved contact is the owner or the message
    // itself is flagged as from the owner. The result is remembered with messageWithSender as the
    // key, so it is only worked out again when a key that is not equal to the old one arrives.
    val isFromOwner = remember(messageWithSender) {
        messageWithSender.resolvedRemoteContact.isOwner ||
                messageWithSender.message.isFromOwner
    }
    // The context is read here, during composition, because the timestamp text below needs it for
    // toTimeString and LocalContext cannot be read outside a composable.
    val context = LocalContext.current
    // Owner messages hug the end side and everyone else's hug the start side. The Column below
    // makes the same choice for its children, so the bubble and its spacer stay on one side.
    val alignment = if (isFromOwner) Alignment.TopEnd else Alignment.TopStart

    // The Box fills the full width so that contentAlignment has room to push the bubble to one
    // side.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = alignment
    ) {
        // The shape is resolved before the layout because the ConstraintLayout's background
        // modifier draws with it. createShape reads theme dimensions, so it has to be called from
        // composition.
        val shape = createShape(messageStyle, isFromOwner)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (isFromOwner) Alignment.End else Alignment.Start
        ) {
            // The gap above the bubble marks where runs of messages break. End and Middle bubbles
            // continue a run and get only 2dp, while Start, Single and any other style start a new
            // group and get the theme's xSmallPadding.
            when (messageStyle){
                RenderMessageStyleType.End,
                RenderMessageStyleType.Middle -> {
                    Spacer(Modifier.height(2.dp))
                }
                else -> {
                    Spacer(Modifier.height(MaterialTheme.dimensions.xSmallPadding))
                }
            }
            // The bubble fill is onPrimary for owner messages and surface otherwise. The text
            // colours below are switched on the same flag so they stay paired with this fill.
            val background = if (isFromOwner) MaterialTheme.colors.onPrimary else MaterialTheme.colors.surface

            // Width is capped at 300dp so long messages wrap instead of spanning the screen. The
            // background comes before the padding, so the shaped colour covers the padded area;
            // swapping the two modifiers would leave the padding uncoloured.
            ConstraintLayout(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .background(color = background, shape = shape)
                    .padding(
                        horizontal = MaterialTheme.dimensions.largePadding,
                        vertical = MaterialTheme.dimensions.mediumPadding
                    )
            ) {
                // All three references are always created, even when the name label is skipped,
                // because the message text's constraints refer to contactNameRef without any
                // condition.
                val (contactNameRef, messageTextRef, timestampRef) = createRefs()
                // This name feeds both the label text and the colour lookup, so the label and its
                // colour always describe the same sender.
                val contactName = messageWithSender.resolvedRemoteContact.contactName
                // The sender name is only shown for other people's messages in group chats. In
                // one-to-one chats, and for the owner's own messages, the side of the bubble
                // already tells who sent it.
                if (!isFromOwner && isGroup) {
                    // Colours come from getAvatarColors for this name, the same helper that feeds
                    // the avatars further down, and the label uses the upperGradientColor from it.
                    val colors = getAvatarColors(contactName)
                    // The empty constrainAs block gives the label no constraints, so
                    // ConstraintLayout leaves it at the layout's top-start origin.
                    Text(
                        text = contactName,
                        modifier = Modifier
                            .padding(
                                bottom = MaterialTheme.dimensions.xxSmallPadding
                            )
                            .constrainAs(ref = contactNameRef) {

                            },
                        color = colors.upperGradientColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                    )
                }

                // The body shows the message's defaultBody. Owner bubbles use themeColors.surface
                // for this text to contrast with the onPrimary fill.
                Text(
                    text = messageWithSender.message.defaultBody,
                    modifier = Modifier
                        .constrainAs(ref = messageTextRef) {
                            // Anchoring to the name label's start and bottom stacks the body under
                            // the sender name in group chats.
                            start.linkTo(contactNameRef.start)
                            top.linkTo(contactNameRef.bottom)
                        },
                    color = if (isFromOwner) MaterialTheme.themeColors.surface else MaterialTheme.themeColors.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    overflow = TextOverflow.Ellipsis,
                )

                // The timestamp is wrapped in java.util.Date, so it is read as epoch milliseconds
                // before toTimeString formats it with the context.
                Text(
                    text = Date(messageWithSender.message.timestamp).toTimeString(context),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .constrainAs(ref = timestampRef) {
                            // Linking the time between the end of the text and the end of the
                            // bubble puts it beside the message text, with its bottom level with
                            // the text's bottom edge.
                            start.linkTo(messageTextRef.end)
                            end.linkTo(parent.end, margin = 0.dp)
                            bottom.linkTo(messageTextRef.bottom)
                        },
                    color = if (isFromOwner) MaterialTheme.themeColors.secondary else MaterialTheme.themeColors.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
/**
 * The preview shows one sample message as a Single bubble outside a group, so no sender name is
 * drawn and three corners are rounded.
 */
@Preview
@Composable
fun PreviewConversationListItem() {
    val sender = MessageWithSenderPreviewProvider.buildMessageWithSender()
    LorratixAppTheme {
        ConversationListItem(
            messageStyle = RenderMessageStyleType.Single,
            messageWithSender = sender,
            isGroup = false,
        )
    }
}
/**
 * Builds the bubble outline from the owner side and the run position, starting from square corners
 * and rounding only some of them. For example, owner plus End rounds just bottomStart, while
 * Middle stays fully square. It is composable only because it reads MaterialTheme dimensions.
 */
@Composable
fun createShape(
    messageStyle: RenderMessageStyleType,
    isFromOwner: Boolean,
): RoundedCornerShape {
    // Every branch copies this all-zero shape and rounds only the corners it names, so any corner
    // a branch leaves out stays square.
    var shape = RoundedCornerShape(
        CornerSize(0.dp)
    )
    // The corner radius reuses the theme's mediumPadding dimension, so the bubble corners follow
    // the same sizing as the bubble padding.
    val conversationBoxCornerSize = CornerSize(MaterialTheme.dimensions.mediumPadding)
    // On the owner side no branch ever rounds bottomEnd. The other-party branch below mirrors this
    // and never rounds bottomStart.
    if (isFromOwner) {
        when (messageStyle) {
            // The last bubble of a run rounds only its bottom corner on the inner side. Its top
            // corners stay square where it meets the bubble above.
            RenderMessageStyleType.End -> {
                shape = shape.copy(bottomStart = conversationBoxCornerSize)
            }
            // The first bubble of a run rounds both top corners and keeps its bottom square to
            // join the next bubble. This is the same for both sides.
            RenderMessageStyleType.Start -> {
                shape =
                    shape.copy(topStart = conversationBoxCornerSize, topEnd = conversationBoxCornerSize)
            }
            // Middle bubbles sit between others in the run, so all their corners stay square.
            RenderMessageStyleType.Middle -> {
            }
            // A lone owner bubble rounds topStart, topEnd and bottomStart at mediumPadding.
            // bottomEnd stays at 0dp.
            RenderMessageStyleType.Single -> {
                shape = shape.copy(
                    topStart = conversationBoxCornerSize,
                    topEnd = conversationBoxCornerSize,
                    bottomStart = conversationBoxCornerSize
                )
            }
        }
    } else {
        // This mirrors the owner branch for the other party, so the bottom corner that is rounded
        // moves from start to end.
        when (messageStyle) {
            RenderMessageStyleType.End -> {
                shape = shape.copy(bottomEnd = conversationBoxCornerSize)
            }
            RenderMessageStyleType.Start -> {
                shape =
                    shape.copy(topStart = conversationBoxCornerSize, topEnd = conversationBoxCornerSize)
            }
            RenderMessageStyleType.Middle -> {
            }
            // A lone bubble from the other party rounds topStart, topEnd and bottomEnd, and leaves
            // bottomStart square.
            RenderMessageStyleType.Single -> {
                shape = shape.copy(
                    topStart = conversationBoxCornerSize,
                    topEnd = conversationBoxCornerSize,
                    bottomEnd = conversationBoxCornerSize
                )
            }
        }
    }
    // The shape is returned as built. Callers use it as the bubble's background shape.
    return shape
}
//endregion

//region Shared Location
@Composable
fun SharedLocationConversationListItem(
    messageWithSender: MessageWithSender,
    sharedLocation: SharedLocation? = null,
    onSharedLocation: () -> Unit,
    contactName: String? = null,
    contactPhoto: Bitmap? = null,
) {
    // The sender name shown in the body falls back from the contactName argument, to the system
    // contact's Android name, to "Unknown". Both the pill button and the map link call the same
    // onSharedLocation callback.
    SharedDataConversationListItem(
        icon = R.drawable.ic_bottom_bar_location,
        label = R.string.gui_label_sharing_location,
        messageWithSender = messageWithSender,
        afterContent = {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (it) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 65dp corner radius is larger than half of the 40dp height, so the corners
                // clamp and the button gets fully rounded pill ends.
                Button(
                    onClick = onSharedLocation,
                    modifier = Modifier
                        .height(40.dp),
                    shape = RoundedCornerShape(65.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.themeColors.subscribeCarouselButtonPrimary,
                        contentColor = MaterialTheme.themeColors.subscribeCarouselButtonPrimaryContent,
                    ),
                    content = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The icon has no content description because the text next to it
                            // already names the action.
                            Icon(
                                painter = painterResource(R.drawable.ic_bottom_bar_location),
                                contentDescription = null,
                                modifier = Modifier.size(MaterialTheme.dimensions.mediumIconSize)
                            )
                            // The spacer separates the icon from the label inside the button.
                            HorizontalSpacer()
                            // The button label is written inline here rather than loaded through
                            // stringResource.
                            Text(
                                text = "Share my current location",
                            )
                        }
                    }
                )
            }
        },
        body = {
            val format = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
            val userContactName = contactName ?: messageWithSender.resolvedRemoteContact
                .systemContact?.androidContactData?.name ?: "Unknown"
            val colors = getAvatarColors(userContactName)
            Text(
                text = stringResource(R.string.gui_label_link_to_map),
                modifier = Modifier.clickable(onClick = onSharedLocation),
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.themeColors.shareLocationTime,
                    lineHeight = 24.sp,
                )
            )
            VerticalSpacer()
            Text(
                text = stringResource(AssetsR.string.gui_label_time_duration),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1.copy(
                    color = if (it) MaterialTheme.themeColors.onItemDetailConversationMessageOwner
                    else MaterialTheme.themeColors.onItemDetailConversationMessage,
                    lineHeight = 24.sp,
                )
            )
            VerticalSpacer()
            Row {
                // The formatter is remembered without a key, so its HH:mm pattern and the default
                // locale are fixed for as long as this item stays composed. What it formats is the
                // message's own send timestamp.
                Text(
                    text = format.format(Date(messageWithSender.message.timestamp)),
                    modifier = Modifier.alignByBaseline(),
                    color = MaterialTheme.themeColors.shareLocationTime,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The spacer separates the send time from the duration text beside it.
                HorizontalSpacer()
                // A timeout of -1 shows "Until deactivation", and any other value is shown in
                // hours: a timeout of 3 gives "3h". With no payload at all, the safe-call chain
                // yields null and the text is empty.
                Text(
                    text = if (sharedLocation != null && sharedLocation.timeout == -1L) "Until deactivation"
                    else sharedLocation?.timeout?.let { "${it}h" } ?: "",
                    modifier = Modifier.alignByBaseline(),
                    fontSize = 12.sp,
                )
            }
            VerticalSpacer()
            Avatar(
                name = userContactName,
                initials = userContactName.initials(),
                typeLabels = emptySet(),
                photo = contactPhoto,
                gradient = colors.gradient,
                textColor = colors.text,
            )
        }
    )
}
/**
 * The preview parameter provider supplies the sample messages, and one preview is rendered for
 * each value it yields.
 */
@Preview
@Composable
fun SharedLocationConversationListItemPreview(
    @PreviewParameter(MessageWithSenderPreviewProvider::class)
    messageWithSender: MessageWithSender,
) {
    // The item only reads timeout from this payload, so the coordinates do not affect the preview.
    // A timeout of 1 renders as "1h".
    val payload = SharedLocation(
        longitude = 0.0,
        latitude = 0.0,
        timeout = 1,
    )
    LorratixAppTheme {
        // Surface gives the preview a themed background and a default content colour around the
        // bubble.
        Surface {
            // Only the required arguments and the payload are passed, so the name falls back
            // through the contact chain and no photo is used.
            SharedLocationConversationListItem(
                messageWithSender = messageWithSender,
                sharedLocation = payload,
                onSharedLocation = {},
            )
        }
    }
}
//endregion

//region Shared Eta
@Composable
fun SharedEtaConversationListItem(
    messageWithSender: MessageWithSender,
    sharedEta: SharedEta,
    contactName: String? = null,
    contactPhoto: Bitmap? = null,
) {
    // The ETA bubble has no action below it, because its afterContent is empty. Only the two 8dp
    // spacers of the shared frame follow the bubble. The body shows sharedEta.etaTime as a 24-hour
    // time, then the shared-with label and the contact's avatar.
    SharedDataConversationListItem(
        icon = R.drawable.ic_bottom_bar_eta,
        label = R.string.gui_label_eta_arrive_at,
        messageWithSender = messageWithSender,
        afterContent = { /* none */ },
        body = {
            val userContactName = contactName ?: messageWithSender.resolvedRemoteContact
                .systemContact?.androidContactData?.name ?: "Unknown"
            val colors = getAvatarColors(userContactName)
            val time = sharedEta.etaTime.to24HourTime()
            val style = MaterialTheme.typography.body1.copy(
                color = if (it) MaterialTheme.themeColors.onItemDetailConversationMessageOwner
                else MaterialTheme.themeColors.onItemDetailConversationMessage,
                lineHeight = 24.sp,
            )
            Text(
                text = time,
                overflow = TextOverflow.Ellipsis,
                style =  style,
            )
            VerticalSpacer()
            val sharedWith = stringResource(R.string.gui_label_eta_shared_with)
            Text(
                text = sharedWith,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = if (it) MaterialTheme.themeColors.onItemDetailConversationMessageOwner
                    else MaterialTheme.themeColors.onItemDetailConversationMessage,
                )
            )
            VerticalSpacer()
            Avatar(
                name = userContactName,
                initials = userContactName.initials(),
                typeLabels = emptySet(),
                photo = contactPhoto,
                gradient = colors.gradient,
                textColor = colors.text,
            )
        }
    )
}
/**
 * The preview renders the ETA bubble once for each sample message from the provider.
 */
@Preview
@Composable
fun SharedEtaConversationListItemPreview(
    @PreviewParameter(MessageWithSenderPreviewProvider::class) messageWithSender: MessageWithSender,
) {
    // The eta field is given as the ISO string of ETATime(12, 30), while the item displays
    // sharedEta.etaTime.
    val eta = SharedEta(
        eta = ETATime(12, 30).toISODateTimeString(),
        timeout = 1,
    )
    LorratixAppTheme {
        Surface {
            // The name and photo are left out, so the avatar uses the fallback name from the
            // sample message.
            SharedEtaConversationListItem(
                messageWithSender = messageWithSender,
                sharedEta = eta,
            )
        }
    }
}
//endregion

//region Request Location
@Composable
fun RequestLocationConversationListItem(
    messageWithSender: MessageWithSender,
    requestLocationMessage: RequestLocation,
    contactName: String? = null,
    contactPhoto: Bitmap? = null,
    onShareLocation: () -> Unit,
) {
    // Location request bubble, titled as a location request. The share button calls
    // onShareLocation.
    SharedDataConversationListItem(
        icon = R.drawable.ic_bottom_bar_location,
        label = R.string.location_eta_location_request_title,
        messageWithSender = messageWithSender,
        afterContent = {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (it) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This is the same pill button as in the shared-location bubble. Here it reports
                // through onShareLocation, and its row follows the owner side.
                Button(
                    onClick = onShareLocation,
                    modifier = Modifier
                        .height(40.dp),
                    shape = RoundedCornerShape(65.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.themeColors.subscribeCarouselButtonPrimary,
                        contentColor = MaterialTheme.themeColors.subscribeCarouselButtonPrimaryContent,
                    ),
                    content = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Like the label, the icon repeats the location drawable used for the
                            // bubble's header icon.
                            Icon(
                                painter = painterResource(R.drawable.ic_bottom_bar_location),
                                contentDescription = null,
                                modifier = Modifier.size(MaterialTheme.dimensions.mediumIconSize)
                            )
                            // The spacer separates the icon from the button text.
                            HorizontalSpacer()
                            Text(
                                text = "Share my current location",
                            )
                        }
                    }
                )
            }
        },
        body = {
            val userContactName = contactName ?: messageWithSender.resolvedRemoteContact
                .systemContact?.androidContactData?.name ?: "Unknown"
            val colors = getAvatarColors(userContactName)
            Text(
                text = requestLocationMessage.message ?: "",
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1.copy(
                    color = if (it) MaterialTheme.themeColors.onItemDetailConversationMessageOwner
                    else MaterialTheme.themeColors.onItemDetailConversationMessage,
                    lineHeight = 24.sp,
                )
            )
            VerticalSpacer()
            Avatar(
                name = userContactName,
                initials = userContactName.initials(),
                typeLabels = emptySet(),
                photo = contactPhoto,
                gradient = colors.gradient,
                textColor = colors.text,
            )

        }
    )
}
// endregion

//region Request ETA
@Composable
fun RequestEtaConversationListItem(
    messageWithSender: MessageWithSender,
    requestEtaMessage: RequestEta,
    contactName: String? = null,
    contactPhoto: Bitmap? = null,
    onShareEta: () -> Unit,
) {
    // This reuses the ETA icon and the same arrive-at label as the shared-ETA bubble. Its body
    // shows the request message, or empty text when the message is null.
    SharedDataConversationListItem(
        icon = R.drawable.ic_bottom_bar_eta,
        label = R.string.gui_label_eta_arrive_at,
        messageWithSender = messageWithSender,
        afterContent = {
            VerticalSpacer()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Unlike the location buttons, this TextButton's row is always arranged to End and
                // does not read the owner flag.
                TextButton(
                    onClick = onShareEta,
                    content = {
                        Text(
                            text = "Share ETA",
                        )
                    }
                )
            }
        },
        body = {
            val userContactName = contactName ?: messageWithSender.resolvedRemoteContact
                .systemContact?.androidContactData?.name ?: "Unknown"
            val colors = getAvatarColors(userContactName)
            Text(
                text = requestEtaMessage.message ?: "",
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1.copy(
                    color = if (it) MaterialTheme.themeColors.onItemDetailConversationMessageOwner
                    else MaterialTheme.themeColors.onItemDetailConversationMessage,
                    lineHeight = 24.sp,
                )
            )
            VerticalSpacer()
            Avatar(
                name = userContactName,
                initials = userContactName.initials(),
                typeLabels = emptySet(),
                photo = contactPhoto,
                gradient = colors.gradient,
                textColor = colors.text,
            )

        }
    )
}
//endregion

//region Shared Data
@Composable
private fun SharedDataConversationListItem(
    icon: Int = R.drawable.ic_bottom_bar_eta,
    label: Int = R.string.gui_label_eta_arrive_at,
    messageWithSender: MessageWithSender,
    afterContent: @Composable (isFromOwner: Boolean) -> Unit,
    body: @Composable (isFromOwner: Boolean) -> Unit,
) {
    // Same owner rule as the plain bubble: either the contact is the owner or the message is
    // flagged, remembered per messageWithSender.
    val isFromOwner = remember(messageWithSender) {
        messageWithSender.resolvedRemoteContact.isOwner ||
                messageWithSender.message.isFromOwner
    }

    // Indent the bubble away from the side of the other party
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isFromOwner) 56.dp else 0.dp,
                end = if (isFromOwner) 0.dp else 56.dp
            )
    ) {
        // This Column aligns both the bubble and the afterContent row to the sender's side.
        Column(
            horizontalAlignment = if (isFromOwner) Alignment.End else Alignment.Start
        ) {
            // The fill colour is chosen on the owner flag, and padding comes after the background
            // so the fill covers the inset. The bottom inset is 4dp rather than 8dp because the
            // timestamp row closes the bubble.
            RoundedBox(
                modifier = Modifier.background(
                    if (isFromOwner) MaterialTheme.themeColors.itemDetailConversationMessageOwner
                    else MaterialTheme.themeColors.itemDetailConversationMessage
                ).padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 4.dp
                ),
                content = {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon sits in its own column with 8dp of end padding, which keeps the
                        // label and body lined up in a separate column to its right.
                        Column(
                            modifier = Modifier
                                .padding(
                                    end = 8.dp
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The icon is drawn as a square of timelineIconSize and has no content
                            // description, since the label next to it carries the meaning.
                            Icon(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(MaterialTheme.dimensions.timelineIconSize)
                                    .height(MaterialTheme.dimensions.timelineIconSize)
                            )
                        }
                        // The text column stacks the label, then the caller's body, with a
                        // VerticalSpacer on each side of the body.
                        Column(
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The label resource comes from the caller, and its colour follows the
                            // owner flag to match the bubble fill.
                            Text(
                                text = stringResource(label),
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.body1.copy(
                                    color = if (isFromOwner) MaterialTheme.themeColors.onItemDetailConversationMessageOwner
                                    else MaterialTheme.themeColors.onItemDetailConversationMessage,
                                    lineHeight = 24.sp,
                                )
                            )
                            // These spacers frame the caller's body between the label above and
                            // the timestamp row below.
                            VerticalSpacer()
                            // The body gets the owner flag so it can choose the owner or non-owner
                            // text colours that match this bubble's fill.
                            body(isFromOwner)
                            // The spacer keeps the end of the body away from the timestamp row
                            // below.
                            VerticalSpacer()
                        }
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The full-width row arranged to End pins the send time to the bubble's
                        // bottom-end corner. The raw timestamp goes to MessageTimestamp for
                        // formatting.
                        MessageTimestamp(
                            messageWithSender.message.timestamp,
                            style = MaterialTheme.typography.overline.copy(
                                color = if (isFromOwner) MaterialTheme.themeColors.onItemDetailConversationMessageOwner
                                else MaterialTheme.themeColors.onItemDetailConversationMessage
                            )
                        )
                    }
                }
            )
            // afterContent is drawn outside the coloured bubble, with 8dp of space above and
            // below, so its buttons read as actions rather than message text.
            Spacer(modifier = Modifier.height(8.dp))
            // This outer row already follows the owner side, but the callers also wrap their
            // content in their own full-width rows with their own arrangement.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (isFromOwner) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // afterContent gets the same owner flag as the body, which the location buttons
                // use to pick their side.
                afterContent(isFromOwner)
            }
            // The trailing spacer keeps the next bubble in the list 8dp away from this one's
            // action row.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
//endregion
