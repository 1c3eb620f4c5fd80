/*
 * Builds the Compose UI for sharing or requesting a driving status. One screen switches between
 * composing a message for chosen contacts and listing the latest statuses grouped under sticky
 * headers. DrivingStatusScreen reads its state from DrivingStatusViewModel flows and sends taps
 * back as view-model calls or events. A second view model, ContactsOverviewViewModel, supplies the
 * contact list and is synced once the event handler is ready. Remembered local flags, set from UI
 * events the view model emits, drive the phone number picker and the no-registered-account dialog.
 * DriverStatusView, DrivingStatusView, RecipientView and ContactsView are the pieces the screen
 * assembles, and each reports choices back through callbacks.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.common.PagerToolbar
import co.lorratix.app.shared.features.common.PageItem
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewComponent
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.domain.model.DrivingStatusUi
import co.lorratix.app.shared.features.flags.presentation.new_message.ShowContactPicker
import co.lorratix.app.shared.features.flags.presentation.new_message.NoRegisteredAccountDialog
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoActionState
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoLabel
import co.lorratix.app.shared.features.memos.presentation.item_details.components.InvertedMemoShape
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoActionViews
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoShape
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoViewContainer
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.coroutineScope
import java.util.Locale

/**
 * The opt-in is needed because the list mode below uses LazyColumn's stickyHeader, an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DrivingStatusScreen(
    viewModel: DrivingStatusViewModel = hiltViewModel(),
    contactsOverviewViewModel: ContactsOverviewViewModel = hiltViewModel(),
    appState: AppState,
) {
    // Both flows are collected without an initial value, so they must already hold a value when
    // read. The screen type chooses between list mode and compose mode further down.
    val screenType by viewModel.getDrivingStatusScreenType().collectAsState()
    val drivingStatusType by viewModel.getDriverStatusType().collectAsState()
    // These are the tab labels for the share/request toolbar. The second argument is the page
    // value compared with drivingStatusType.value, so 0 matches share and 1 matches request.
    val pages =
        listOf(
            PageItem(R.string.driver_status_share, 0),
            PageItem(R.string.driver_status_request, 1),
        )
    // The recipient title nests one string resource inside another: the outer resource takes the
    // share or request label as its format argument, chosen by whether the type is DriverStatus.
    // The !! makes a null result from condition throw during composition.
    val contactSelectionTitle =
        stringResource(
            id = R.string.driver_status_select_recipient,
            stringResource(
                condition(
                    drivingStatusType == DriverStatusType.DriverStatus,
                    R.string.driver_status_share,
                    R.string.driver_status_request,
                )!!,
            ),
        )

    // An empty immutable list is used until the selected-contacts flow emits, so the recipient row
    // stays hidden on the first frame.
    val selectedContacts by viewModel.getSelectedContacts().collectAsState(emptyList<DrivingContact>().toImmutableList())

    // Edit mode decides whether the contact picker or the status step is shown below.
    // RecipientView's edit label is what turns it on.
    val editable by viewModel.getContactEditMode().collectAsState()

    val drivingStatusChosen by viewModel.getSelectedDrivingStatus().collectAsState()
    // This is remembered without keys, so the list of selectable statuses is fetched once and kept
    // for as long as this composable stays in composition.
    val drivingStatuses = remember { viewModel.getDrivingStatuses() }

    // The action state starts as MemoActionState.Next(false) until the flow emits, and the value
    // goes straight to MemoActionViews at the bottom.
    val actionState by viewModel.getCurrentActionState().collectAsState(MemoActionState.Next(false))
    // These are screen-local UI state: the picker visibility, the pending phone number choice
    // paired with its contact, and the no-account dialog flag. None of this lives in the view
    // model, so it is lost if the composable leaves composition.
    var contactDialog by remember { mutableStateOf(false) }
    var selectedPhoneNumbers by remember { mutableStateOf<Pair<List<AndroidPhoneNumber>, DrivingContact>?>(null) }
    var showNoRegisteredDialog by remember { mutableStateOf(false) }
    // This maps each group header text to the statuses shown under it in list mode, and stays
    // empty until the flow emits.
    val latestDriverStatuses by viewModel.getLatestDriverStatus().collectAsState(emptyMap())
    // This is the existing status picked for editing, or null. It feeds both the action bar's id
    // and the delete call.
    val selectedDriverStatus by viewModel.getSelectedExistingDriverStatus().collectAsState()
    val listState = rememberLazyListState()

    ExitHandler { contactsOverviewViewModel.cleanup() }

    // This first collector of eventFlow reacts only to ReadScreenContent, by asking the view model
    // to read out. Its onReady callback starts a contacts sync on the contacts view model.
    UIEventHandler(
        eventFlow = viewModel.eventFlow,
        onReady = { contactsOverviewViewModel.triggerSync() },
    ) { event ->
        if (event is UIEvent.ReadScreenContent) {
            viewModel.onEvent(ViewModelEvent.ReadOut)
        }
    }

    // The effect is keyed on the group count. The read-out is therefore sent again whenever the
    // number of groups changes to a non-empty value, but not when only the statuses inside a group
    // change.
    LaunchedEffect(latestDriverStatuses.size) {
        if (latestDriverStatuses.isNotEmpty()) {
            coroutineScope {
                viewModel.onEvent(ViewModelEvent.ReadOut)
            }
        }
    }

    // The second collector handles the navigation and dialog events. Events of any other type fall
    // through the when without effect.
    UIEventHandler(eventFlow = viewModel.eventFlow) { event ->
        val userNavController = appState.navController
        when (event) {
            is DrivingStatusUIEvents.ShowFlagsContactScreen -> {
                // Popping before navigating replaces this screen in the back stack, so going back
                // from the contacts overview does not return here.
                userNavController.popBackStack()
                userNavController.navigate(
                    Screen.FlagsContactsOverviewScreen.route,
                )
            }

            is DrivingStatusUIEvents.ShowPhoneNumberSelector -> {
                // The offered numbers are stored together with a DrivingContact built from the
                // first number. first() throws on an empty list, so the event must carry at least
                // one number. The last flag is true when the contact's type labels include
                // TYPE_FLAGS.
                selectedPhoneNumbers =
                    Pair(
                        event.phoneNumbers,
                        DrivingContact(
                            event.phoneNumbers.first(),
                            event.contact,
                            event.systemContact,
                            event.contact.typeLabels.contains(SystemContact.TYPE_FLAGS),
                        ),
                    )
                contactDialog = true
            }

            is DrivingStatusUIEvents.ShowNoRegisteredAccountDialog -> {
                showNoRegisteredDialog = true
            }
        }
    }

    // The picker is composed only while a number choice is pending. After a selection or a
    // dismissal only contactDialog goes false, so the pair stays set until the next
    // ShowPhoneNumberSelector event replaces it.
    selectedPhoneNumbers?.let { selectedContact ->
        fun onPhoneNumberSelected(phoneNumber: AndroidPhoneNumber) {
            // The chosen number is sent with the contact and system contact from the stored pair,
            // not with the first number that was used to build it.
            val drivingContact = selectedContact.second
            viewModel.onEvent(
                DrivingStatusViewModelEvent.PhoneNumberSelected(
                    phoneNumber = phoneNumber,
                    contact = drivingContact.contact,
                    systemContact = drivingContact.systemContact,
                ),
            )
            contactDialog = false
        }

        // The arguments are positional: the visibility flag, the numbers on offer, a per-number
        // check through viewModel.flagsSupport, a dismiss handler, and the same selection handler
        // for both of the last two slots.
        ShowContactPicker(
            contactDialog,
            selectedContact.first,
            { phoneNumber ->
                viewModel.flagsSupport(
                    phoneNumber.number,
                )
            },
            {
                contactDialog = false
                // Dismissing closes the picker and also tells the view model to discard the
                // message in progress.
                viewModel.onEvent(DrivingStatusViewModelEvent.DiscardMessage)
            },
            ::onPhoneNumberSelected,
            ::onPhoneNumberSelected,
        )
    }

    if (showNoRegisteredDialog) {
        NoRegisteredAccountDialog(
            onConfirm = {
                viewModel.onEvent(
                    ViewModelEvent.NavigateAway(
                        route = "${Screen.FlagsRegistrationScreen.route}?navigateBackOnSkip=true",
                    ),
                )
            },
            onDismiss = {
                showNoRegisteredDialog = false
            },
        )
    }

    // The outer Box layers a decorative background image under the content column, and both fill
    // the screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart,
        ) {
            // The image is pinned to the bottom-left, lifted 60dp and shifted 140dp to the right.
            // Part of its 365dp width can therefore extend past the right edge.
            Image(
                modifier =
                    Modifier
                        .padding(bottom = 60.dp)
                        .width(365.dp)
                        .offset(140.dp, 0.dp),
                painter = painterResource(id = R.drawable.ic_driver_status_background),
                contentDescription = null,
            )
        }
        Column(
            modifier =
                Modifier
                    .fillMaxSize(),
        ) {
            // This weighted column takes all height not used by the action bar below, which keeps
            // MemoActionViews at the bottom.
            Column(
                modifier =
                    Modifier
                        .weight(1f),
            ) {
                TopView(
                    titleRes = R.string.driver_status_details_title,
                    icon = R.drawable.ic_driver_status,
                    backgroundColor = MaterialTheme.themeColors.widgetTileColor,
                    onBackClicked = {
                        viewModel.onEvent(ViewModelEvent.NavigateBack)
                    },
                )

                // Any screen type other than List shows the compose flow, where step 1 picks
                // contacts and step 2 picks a status. List mode shows the grouped status history
                // instead.
                if (screenType != DrivingStatusScreenType.List) {
                    MemoLabel(count = 1, text = contactSelectionTitle)
                    if (selectedContacts.isNotEmpty()) {
                        // The edit label is offered only while not already editing. Removing a
                        // contact goes straight to the view model.
                        RecipientView(
                            contacts = selectedContacts,
                            showEdit = !editable,
                            onRemove = { contact ->
                                viewModel.removeContact(contact)
                            },
                            enableEditMode = {
                                viewModel.setContactEditMode(true)
                            },
                        )
                    }

                    if (editable) {
                        // The share/request toolbar appears only while editing with no recipients
                        // yet. The type can be switched before the first contact is added, but not
                        // after.
                        if (selectedContacts.isEmpty()) {
                            PagerToolbar(
                                modifier =
                                    Modifier
                                        .padding(horizontal = MaterialTheme.dimensions.largePadding),
                                pageItems = pages,
                                currentPage = drivingStatusType.value,
                                onClicked = {
                                    viewModel.setDrivingStatusType(it)
                                },
                            )
                        }

                        // The contact list comes from the contacts view model, and tapping a
                        // contact adds it as a recipient.
                        ContactsView(
                            contactsOverviewViewModel,
                            appState,
                        ) { contact ->
                            viewModel.addContact(contact = contact)
                        }
                    } else {
                        // Outside edit mode, step 2 is shown only when recipients exist and the
                        // type is not RequestDriverStatus. In request mode only the recipient row
                        // remains.
                        if (selectedContacts.isNotEmpty()) {
                            VerticalSpacer(height = MaterialTheme.dimensions.smallPadding)
                            if (drivingStatusType != DriverStatusType.RequestDriverStatus) {
                                MemoLabel(
                                    count = 2,
                                    text = stringResource(id = R.string.driver_status_chose),
                                )
                                // Selection is passed as an index into drivingStatuses and stored
                                // back through setSelectedDrivingStatus.
                                DrivingStatusView(
                                    drivingStatuses = drivingStatuses,
                                    selectedStatus = drivingStatusChosen,
                                    statusSelected = {
                                        viewModel.setSelectedDrivingStatus(it)
                                    },
                                )
                            }
                        }
                    }
                } else {
                    // Each map entry adds a sticky header with its key, one row per status, and a
                    // trailing spacer item. With two groups of three statuses, the list holds 2
                    // headers, 6 rows and 2 spacers.
                    LazyColumn(
                        modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .padding(top = MaterialTheme.dimensions.largePadding),
                        horizontalAlignment = Alignment.End,
                        state = listState,
                    ) {
                        latestDriverStatuses.forEach { mapItem ->
                            stickyHeader {
                                Text(
                                    text = mapItem.key,
                                )
                            }
                            // isFromOwner is read through two notification levels. Each row's
                            // click handler is built by driverStatusAction from the status and the
                            // view model every time the row composes.
                            items(mapItem.value) { status ->
                                DriverStatusView(
                                    text = status.title,
                                    subtitle = status.subTitle,
                                    updated = status.time,
                                    isFromOwner = status.notification.notification.isFromOwner,
                                    contact = status.contact,
                                    onClick = driverStatusAction(status, viewModel),
                                )
                            }
                            item {
                                VerticalSpacer(height = MaterialTheme.dimensions.mediumPadding)
                            }
                        }
                    }
                }
            }
            // The action bar appears only in compose mode. Its trailing lambda calls sendMessage,
            // and delete passes the selected status's notification, which may be null.
            if (screenType != DrivingStatusScreenType.List) {
                // The id is -1000 for a New screen or when no existing status is selected.
                // Otherwise it is the selected notification's id, falling back to -1000 if that
                // chain is null. For example, editing a status whose notificationId is 42 on a
                // non-New screen passes 42.
                MemoActionViews(
                    memoActionState = actionState,
                    id = if (screenType == DrivingStatusScreenType.New || selectedDriverStatus == null) -1000 else selectedDriverStatus?.notification?.notification?.notificationId ?: -1000,
                    inputValue = "",
                    onCancel = { viewModel.onCancel() },
                    onDelete = {
                        viewModel.deleteDriverStatus(selectedDriverStatus?.notification?.notification)
                    },
                ) { viewModel.sendMessage() }
            }
        }
    }
}

/**
 * Draws one history row as a memo bubble. isFromOwner switches the colours, the bubble shape and
 * the action caption, and the whole bubble forwards taps to onClick.
 */
@Composable
fun DriverStatusView(
    text: String,
    subtitle: String,
    updated: String,
    isFromOwner: Boolean,
    contact: AndroidContactData?,
    onClick: () -> Unit,
) {
    // Owner rows use an onPrimary background, surface text and MemoShape. Other rows use a surface
    // background, onBackground text and InvertedMemoShape. Each !! throws if condition returns
    // null.
    val backgroundColor = condition(isFromOwner, MaterialTheme.colors.onPrimary, MaterialTheme.colors.surface)!!
    val textColor = condition(isFromOwner, MaterialTheme.colors.surface, MaterialTheme.colors.onBackground)!!
    val shape = condition(isFromOwner, MemoShape(), InvertedMemoShape())!!
    MemoViewContainer(
        backgroundColor = backgroundColor,
        onClick = onClick,
        shape = shape,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is tinted with the text colour, so it follows the owner/other colour swap.
            Image(
                painter = painterResource(id = R.drawable.ic_driver_status_details),
                contentDescription = null,
                modifier =
                    Modifier.padding(
                        start = MaterialTheme.dimensions.mediumPadding,
                        top = MaterialTheme.dimensions.mediumPadding,
                        end = MaterialTheme.dimensions.xSmallPadding,
                        bottom = 0.dp,
                    ),
                colorFilter = ColorFilter.tint(textColor),
            )
            Column(
                modifier =
                    Modifier,
            ) {
                // The two padding calls stack: the first sets only the end padding, and the second
                // adds the top padding.
                Text(
                    text = text,
                    modifier =
                        Modifier
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = MaterialTheme.dimensions.mediumPadding,
                                bottom = 0.dp,
                            )
                            .padding(top = MaterialTheme.dimensions.mediumPadding),
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                )
                Text(
                    text = subtitle,
                    modifier =
                        Modifier.padding(
                            start = 0.dp,
                            top = MaterialTheme.dimensions.xSmallPadding,
                            end = MaterialTheme.dimensions.mediumPadding,
                            bottom = 0.dp,
                        ),
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                )

                // Contact name
                contact?.name?.let {
                    Text(
                        text = it,
                        modifier =
                            Modifier.padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = MaterialTheme.dimensions.mediumPadding,
                                bottom = MaterialTheme.dimensions.xSmallPadding,
                            ),
                        color = textColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W700,
                    )
                }

                // Contact Image
                contact?.let {
                    // A contact without a name gets an empty string for its avatar colours and
                    // initials. The avatar is drawn whenever a contact is present, whether it has
                    // a name or not.
                    val contactName = contact.name ?: ""
                    val colors = getAvatarColors(contactName)
                    Avatar(
                        name = contactName,
                        initials = contactName.initials(),
                        typeLabels = emptySet(),
                        photo = contact.photo,
                        gradient = colors.gradient,
                        textColor = colors.text,
                        avatarSize = MaterialTheme.dimensions.driverStatusAvatarSize,
                    )
                }

                // The timestamp fills the width and is right-aligned. It uses the theme's
                // secondary colour rather than the owner/other text colour.
                Text(
                    text = updated,
                    modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 0.dp, end = MaterialTheme.dimensions.mediumPadding, bottom = 0.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End,
                    color = MaterialTheme.colors.secondary,
                )
                // Owners see the edit caption as written. Others see the delete caption
                // upper-cased with Locale.ROOT, so the result does not depend on the device
                // locale.
                Text(
                    text =
                        condition(
                            isFromOwner,
                            stringResource(id = R.string.memo_details_edit),
                            stringResource(id = R.string.gui_btn_delete).uppercase(Locale.ROOT),
                        )!!,
                    modifier =
                        Modifier
                            .padding(MaterialTheme.dimensions.xSmallPadding)
                            .fillMaxWidth()
                            .padding(
                                end = MaterialTheme.dimensions.xSmallPadding,
                                bottom = MaterialTheme.dimensions.xSmallPadding,
                            ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.End,
                    color = textColor,
                )
            }
        }
    }
}

/**
 * Lists the selectable statuses in a centred column 60% of the width. Selection is by list
 * position, not by any field of DrivingStatusUi.
 */
@Composable
fun DrivingStatusView(
    drivingStatuses: ImmutableList<DrivingStatusUi>,
    selectedStatus: Int,
    statusSelected: (Int) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(0.6f),
        ) {
            drivingStatuses.forEachIndexed { index, item ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = MaterialTheme.dimensions.mediumPadding,
                            )
                            .height(37.dp)
                            .background(
                                color = MaterialTheme.themeColors.headerNavigationBackgroundColor,
                                shape = RoundedCornerShape(MaterialTheme.dimensions.xSmallSize),
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0xFFC0B9B9),
                                shape = RoundedCornerShape(MaterialTheme.dimensions.xSmallSize),
                            )
                            .clickable {
                                // The row reports its index, so the caller stores a position in
                                // drivingStatuses. Reordering that list changes which status the
                                // stored value refers to.
                                statusSelected(index)
                            },
                ) {
                    Text(
                        text = item.statusString,
                        modifier =
                            Modifier
                                .padding(
                                    start = MaterialTheme.dimensions.mediumPadding,
                                    top = 0.dp,
                                    end = 0.dp,
                                    bottom = 3.dp,
                                )
                                .weight(1f),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W300,
                    )
                    // The check icon shows on the row whose index equals selectedStatus. With
                    // selectedStatus 2 the third row is marked, and a value outside the list's
                    // indices marks none.
                    if (index == selectedStatus) {
                        Image(
                            modifier =
                                Modifier.padding(
                                    end = MaterialTheme.dimensions.xSmallPadding,
                                ),
                            painter = painterResource(id = R.drawable.ic_status_selected),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a 66dp strip of recipient avatars, each with a remove badge, followed by an optional edit
 * label at the right end.
 */
@Composable
fun RecipientView(
    contacts: ImmutableList<DrivingContact>,
    showEdit: Boolean,
    onRemove: (DrivingContact) -> Unit,
    enableEditMode: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = MaterialTheme.dimensions.mediumPadding)
                .height(66.dp)
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.themeColors.headerNavigationBackgroundColor,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.xxSmallSize),
                )
                .padding(horizontal = MaterialTheme.dimensions.smallPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar colours come from the contact's name, or an empty string if it has none. They are
        // remembered per contact and recomputed only when receipt.contact changes. The avatar name
        // falls back to Unknown while the colours still use the empty string.
        contacts.forEach { receipt ->
            val colors = remember(receipt.contact) { mutableStateOf(getAvatarColors(receipt.contact.name ?: "")) }
            Box(
                modifier =
                    Modifier
                        .size(size = MaterialTheme.dimensions.driverStatusAvatarSize),
                contentAlignment = Alignment.BottomEnd,
            ) {
                Avatar(
                    name = receipt.contact.name ?: "Unknown",
                    initials = receipt.contact.initials,
                    typeLabels = emptySet(),
                    photo = remember(receipt.contact) { receipt.contact.photo },
                    gradient = colors.value.gradient,
                    textColor = colors.value.text,
                    avatarSize = MaterialTheme.dimensions.driverStatusAvatarSize,
                )
                // The remove badge sits at the avatar's bottom-end corner and passes the whole
                // DrivingContact to onRemove.
                Image(
                    painter = painterResource(id = R.drawable.ic_contact_remove),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(2.dp)
                            .clickable { onRemove(receipt) },
                )
            }

            HorizontalSpacer(width = MaterialTheme.dimensions.xSmallPadding)
        }
        // The weighted spacer takes the leftover width, which pushes the edit label to the right
        // end of the strip.
        HorizontalSpacer(modifier = Modifier.weight(1f))
        if (showEdit) {
            Text(
                text = stringResource(id = R.string.gui_label_edit).uppercase(Locale.ROOT),
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                modifier =
                    Modifier
                        .clickable { enableEditMode() },
            )
        }
    }
}

/**
 * Connects ContactsOverviewViewModel to ContactsOverviewComponent. It collects the device and VIP
 * contact lists, the VIP flag and the search-bar flag, and forwards contact taps to
 * onContactSelected.
 */
@Composable
private fun ContactsView(
    model: ContactsOverviewViewModel,
    appState: AppState,
    onContactSelected: (ContactDetailWrapper) -> Unit,
) {
    // The lists start empty and the VIP flag starts false until their flows emit. showSearchBar
    // has no initial value, so its flow must already hold one.
    val deviceContacts = model.phoneNumberContactListFlow.collectAsState(emptyList())
    val vipContacts = model.phoneNumberVipContactListStateFlow.collectAsState(emptyList())
    val hasVip = model.phoneNumberHasVipContacts.collectAsState(false)
    val showSearchBar = model.showSearchBar.collectAsState()
    // The lists are copied into persistent lists on every recomposition of this function.
    val deviceContactsImmutable = deviceContacts.value.toPersistentList()
    val vipContactsImmutable = vipContacts.value.toPersistentList()
    // The component receives the same view model the lists were read from, together with the fixed
    // tag drive_status_screen.
    ContactsOverviewComponent(
        tag = "drive_status_screen",
        appState = appState,
        viewModel = model,
        listItems = deviceContactsImmutable,
        vipListItems = vipContactsImmutable,
        hasVipContacts = hasVip.value,
        showSearchBar = showSearchBar.value,
        onContactClick = { onContactSelected(it) },
    )
}

/**
 * This preview passes an empty status list, so it renders only the empty centred column.
 */
@Preview
@Composable
fun DrivingStatusScreenPreview() {
    LorratixAppTheme {
        DrivingStatusView(
            drivingStatuses = persistentListOf(),
            selectedStatus = 0,
            statusSelected = {},
        )
    }
}

/**
 * This previews an owner row with no contact, so no name line and no avatar are drawn.
 */
@Preview
@Composable
fun DriverStatusViewPreview() {
    LorratixAppTheme {
        DriverStatusView(
            text = "Driving",
            subtitle = "On the way",
            updated = "Updated just now",
            isFromOwner = true,
            contact = null,
            onClick = {},
        )
    }
}
