/*
 * Builds the home widget screen: a list of tiles made from the app frame's UI state and the
 * location sharing state, where tapping a tile opens its detail screen. WidgetScreen keeps the
 * tile list in remembered state and fills it through createTileList whenever either state changes.
 * While a reminder still counts down, a one-second Timer also refills it. A tap goes through a
 * when on the tile type, which builds a route string and passes it to navigate, which sends a
 * NavigateAway event to the view model. The same view model decides whether CarPairingPromptDialog
 * is shown.
 */
package co.lorratix.app.shared.features.widget

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.Timer
import co.lorratix.app.core.util.specificTimeString
import co.lorratix.app.core.util.durationTo
import co.lorratix.app.core.util.timestampToDateString
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState
import co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusScreenType
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaScreenType
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoType
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import java.util.ArrayList
import java.util.Date

/**
 * Interval of 1000 milliseconds, passed as both numeric arguments of the refresh Timer below.
 */
const val ONE_SECOND = 1000L

/**
 * Composable entry point. The single AppFrameViewModel supplies the UI state, the location sharing
 * manager, the event flow, the car pairing flag and the navigation events.
 */
@Composable
fun WidgetScreen(
    appFrameViewModel: AppFrameViewModel,
) {
    // Strings are resolved here during composition because stringResource is composable and cannot
    // be called inside the click lambda. They only become NavItem names, which navigate does not
    // forward.
    val messagesString = stringResource(id = R.string.gui_tile_unread_messages)
    val flagsString = stringResource(id = R.string.gui_tile_unread_flags)
    val parkString = stringResource(id = R.string.menu_parking)
    val myRemindersString = stringResource(id = R.string.memo_details_my_reminders)

    // These are plain reads at composition time. The click handler and LaunchedEffect use these
    // snapshots, whereas the timer below reads the view model again on each tick.
    val appFrameUiState = appFrameViewModel.uiState
    val locationSharingUiState = appFrameViewModel.locationSharingManager.state
    val context = LocalContext.current
    // Starts empty, so the first frame shows no tiles until the LaunchedEffect fills the list.
    // remember keeps the list across recompositions but not after the screen leaves composition.
    val tilesList = remember { mutableStateOf<List<TileItem>>(emptyList()) }

    // Besides the shared event handling, a ReadScreenContent UI event is turned into a ReadOut
    // event for the view model. No other event gets extra handling here.
    UIEventHandler(
        eventFlow = appFrameViewModel.eventFlow,
        onReady = appFrameViewModel::onReady,
        supplemental = { event ->
            if (event is UIEvent.ReadScreenContent) {
                // ReadOut goes through onEvent, the same entry used for navigation, so what is
                // read out is up to the view model's handling.
                appFrameViewModel.onEvent(ViewModelEvent.ReadOut)
            }
        },
    )

    // The initial value false keeps the dialog hidden until the flow emits true.
    val showCarPairingPrompt by appFrameViewModel.showCarPairingPrompt.collectAsState(false)
    if (showCarPairingPrompt) {
        // Dismissing, which includes the remind-me-later action, and confirming call two different
        // view model methods, so the chosen action decides how the prompt is cleared.
        CarPairingPromptDialog(
            onDismiss = {
                appFrameViewModel.dismissShowCarPairingPrompt()
            },
            onConfirm = {
                appFrameViewModel.clearShowCarPairingPrompt()
            }
        )
    }

    // Every branch turns the tapped tile into a route string. Only the route reaches the view
    // model, since navigate ignores name and badgeCount.
    WidgetView(
        tileList = tilesList.value,
        modifier = Modifier.testTag("widget_screen"),
        onTileClicked = {
            when (it.tileType) {
                // The registration tile built in createTileList carries notificationId -10, so
                // this route ends in "?notificationId=-10".
                WidgetTileType.LorratixFlagRegistration -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            route = "${Screen.ItemDetailScreen.route}?notificationId=${it.notificationId}"
                        )
                    )
                }
                // Opens a fixed list screen that takes no id from the tile. The messages label is
                // reused as the name for the ShareEta and ShareLocation branches too.
                WidgetTileType.UnreadMessages -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = messagesString,
                            route = Screen.UnreadTimelineItemsScreen.route,
                            badgeCount = appFrameUiState.unreadItemCount
                        )
                    )
                }

                // The note id is stored in the tile's notificationId field and passed on as
                // memoId. For example, a note with id 42 opens a route ending in "?memoId=42".
                WidgetTileType.Note -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = myRemindersString,
                            route = "${Screen.NoteDetailsScreen.route}?memoId=${it.notificationId}",
                        )
                    )
                }

                // ShareEta and ShareLocation open the same screen and differ only in the screen
                // type value. The tile's notificationId selects which shared item is shown.
                WidgetTileType.ShareEta -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = messagesString,
                            route = Screen.LocationEtaScreen.createRoute(
                                notificationId = it.notificationId,
                                screenType = LocationEtaScreenType.Eta.value
                            ),
                        )
                    )
                }

                // Location variant of the same screen used for ShareEta.
                WidgetTileType.ShareLocation -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = messagesString,
                            route = Screen.LocationEtaScreen.createRoute(
                                notificationId = it.notificationId,
                                screenType = LocationEtaScreenType.Location.value
                            ),
                        )
                    )
                }

                // An incoming request (not from the owner) with a known first contact opens the
                // share screen, prefilled to answer that contact and tied to the request
                // notification. The owner's own requests open the location view instead. Tiles
                // from createTileList always carry exactly one user, so here the choice rests on
                // isFromOwner.
                WidgetTileType.RequestLocation -> {
                    val contactData = it.tileUsers?.firstOrNull()
                    val route = if (it.isFromOwner.not() && contactData != null) {
                        Screen.ShareLocationScreen.createRoute(
                            recipientContactUri = contactData.contactUri,
                            recipientPhoneNumber = contactData.phoneNumber,
                            contactName = contactData.name,
                            requestNotificationId = it.notificationId
                        )
                    } else {
                        Screen.LocationEtaScreen.createRoute(
                            notificationId = it.notificationId,
                            screenType = LocationEtaScreenType.Location.value
                        )
                    }
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            route = route
                        )
                    )
                }

                // Same rule as RequestLocation: an incoming request is answered through the ETA
                // share screen, and the owner's own request is shown in the ETA view.
                WidgetTileType.RequestEta -> {
                    val contactData = it.tileUsers?.firstOrNull()
                    val route = if (it.isFromOwner.not() && contactData != null) {
                        Screen.ShareETAScreen.createRoute(
                            recipientContactUri = contactData.contactUri,
                            recipientPhoneNumber = contactData.phoneNumber,
                            contactName = contactData.name,
                            requestNotificationId = it.notificationId
                        )
                    } else {
                        Screen.LocationEtaScreen.createRoute(
                            notificationId = it.notificationId,
                            screenType = LocationEtaScreenType.Eta.value
                        )
                    }
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            route = route
                        )
                    )
                }

                // badgeCount is taken from the composition-time snapshot but is not used by
                // navigate.
                WidgetTileType.Parked -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = parkString,
                            route = Screen.ParkingItemsScreen.route,
                            badgeCount = appFrameUiState.parkedItemCount
                        )
                    )
                }

                // Like unread messages and parking, this opens a fixed list screen that takes no
                // id from the tile.
                WidgetTileType.UnreadFlag -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = flagsString,
                            route = Screen.FlagsTimelineScreen.route,
                            badgeCount = appFrameUiState.unreadFlagsCount
                        )
                    )
                }

                // Reminders open the list type of the reminder details screen, with the reminder
                // id passed as memoId.
                WidgetTileType.Reminder -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = myRemindersString,
                            route = "${Screen.ReminderDetailsScreen.route}?type=${MemoType.List.value}&memoId=${it.notificationId}"
                        )
                    )
                }

                // Driver status tiles are built without a notificationId. This route only selects
                // the list view for the driver status type.
                WidgetTileType.DriverStatus -> {
                    navigate(
                        model = appFrameViewModel,
                        navItem = NavItem(
                            name = "Driver status",
                            route = "${Screen.DrivingStatusScreen.route}?type=${DrivingStatusScreenType.List.value}&statusType=${DriverStatusType.DriverStatus.value}"
                        )
                    )
                }

                // An incoming request with a first contact opens a new driver status answer. It is
                // addressed to that contact's first phone number and linked to the request
                // notification. The owner's own requests open the request list. createTileList
                // always supplies at least one contact for these tiles, so the choice rests on
                // isFromOwner.
                WidgetTileType.RequestDriverStatus -> {
                    val contactData = it.tileUsers?.firstOrNull()
                    if (it.isFromOwner.not() && contactData != null) {
                        navigate(
                            model = appFrameViewModel,
                            navItem = NavItem(
                                name = "Driver status",
                                route = "${Screen.DrivingStatusScreen.route}?type=${DrivingStatusScreenType.New.value}&statusType=${DriverStatusType.DriverStatus.value}&contactNumber=${contactData.phoneNumber}&requestNotificationId=${it.notificationId}"
                            )
                        )
                    } else {
                        navigate(
                            model = appFrameViewModel,
                            navItem = NavItem(
                                name = "Request driver status",
                                route = "${Screen.DrivingStatusScreen.route}?type=${DrivingStatusScreenType.List.value}&statusType=${DriverStatusType.RequestDriverStatus.value}"
                            )
                        )
                    }
                }

                else -> {

                }
            }
        }
    )
    // Refreshes the tiles every second while a reminder shows a running countdown
    val updateTimer = remember {
        // Remembered once, so the tick lambda keeps the context and view model from the first
        // composition. On every tick it reads uiState and state from the view model rather than
        // the snapshots above, so the countdown text reflects the newest data.
        Timer(
            ONE_SECOND, ONE_SECOND
        ) {
            tilesList.value =
                createTileList(appFrameViewModel.uiState, appFrameViewModel.locationSharingManager.state, context)
        }
    }

    // The timer stops when the screen leaves the composition.
    DisposableEffect(updateTimer) {
        onDispose {
            updateTimer.cancel()
        }
    }

    // Restarts whenever either state value changes. A reminder without a specific time that has
    // not expired shows a relative duration, which goes stale every second, so only in that case
    // does the timer run. Otherwise it is cancelled to stop needless rebuilds.
    LaunchedEffect(appFrameUiState, locationSharingUiState) {
        // The check runs only when this effect restarts. Timer ticks rebuild the tiles but never
        // re-run this decision.
        if (appFrameUiState.reminders.any { !it.isSpecificTime && !it.isExpired() }) {
            updateTimer.start()
        } else {
            updateTimer.cancel()
        }
        // Rebuilding right away shows the change at once instead of waiting up to one tick.
        tilesList.value = createTileList(appFrameUiState, locationSharingUiState, context)
    }
}

/**
 * A NavItem without a route is ignored with no event sent. Name and badgeCount play no part in
 * navigation.
 */
private fun navigate(model: AppFrameViewModel, navItem: NavItem) {
    navItem.route?.let { route ->
        model.onEvent(ViewModelEvent.NavigateAway(route))
    }
}


/**
 * Collects one tile per nonzero counter, reminder, note, shared location or ETA, location or ETA
 * request, and driver status item or request, then orders all of them by the order field, highest
 * first. Fixed tiles use orders near Long.MAX_VALUE, so they stay above the items ordered by
 * timestamps.
 */
private fun createTileList(
    uiState: AppFrameUiState,
    locationSharingUiState: LocationSharingManager.SharedMessagesState,
    context: Context
): List<TileItem> {
    // A fresh list is built on each call and nothing is kept between calls, so items that left the
    // state simply drop out of the next build.
    val list = ArrayList<TileItem>()
    // Order Long.MAX_VALUE puts this tile first. Its name is empty and its icon value is -1. The
    // -10 id is what the click route passes on.
    if (uiState.lorratixRegistrationTile) {
        list.add(
            TileItem(
                tileType = WidgetTileType.LorratixFlagRegistration,
                name = "",
                iconRes = -1,
                notificationId = -10L,
                isFromOwner = true,
                order = Long.MAX_VALUE,
            )
        )
    }
    // Counter tiles appear only for counts above zero. Orders MAX-1, MAX-2 and MAX-3 fix the
    // sequence after the registration tile. For example, with all four present the list starts
    // with registration, then unread messages, then unread flags, then parking.
    if (uiState.parkedItemCount > 0) {
        list.add(
            TileItem(
                tileType = WidgetTileType.Parked,
                name = context.getString(R.string.menu_parking),
                iconRes = R.drawable.ic_tile_unread_messages,
                badgeCount = uiState.parkedItemCount,
                isFromOwner = true,
                order = Long.MAX_VALUE - 3,
            )
        )
    }
    if (uiState.unreadItemCount > 0) {
        list.add(
            TileItem(
                tileType = WidgetTileType.UnreadMessages,
                name = context.getString(R.string.gui_tile_unread_messages),
                iconRes = R.drawable.ic_tile_unread_messages,
                badgeCount = uiState.unreadItemCount,
                isFromOwner = true,
                order = Long.MAX_VALUE - 1,
            )
        )
    }
    if (uiState.unreadFlagsCount > 0) {
        list.add(
            TileItem(
                tileType = WidgetTileType.UnreadFlag,
                name = context.getString(R.string.gui_tile_unread_flags),
                iconRes = R.drawable.ic_tile_unread_flags,
                badgeCount = uiState.unreadFlagsCount,
                isFromOwner = true,
                order = Long.MAX_VALUE - 2,
            )
        )
    }
    // Each reminder yields one tile. condition receives the specific-time flag, the expiration
    // rendered with today/tomorrow/yesterday labels, and the duration from now to the expiration.
    // Its result is forced non-null with !! and split into the greyed-out flag and the date text.
    if (uiState.reminders.isNotEmpty()) {
        uiState.reminders.forEach {
            // Date().time is read again for every reminder on every call. This is why each
            // one-second rebuild advances the countdown.
            val (isGreyedOut, expirationDate) = condition(
                it.isSpecificTime,
                it.expiration.specificTimeString(
                    context.getString(R.string.gui_tile_today),
                    context.getString(R.string.gui_tile_tomorrow),
                    context.getString(R.string.gui_tile_yesterday)
                ),
                it.expiration.durationTo(Date().time)
            )!!
            // The order is the reminder's last update time in milliseconds, so the most recently
            // changed reminder sorts first among timestamped tiles. For example, a reminder
            // updated at 9000 comes before one updated at 5000.
            list.add(
                TileItem(
                    tileType = WidgetTileType.Reminder,
                    name = it.title,
                    iconRes = R.drawable.ic_tile_reminder,
                    date = expirationDate,
                    isGreyedOut = isGreyedOut,
                    isSpecificTime = it.isSpecificTime,
                    notificationId = it.id,
                    isFromOwner = true,
                    order = it.updated.time,
                )
            )
        }
    }
    // There is at most one note tile. Its date text is built from the note's update time, which is
    // also its sort order.
    val note = uiState.note
    if (note != null) {
        val expirationDate = timestampToDateString(note.updated.time, context = context)
        list.add(
            TileItem(
                tileType = WidgetTileType.Note,
                name = note.text,
                iconRes = R.drawable.ic_tile_note,
                date = expirationDate,
                notificationId = note.id,
                isFromOwner = true,
                order = note.updated.time,
            )
        )
    }
    // Each shared location becomes one tile with a single user built from the message's contact
    // data. Without contact data, the uri, phone number and photo are null and only the name from
    // contactName() is set. The owner flag goes to condition with the owner and non-owner labels,
    // and the forced non-null result becomes the tile name. These tiles are never highlighted.
    locationSharingUiState.sharedLocations.forEach { message ->
        val userName = message.contactName()
        // The inner notification supplies the owner flag, the id used by the click route, and
        // lastUpdatedAt, which becomes the sort order.
        val notification = message.notification.notification
        list.add(
            TileItem(
                tileType = WidgetTileType.ShareLocation,
                name = condition(
                    notification.isFromOwner,
                    context.getString(R.string.gui_label_location_widget_owner),
                    context.getString(R.string.gui_label_location_widget)
                )!!,
                iconRes = R.drawable.ic_tile_shared_location,
                tileUsers = listOf(
                    TileUser(
                        contactUri = message.contactData?.uri,
                        name = userName,
                        initials = message.contactName().initials(),
                        phoneNumber = message.contactData?.phoneNumbers?.firstOrNull()?.number,
                        photo = message.contactData?.photo,
                    )
                ),
                isHighlighted = false,
                notificationId = notification.notificationId,
                isFromOwner = notification.isFromOwner,
                order = notification.lastUpdatedAt
            )
        )
    }
    // Same shape as shared locations, plus the ETA time as 24-hour text when etaTime is present.
    // With no ETA, the date is null.
    locationSharingUiState.sharedEtas.forEach { message ->
        val userName = message.contactName()
        val notification = message.notification.notification
        list.add(
            TileItem(
                tileType = WidgetTileType.ShareEta,
                name = condition(
                    notification.isFromOwner,
                    context.getString(R.string.gui_label_location_widget_owner),
                    context.getString(R.string.gui_label_location_widget)
                )!!,
                date = message.etaTime?.to24HourTime(),
                iconRes = R.drawable.ic_tile_eta,
                tileUsers = listOf(
                    TileUser(
                        contactUri = message.contactData?.uri,
                        name = userName,
                        initials = message.contactName().initials(),
                        phoneNumber = message.contactData?.phoneNumbers?.firstOrNull()?.number,
                        photo = message.contactData?.photo,
                    )
                ),
                isHighlighted = false,
                notificationId = notification.notificationId,
                isFromOwner = notification.isFromOwner,
                order = notification.lastUpdatedAt
            )
        )
    }
    // Request tiles are highlighted only when the request did not come from the owner, which marks
    // incoming requests. The single user built here is what the click handler reads as the first
    // contact.
    locationSharingUiState.requestLocations.forEach { message ->
        val userName = message.contactName()
        val notification = message.notification.notification
        list.add(
            TileItem(
                tileType = WidgetTileType.RequestLocation,
                name = condition(
                    notification.isFromOwner,
                    context.getString(R.string.gui_label_location_request_widget_owner),
                    context.getString(R.string.gui_label_location_request_widget)
                )!!,
                iconRes = R.drawable.ic_tile_shared_location,
                tileUsers = listOf(
                    TileUser(
                        contactUri = message.contactData?.uri,
                        name = userName,
                        initials = message.contactName().initials(),
                        phoneNumber = message.contactData?.phoneNumbers?.firstOrNull()?.number,
                        photo = message.contactData?.photo,
                    )
                ),
                isHighlighted = notification.isFromOwner.not(),
                notificationId = notification.notificationId,
                isFromOwner = notification.isFromOwner,
                order = notification.lastUpdatedAt
            )
        )
    }
    // Same as location requests but with the ETA icon and the RequestEta type, which routes to the
    // ETA share screen on click.
    locationSharingUiState.requestEtas.forEach { message ->
        val userName = message.contactName()
        val notification = message.notification.notification
        list.add(
            TileItem(
                tileType = WidgetTileType.RequestEta,
                name = condition(
                    notification.isFromOwner,
                    context.getString(R.string.gui_label_location_request_widget_owner),
                    context.getString(R.string.gui_label_location_request_widget)
                )!!,
                iconRes = R.drawable.ic_tile_eta,
                tileUsers = listOf(
                    TileUser(
                        contactUri = message.contactData?.uri,
                        name = userName,
                        initials = message.contactName().initials(),
                        phoneNumber = message.contactData?.phoneNumbers?.firstOrNull()?.number,
                        photo = message.contactData?.photo,
                    )
                ),
                isHighlighted = notification.isFromOwner.not(),
                notificationId = notification.notificationId,
                isFromOwner = notification.isFromOwner,
                order = notification.lastUpdatedAt
            )
        )
    }
    // With no matched contacts, a fallback contact is used: it has an empty id and uri and is
    // named after the resolved remote contact, so the tile always has at least one user. The label
    // resource is chosen by item.isOwner, and the date slot shows the status text rather than a
    // time. A contact without a name yields empty name and initials.
    uiState.driverStatus.forEach { item ->
        val contactData =
            item.contacts.ifEmpty {
                listOf(
                    AndroidContactData(
                        id = "",
                        name = item.notification.resolvedRemoteContact.contactName,
                        uri = ""
                    )
                )
            }
        val notification = item.notification.notification
        list.add(
            TileItem(
                tileType = WidgetTileType.DriverStatus,
                name = context.getString(
                    condition(
                        item.isOwner,
                        R.string.driver_status_status_shared_with,
                        R.string.driver_status_status_received_from
                    )!!
                ),
                iconRes = R.drawable.ic_tile_driver_status,
                date = item.status.statusString,
                tileUsers = contactData.map { contact ->
                    TileUser(
                        name = contact.name ?: "",
                        contactUri = contact.uri,
                        initials = contact.name?.initials() ?: "",
                        phoneNumber = contact.phoneNumbers?.firstOrNull()?.number,
                        photo = contact.photo,
                    )
                },
                isFromOwner = item.isOwner,
                order = notification.lastUpdatedAt
            )
        )
    }
    // Uses the same fallback contact as driver status, so the click handler always finds a first
    // user. Incoming requests are highlighted, and the request's notification id is kept for the
    // answer route.
    uiState.requestDriverStatus.forEach { item ->
        val contactData =
            item.contacts.ifEmpty {
                listOf(
                    AndroidContactData(
                        id = "",
                        name = item.notification.resolvedRemoteContact.contactName,
                        uri = ""
                    )
                )
            }
        list.add(
            TileItem(
                tileType = WidgetTileType.RequestDriverStatus,
                name = context.getString(
                    condition(
                        item.isOwner,
                        R.string.driver_status_status_request_to,
                        R.string.driver_status_status_requested_from
                    )!!
                ),
                iconRes = R.drawable.ic_tile_driver_status,
                tileUsers = contactData.map { contact ->
                    TileUser(
                        name = contact.name ?: "",
                        contactUri = contact.uri,
                        initials = contact.name?.initials() ?: "",
                        phoneNumber = contact.phoneNumbers?.firstOrNull()?.number,
                        photo = contact.photo,
                    )
                },
                isFromOwner = item.isOwner,
                isHighlighted = item.isOwner.not(),
                notificationId = item.notification.notification.notificationId,
                order = item.notification.notification.lastUpdatedAt
            )
        )
    }
    // Sorting is descending by order and stable, so tiles with equal order keep the insertion
    // order above: fixed tiles, reminders, note, locations, ETAs, requests, then driver status.
    return list.sortedWith(compareByDescending { it.order })
}

/**
 * Shows the car pairing prompt with a title, a picture, a subtitle and two text actions at the end
 * of the row: remind-me-later calls onDismiss and connect calls onConfirm.
 */
@Composable
fun CarPairingPromptDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Dismissing the dialog by back press or an outside tap, as the default dialog properties
    // allow, runs the same onDismiss as the remind-me-later action.
    Dialog(onDismissRequest = onDismiss) {

        Column(
            modifier = Modifier
                .background(
                    color = MaterialTheme.themeColors.menuBackgroundColor,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.pairingDialogCornerRadius),
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The title, image and subtitle share the large horizontal padding, so they line up on
            // the left edge.
            Text(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.largePadding)
                    .padding(top = MaterialTheme.dimensions.mediumPadding),
                text = stringResource(R.string.car_pairing_prompt_title),
                color = MaterialTheme.themeColors.textColorLightGrey,
                fontWeight = FontWeight(400),
                fontSize = 26.sp,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.dimensions.largePadding),
                contentAlignment = Alignment.Center
            ) {
                // Decorative image, so a null contentDescription keeps it out of accessibility
                // output.
                Image(
                    painterResource(id = R.drawable.ic_car_pairing_prompt),
                    contentDescription = null,
                )
            }
            Text(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.largePadding)
                    .padding(top = MaterialTheme.dimensions.largePadding),
                text = stringResource(R.string.car_pairing_prompt_subtitle),
                color = MaterialTheme.themeColors.textColorLightGrey,
                fontWeight = FontWeight(400),
                fontSize = 18.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes all free width, pushing both actions to the end of the
                // row.
                HorizontalSpacer(modifier = Modifier.weight(1f))
                // Padding applied before clickable lies outside the touch area and padding after
                // it lies inside, so each action gets outer spacing and a larger tap target.
                Text(
                    modifier = Modifier
                        .padding(MaterialTheme.dimensions.carConnectionSmallPadding)
                        .clickable { onDismiss() }
                        .padding(MaterialTheme.dimensions.carConnectionSmallPadding),
                    text = stringResource(R.string.car_pairing_prompt_remind_me_later),
                    color = MaterialTheme.themeColors.textColorLightGrey,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                )
                // Uses the same padding and style as remind-me-later; only the callback differs.
                Text(
                    modifier = Modifier
                        .padding(MaterialTheme.dimensions.carConnectionSmallPadding)
                        .clickable { onConfirm() }
                        .padding(MaterialTheme.dimensions.carConnectionSmallPadding),
                    text = stringResource(R.string.car_pairing_prompt_connect),
                    color = MaterialTheme.themeColors.textColorLightGrey,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
