/*
 * Builds the screen that lists location-sharing and ETA messages, grouped into titled sections,
 * and turns user actions into events for LocationEtaViewModel. LocationEtaScreen collects the view
 * model's state and one-off UI events, keeps the notification that is waiting for delete
 * confirmation, and hands plain callbacks to the stateless LocationEtaView. LocationEtaView draws
 * the header and the sectioned list, and LocationEtaListItemView decides, from its flags, which
 * text and which action buttons each bubble shows. Deleting takes two steps: the item's delete
 * button only sends DeleteNotification, and the dialog appears once the view model answers with
 * ShowDeleteNotificationConfirmation.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.components.ts14sp400wLink
import co.lorratix.app.core.components.ts14sp400wSurface
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.common.LorratixAlertDialog
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ScrollItem
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaViewModel.UiState
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaViewModel.UiState.UiList
import co.lorratix.app.shared.features.memos.presentation.item_details.components.InvertedMemoShape
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoShape
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoViewContainer
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

import kotlinx.coroutines.coroutineScope

@Composable
fun LocationEtaScreen(viewModel: LocationEtaViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on every new UiState, so the view always draws the
    // latest list and scroll request.
    val state by viewModel.uiState.collectAsState()
    // Holds the notification waiting for delete confirmation; null means no dialog. It is
    // remembered across recompositions, so the pending choice survives redraws until it is
    // confirmed or dismissed.
    val deleteNotification = remember { mutableStateOf<Notification?>(null) }

    ExitHandler(viewModel::cleanup)
    // Only two event types are handled here; any other event that reaches this handler is ignored
    // by the when.
    UIEventHandler(viewModel.eventFlow, viewModel::setup) { event ->
        when (event) {
            is LocationEtaUiEvent.ShowDeleteNotificationConfirmation -> {
                // Storing the notification makes DeleteNotificationConfirmation show the dialog on
                // the next recomposition.
                deleteNotification.value = event.notification
            }
            is UIEvent.ReadScreenContent -> {
                // A request to read the screen aloud is sent back to the view model as ReadOut, so
                // the spoken text comes from the view model and not from the view.
                viewModel.onEvent(ViewModelEvent.ReadOut)
            }
        }
    }

    // All callbacks only forward events to the view model, so LocationEtaView holds no logic of
    // its own and can be previewed with no-op lambdas.
    LocationEtaView(
        uiState = state,
        showDeleteNotificationConfirmation = deleteNotification.value,
        onOpenMap = { listItem ->
            viewModel.onEvent(LocationEtaEvent.NavigateToLocationMapScreen(listItem.latitude, listItem.longitude, listItem.title, listItem.notificationId))
        },
        resetScrollToItem = {
            viewModel.resetScrollToItem()
        },
        onNotificationDeleteConfirm = {
            deleteNotification.value?.let {
                // Uses the notification saved when the dialog opened, not the item the user is
                // looking at, so the confirmed delete always matches the dialog.
                viewModel.onEvent(LocationEtaEvent.DeleteNotificationConfirmed(it))
            }
            deleteNotification.value = null
        },
        onNotificationDeleteDismiss = remember {
            {
                // Wrapping the lambda in remember keeps one instance across recompositions; it
                // only clears the remembered state, so nothing it captures goes stale.
                deleteNotification.value = null
            }
        },
        onNotificationDelete = {
            viewModel.onEvent(LocationEtaEvent.DeleteNotification(it))
        },
        onStopSharing = {
            viewModel.onEvent(LocationEtaEvent.StopSharing(it))
        },
        onUpdateEta = {
            viewModel.onEvent(LocationEtaEvent.UpdateETA(it))
        },
        onEditEta = {
            viewModel.onEvent(LocationEtaEvent.EditETA(it))
        },
        onBackClicked = {
            viewModel.onEvent(ViewModelEvent.NavigateBack)
        }
    ) { locationEtaItem ->
        if (locationEtaItem.isRequest) {
            // Only request items react to a click. If the payload is missing or fromJson returns
            // null, the click does nothing. Non-request items are ignored here.
            FlagsDataMessagePayload.fromJson(locationEtaItem.notification.notification.flagsMessagePayload)?.let { payload ->
                val route = when(payload.dataType) {
                    // A location request opens the share-location flow. Every other payload type,
                    // not just ETA requests, falls through to the share-ETA flow.
                    FlagsDataMessagePayload.Type.REQUEST_LOCATION -> {
                        // Passes the contact's uri, name and first phone number (null if the
                        // contact has none), plus the id of the request notification, so the next
                        // screen can answer that request.
                        Screen.ShareLocationScreen.createRoute(
                            null, locationEtaItem.contact.uri, locationEtaItem.contact.phoneNumbers?.firstOrNull()?.number,
                            locationEtaItem.contact.name, null, locationEtaItem.notification.notification.notificationId
                        )
                    }
                    else -> {
                        // Same arguments as the location route, with one more trailing null that
                        // the ETA route takes.
                        Screen.ShareETAScreen.createRoute(
                            null, locationEtaItem.contact.uri, locationEtaItem.contact.phoneNumbers?.firstOrNull()?.number,
                            locationEtaItem.contact.name, null, locationEtaItem.notification.notification.notificationId,
                            null
                        )
                    }
                }
                // Navigation goes through the view model instead of a NavController, so this
                // composable needs no navigation object.
                viewModel.onEvent(ViewModelEvent.NavigateAway(route))
            }
        }
    }
}

/**
 * The opt-in is needed because stickyHeader in the list below is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LocationEtaView(
    uiState: UiState,
    showDeleteNotificationConfirmation: Notification?,
    onOpenMap: (LocationEtaMapData) -> Unit,
    resetScrollToItem: () -> Unit,
    onNotificationDeleteConfirm: () -> Unit,
    onNotificationDeleteDismiss: () -> Unit,
    onNotificationDelete: (Notification) -> Unit,
    onStopSharing: (NotificationWithSender) -> Unit,
    onUpdateEta: (NotificationWithSender) -> Unit,
    onEditEta: (NotificationWithSender) -> Unit,
    onBackClicked: () -> Unit,
    onClick: (LocationEtaItem) -> Unit
) {
    // Title, icon and tile colour all switch on uiState.isLocation, with the location value given
    // first and the ETA value second; the !! throws if condition returns null.
    val title = condition(uiState.isLocation, R.string.gui_label_location, R.string.gui_label_eta)!!
    val icon = condition(uiState.isLocation, R.drawable.ic_share_location, R.drawable.ic_eta)!!
    val tileColor = condition(
        uiState.isLocation,
        MaterialTheme.themeColors.widgetTileShareLocationColor,
        MaterialTheme.themeColors.widgetTileColor
    )!!
    // The list state lives here, not in the view model, so LaunchScrollEffect can move it after a
    // scroll request.
    val lazyListState = rememberLazyListState()

    // Called before the layout so the dialog is part of every composition, but it draws only while
    // a notification is pending.
    DeleteNotificationConfirmation(showDeleteNotificationConfirmation, onNotificationDeleteConfirm, onNotificationDeleteDismiss)

    // The outer Box stacks two layers: the decorative background image first, then the header and
    // list column on top of it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
            // Aligned bottom-start, lifted 60dp, 365dp wide and shifted 140dp to the right. offset
            // moves only the drawing, not the layout, so the image can run past the right edge
            // without pushing anything else.
            Image(
                painterResource(R.drawable.ic_location_share_background), null, modifier = Modifier
                    .padding(bottom = 60.dp)
                    .width(365.dp)
                    .offset(x = 140.dp)
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            TopView(title, icon, tileColor, onBackClicked)

            // The list and its scroll effect appear only for the UiList state; any other UiState
            // shows just the header and the background.
            if (uiState is UiList) {
                // weight with fill = false lets the list use the rest of the column's height but
                // stay shorter when it has few items.
                LazyColumn(
                    modifier = Modifier
                        .weight(weight = 1f, fill = false)
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.dimensions.largePadding),
                    state = lazyListState,
                    horizontalAlignment = Alignment.End
                ) {
                    // Each map entry becomes one sticky header followed by its items, in the map's
                    // iteration order. The first header is therefore list index 0, which
                    // LaunchScrollEffect scrolls to.
                    uiState.list.forEach { (sectionTitle, sectionData) ->
                        stickyHeader {
                            Text(sectionTitle)
                        }
                        items(sectionData) { item ->
                            LocationEtaListItemView(
                                text = item.text,
                                subtitle = item.subtitle,
                                updated = item.updated,
                                expires = item.mapData?.let {
                                    // Expiry text exists only for items with map data. expireTime
                                    // is turned into text with toString and put into the localized
                                    // "shared until" string, so its format is whatever toString
                                    // returns.
                                    stringResource(R.string.location_eta_location_share_until, it.expireTime.toString())
                                },
                                isFromOwner = item.isFromOwner,
                                isSharedLocation = item.mapData != null,
                                showStopSharing = item.mapData?.showStopSharing == true,
                                contact = item.contact,
                                isRequest = item.isRequest,
                                isStopped = item.isSwitchedOff,
                                isLoading = item.isLoading,
                                onClick = { onClick(item) },
                                onShareLink = { item.mapData?.let(onOpenMap) },
                                onDelete = { onNotificationDelete(item.notification.notification) },
                                onStopSharing = { onStopSharing(item.notification) },
                                onUpdateEta = { onUpdateEta(item.notification) },
                                onEditEta = { onEditEta(item.notification) }
                            )
                        }
                    }
                    // Empty trailing item below the last section
                    item {}
                }
                // Placed inside the UiList branch, so scroll requests are only acted on while a
                // list is shown.
                LaunchScrollEffect(uiState, lazyListState, resetScrollToItem)
            }
        }
    }
}

/**
 * Draws the delete confirmation dialog only while a notification is pending; with null it draws
 * nothing. The notification itself is not used here, only whether it is present.
 */
@Composable
fun DeleteNotificationConfirmation(
    showDeleteNotificationConfirmation: Notification?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog's confirm and dismiss callbacks both clear the pending notification in
    // LocationEtaScreen, which removes the dialog on the next recomposition.
    showDeleteNotificationConfirmation?.let {
        LorratixAlertDialog(
            R.string.location_eta_delete_confimration_title,
            R.string.location_eta_delete_confimration_text,
            R.string.flags_answer_yes,
            onConfirm,
            onDismiss
        )
    }
}

/**
 * Carries out a one-time scroll-to-top request from the view model, then reports it as handled
 * through resetScrollToItem.
 */
@Composable
fun LaunchScrollEffect(
    uiState: UiList,
    lazyListState: LazyListState,
    resetScrollToItem: () -> Unit
) {
    // Keying the effect on the list means it restarts only when the list value changes (by
    // equality). A new scrollToItem value with an equal list does not restart it.
    val list = uiState.list
    LaunchedEffect(list) {
        // An empty list has no index 0 to scroll to, so the request is left pending until items
        // arrive.
        if (list.isNotEmpty()) {
            coroutineScope {
                // Any value other than ScrollItem.Done counts as a pending request. For example, a
                // new list arrives with a pending request, so the list jumps to index 0 (the first
                // section header) and resetScrollToItem is called. The view model can then set
                // Done, and later list changes won't scroll again.
                if (uiState.scrollToItem != ScrollItem.Done) {
                    // scrollToItem suspends until the jump is done, so the reset call runs only
                    // after the list has actually moved.
                    lazyListState.scrollToItem(0)
                    resetScrollToItem()
                }
            }
        }
    }
}

/**
 * Draws a bubble for a sharing that has been switched off: icon, a fixed "switched off" text and
 * the update time. It has no actions, and its click handler is empty.
 */
@Composable
fun ExpiredLocationEtaListItemView(
    isSharedLocation: Boolean,
    isFromOwner: Boolean,
    updated: String,
) {
    // Owner and non-owner bubbles swap background and text colours and use mirrored memo shapes,
    // matching LocationEtaListItemView.
    val backgroundColor = condition(isFromOwner, MaterialTheme.colors.onPrimary, MaterialTheme.colors.surface)!!
    val textColor = condition(isFromOwner, MaterialTheme.colors.surface, MaterialTheme.colors.onBackground)!!
    val shape = condition(isFromOwner, MemoShape(), InvertedMemoShape())!!
    MemoViewContainer(backgroundColor, onClick = { }, shape = shape) {

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Picks the location icon for shared locations and the ETA icon otherwise. The tint
            // makes it match the bubble's text colour.
            val icon = condition(isSharedLocation, R.drawable.ic_share_location, R.drawable.ic_eta)!!
            Image(
                painterResource(icon),
                null,
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.dimensions.mediumPadding,
                        end = MaterialTheme.dimensions.xSmallPadding,
                        top = MaterialTheme.dimensions.mediumPadding
                    )
                    .size(35.dp),
                colorFilter = ColorFilter.tint(textColor)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.location_eta_sharing_switched_off),
                    modifier = Modifier
                        .padding(end = MaterialTheme.dimensions.mediumPadding)
                        .padding(top = MaterialTheme.dimensions.mediumPadding),
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )

                // Fills the width and aligns to the end, so the timestamp sits at the bubble's
                // right edge.
                Text(
                    updated, modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = MaterialTheme.dimensions.mediumPadding)
                    , color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End
                )

            }
        }
    }

}

/**
 * Draws one message bubble. The flags decide which parts are shown: isStopped swaps the body for a
 * stopped notice, isSharedLocation adds map and expiry lines, and isFromOwner, isRequest and
 * showStopSharing choose among the update, stop, edit and delete actions.
 */
@Composable
fun LocationEtaListItemView(
    text: String,
    subtitle: String,
    updated: String,
    expires: String?,
    isFromOwner: Boolean,
    isSharedLocation: Boolean,
    showStopSharing: Boolean,
    contact: AndroidContactData?,
    isRequest: Boolean,
    isStopped: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
    onShareLink: () -> Unit,
    onDelete: () -> Unit,
    onStopSharing: () -> Unit,
    onUpdateEta: () -> Unit,
    onEditEta: () -> Unit
) {
    // Same owner-based colour and shape choice as the expired variant, so both kinds of bubble
    // look alike.
    val backgroundColor = condition(isFromOwner, MaterialTheme.colors.onPrimary, MaterialTheme.colors.surface)!!
    val textColor = condition(isFromOwner, MaterialTheme.colors.surface, MaterialTheme.colors.onBackground)!!
    val shape = condition(isFromOwner, MemoShape(), InvertedMemoShape())!!
    // The whole bubble is clickable through onClick, which LocationEtaScreen acts on only for
    // request items.
    MemoViewContainer(backgroundColor, onClick = onClick, shape = shape) {

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon follows isSharedLocation, which the caller sets to true whenever the item
            // has map data.
            val icon = condition(isSharedLocation, R.drawable.ic_share_location, R.drawable.ic_eta)!!
            Image(
                painterResource(icon),
                null,
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.dimensions.mediumPadding,
                        end = MaterialTheme.dimensions.xSmallPadding,
                        top = MaterialTheme.dimensions.mediumPadding
                    )
                    .size(35.dp),
                colorFilter = ColorFilter.tint(textColor)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A stopped item shows only the stopped notice in place of text, map link,
                // subtitle, expiry, contact name and avatar. The update time and action buttons
                // below still appear.
                if (!isStopped) {
                    Text(
                        text,
                        modifier = Modifier
                            .padding(end = MaterialTheme.dimensions.mediumPadding)
                            .padding(top = MaterialTheme.dimensions.mediumPadding),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400
                    )


                    // The map link is offered only for shared locations; onShareLink passes the
                    // item's map data to the map screen.
                    if (isSharedLocation) {
                        Text(
                            stringResource(R.string.gui_label_link_to_map),
                            modifier = Modifier.clickable(onClick = onShareLink),
                            style = ts14sp400wLink(),
                            textDecoration = TextDecoration.Underline
                        )
                    }

                    // A blank subtitle is skipped entirely, so it adds no empty line or padding.
                    if (subtitle.isNotBlank()) {
                        Text(
                            subtitle,
                            modifier = Modifier.padding(
                                end = MaterialTheme.dimensions.mediumPadding,
                                top = MaterialTheme.dimensions.xSmallPadding
                            ),
                            color = textColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400
                        )
                    }
                    // The duration label and value need both a shared location and an expiry
                    // string. The caller builds expires only from map data, so in practice the two
                    // conditions go together.
                    if (isSharedLocation && expires != null) {
                        Text(
                            stringResource(R.string.location_eta_druation_time),
                            modifier = Modifier.padding(top = MaterialTheme.dimensions.xSmallPadding),
                            style = ts14sp400wSurface()
                        )
                        Text(
                            expires,
                            style = ts14sp400wLink()
                        )
                    }

                    // The name line is drawn only when the contact has a name. The avatar below is
                    // drawn for any contact, even one without a name.
                    contact?.name?.let { name ->
                        Text(
                            name,
                            modifier = Modifier.padding(
                                top = MaterialTheme.dimensions.xSmallPadding,
                                end = MaterialTheme.dimensions.mediumPadding,
                                bottom = MaterialTheme.dimensions.xSmallPadding
                            ),
                            color = textColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W700
                        )
                    }
                    if (contact != null) {
                        // A missing name becomes an empty string, so getAvatarColors and initials
                        // always get a String. The avatar still shows for a contact with no name,
                        // using its photo if any.
                        val displayName = contact.name ?: ""
                        val color = getAvatarColors(displayName)
                        Avatar(
                            name = displayName,
                            initials = displayName.initials(),
                            typeLabels = emptySet(),
                            photo = contact.photo,
                            gradient = color.gradient,
                            textColor = color.text,
                            avatarSize = MaterialTheme.dimensions.driverStatusAvatarSize
                        )
                    }
                } else {
                    Text(
                        stringResource(R.string.eta_location_share_location_stopped),
                        modifier = Modifier
                            .padding(end = MaterialTheme.dimensions.mediumPadding)
                            .padding(top = MaterialTheme.dimensions.mediumPadding),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400
                    )
                }

                // Drawn in both the stopped and the normal branch, so every bubble shows when it
                // was last updated.
                Text(
                    updated, modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = MaterialTheme.dimensions.mediumPadding)
                    , color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End
                )

                // The update action appears only for another person's ETA message that is neither
                // a request nor a shared location, because those cases have their own actions or
                // none.
                if (!isFromOwner && !isSharedLocation && !isRequest) {
                    Box(
                        modifier = Modifier
                            .padding(MaterialTheme.dimensions.xSmallPadding)
                            .fillMaxWidth()
                            .padding(
                                end = MaterialTheme.dimensions.xSmallPadding,
                                bottom = MaterialTheme.dimensions.xSmallPadding
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Clicks are ignored while an update is loading
                        val onUpdateClick = remember(isLoading, onUpdateEta) {
                            {
                                // The guard is needed because the update text is hidden with alpha
                                // 0 while loading. It is still laid out and clickable, so without
                                // the check a tap during loading would send another update.
                                if (!isLoading) {
                                    onUpdateEta()
                                }
                            }
                        }
                        // Both texts stay in the Box at all times and only their alpha changes, so
                        // switching between "update" and "loading" does not change the bubble's
                        // size.
                        Text(
                            stringResource(R.string.location_eta_update),
                            Modifier.alpha(if (isLoading) 0f else 1f).clickable(onClick = onUpdateClick),
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.End,
                        )
                        // The loading text has no click handler, so taps during loading reach only
                        // the guarded update text.
                        Text(
                            stringResource(R.string.location_eta_update_loading),
                            Modifier.fillMaxWidth().alpha(if (isLoading) 1f else 0f),
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.End,
                        )
                    }
                }


                // When stopping is offered, it replaces the edit and delete actions, so an item
                // that can be stopped has no delete button until sharing ends.
                if (showStopSharing) {
                    Text(
                        stringResource(R.string.location_eta_stop_sharing),
                        modifier = Modifier
                            .padding(MaterialTheme.dimensions.xSmallPadding)
                            .fillMaxWidth()
                            .padding(
                                end = MaterialTheme.dimensions.xSmallPadding,
                                bottom = MaterialTheme.dimensions.xSmallPadding
                            )
                            .clickable(onClick = onStopSharing),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.End,

                        )
                } else {
                    // Editing is offered only for the owner's own ETA messages, not for shared
                    // locations and not for other people's messages.
                    if (!isSharedLocation && isFromOwner) {
                        Text(
                            stringResource(R.string.gui_label_edit).uppercase(),
                            modifier = Modifier
                                .padding(MaterialTheme.dimensions.xSmallPadding)
                                .fillMaxWidth()
                                .padding(
                                    end = MaterialTheme.dimensions.xSmallPadding,
                                    bottom = MaterialTheme.dimensions.xSmallPadding
                                )
                                .clickable(onClick = onEditEta),
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.End,
                        )
                    }

                    // Delete is shown for every item without a stop-sharing option. It only sends
                    // DeleteNotification; the confirmation dialog follows from the view model's
                    // answer.
                    Text(
                        stringResource(R.string.gui_btn_delete).uppercase(),
                        modifier = Modifier
                            .padding(MaterialTheme.dimensions.xSmallPadding)
                            .fillMaxWidth()
                            .padding(
                                end = MaterialTheme.dimensions.xSmallPadding,
                                bottom = MaterialTheme.dimensions.xSmallPadding
                            )
                            .clickable(onClick = onDelete),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.End,
                    )
                }
            }
        }
    }
}

/**
 * Preview of the list state with one "Today" section holding four items, two of them with map
 * data, and different boolean flags, so several bubble layouts can be seen together.
 */
@Preview
@Composable
fun LocationEtaView_Preview() {
    // One notification with sender, with empty fields and no payload, is shared by all four items,
    // since the preview only draws them and never parses the payload.
    val notification = NotificationWithSender(
        Notification(
            key = "",
            packageName = "",
            text = "",
            title = "",
            flagsMessagePayload = null,
            timestamp = null
        ),
        ResolvedRemoteContact(RemoteContact(packageName = ""), null)
    )
    // The theme wrapper supplies themeColors and dimensions, which LocationEtaView reads from
    // MaterialTheme.
    LorratixAppTheme {
        // ScrollItem.Done means LaunchScrollEffect never scrolls in the preview. The ten trailing
        // lambdas are no-op callbacks, from onOpenMap through onClick in parameter order.
        LocationEtaView(uiState = UiList(
            false,
            mutableMapOf<String, List<LocationEtaItem>>(
                "Today" to listOf(
                    LocationEtaItem(
                        "text", "subtitle", "updated", "Duration", false,
                        AndroidContactData("id", "Alex Sample"), false, notification, false
                    ),
                    LocationEtaItem(
                        "text", "subtitle", "updated", "Duration", true,
                        AndroidContactData("id", "Alex Sample"), false, notification, false,
                        LocationEtaMapData(0.0, 0.0, "", 0L, true, "18:04", true)
                    ),
                    LocationEtaItem(
                        "text", "subtitle", "updated", "Duration", true,
                        AndroidContactData("id", "Alex Sample"), true, notification, false
                    ),
                    LocationEtaItem(
                        "text", "subtitle", "updated", "Duration", true,
                        AndroidContactData("id", "Alex Sample"), true, notification, false,
                        LocationEtaMapData(0.0, 0.0, "", 0L, true, "18:04", false)
                    )
                )
            ),
            ScrollItem.Done
        ), showDeleteNotificationConfirmation = null, {}, {}, {},{}, {}, {}, {}, {}, {}, {}
        )
    }
}
