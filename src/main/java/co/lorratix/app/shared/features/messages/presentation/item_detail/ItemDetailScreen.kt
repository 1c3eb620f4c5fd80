/*
 * Shows the detail view of one notification or conversation that ItemDetailViewModel loads, along
 * with its contact dialogs, the READ_CONTACTS permission flow and a row of reply and other
 * actions. Data goes one way: the model's notification, unread count and summarised text are
 * turned into UI through the notification's rendering strategy. User input goes back as
 * ItemDetailEvent or ViewModelEvent through model.onEvent. Events from model.eventFlow flip local
 * remembered flags that open or close the dialogs and the phone-number picker. The screen also
 * stores the shown message in appState.dialogRunner so voice commands act on it, and clears it
 * when the screen exits.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.width

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.ui.theme.dimensions
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.BackButton
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.components.PackageIcon
import co.lorratix.app.core.components.PermissionPermanentDenialDialog
import co.lorratix.app.core.components.PermissionRationaleDialog
import co.lorratix.app.core.components.RoundedBox
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.util.PermissionRequestUiState
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.Summarizable
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.LocalAnalyticsHandler
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.RouteParamsChangeWatcher
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.features.common.ConfirmationButton
import co.lorratix.app.shared.features.contacts.presentation.common.ContactActionsPanel
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import co.lorratix.app.shared.features.flags.presentation.new_message.ShowContactPicker
import co.lorratix.app.shared.features.messages.domain.model.FlagsMessageReplyAction
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.model.MessageAction
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.SmsReplyAction
import co.lorratix.app.shared.features.messages.domain.model.getActions
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.presenters.NotificationPresenter
import co.lorratix.app.shared.features.messages.presentation.common.NotificationActionsComponent
import co.lorratix.app.shared.features.messages.presentation.common.helper.contactName
import co.lorratix.app.ui.theme.themeColors
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.launch

/**
 * Row content for a cancel button, holding only the localized label.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.gui_btn_cancel)) }

/**
 * Row content with the localized label, a spacer and a place icon whose width is fixed to the
 * theme's timelineInlineIconSize.
 */
internal val showMapButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.gui_btn_show_map))
    HorizontalSpacer()
    Icon(
        imageVector = Icons.Default.Place,
        contentDescription = "Map Pin",
        modifier = Modifier.width(MaterialTheme.dimensions.timelineInlineIconSize),
    )
}

/**
 * Same layout as showMapButtonContent, but with the open-link label and a link icon.
 */
internal val openLinkButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.gui_btn_open_link))
    HorizontalSpacer()
    Icon(
        imageVector = Icons.Default.Link,
        contentDescription = "Link",
        modifier = Modifier.width(MaterialTheme.dimensions.timelineInlineIconSize),
    )
}

/**
 * The default permission state asks for READ_CONTACTS alone, and its result callback sends
 * PermissionsResultReceived to the model. That default can use model only because model is
 * declared as an earlier parameter.
 */
@Composable
fun ItemDetailScreen(
    appState: AppState,
    model: ItemDetailViewModel = hiltViewModel(),
    state: MultiplePermissionsState =
        rememberMultiplePermissionsState(
            listOf(
                android.Manifest.permission.READ_CONTACTS,
            ),
            onPermissionsResult = {
                model.onEvent(ItemDetailEvent.PermissionsResultReceived)
            },
        )
) {
    // The exit block calls model.cleanup() and sets currentMessageItem back to null, which undoes
    // the assignment the body makes on every composition.
    ExitHandler {
        model.cleanup()
        appState.dialogRunner.currentMessageItem = null
    }
    // This is plain composable code and not an effect, so NewFlagMessage is sent again on every
    // recomposition while isAssistantControlled is true.
    if (model.isAssistantControlled) {
        val dialogRunner: DialogRunner = appState.dialogRunner
        model.onEvent(ItemDetailEvent.NewFlagMessage(dialogRunner))
    }
    val scope = rememberCoroutineScope()
    // The key is constant, so this runs once each time the screen enters composition.
    // launchDelayed runs in the coroutine scope remembered at 139, not in the effect's own scope.
    LaunchedEffect(true) {
        scope.launch {
            model.launchDelayed()
        }
    }
    val analyticsHandler = LocalAnalyticsHandler.current
    // The key is constant, so "item_opened" is tracked once each time the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(true) {
        analyticsHandler.trackUserAction("item_opened")
    }

    // This is null until the model has loaded a notification, and every value derived below allows
    // for null.
    val notificationWithRelations = model.notificationWithRelations.value
    val notification = notificationWithRelations?.notification
    // The in-view voice commands ("park this", ...) act on the message shown here.
    appState.dialogRunner.currentMessageItem =
        notificationWithRelations?.let { MessageItem.fromNotifications(LocalContext.current, listOf(it)).first() }
    // Used below as a remember key, so the action list is rebuilt when this value changes.
    val statusBarNotification = model.statusBarNotification.value

    // Only NotificationWithMessagesAndSenders has a message list, sorted here oldest first by
    // timestamp. Any other kind, or null, gives an empty list, and an empty list selects the
    // single-notification rendering at 387.
    val messages: List<MessageWithSender> =
        if (model.notificationWithRelations.value is NotificationWithMessagesAndSenders) {
            val dataSource = model.notificationWithRelations.value as NotificationWithMessagesAndSenders
            dataSource.messages.sortedBy { it.message.timestamp }
        } else {
            emptyList<MessageWithSender>()
        }

    // Null when no notification is loaded. The contact dialogs and openContactDetails then do
    // nothing.
    val participants = model.notificationWithRelations.value?.participants

    // Built only when a notification exists. The link buttons in the action row read hasLink and
    // linkType from it.
    val notificationPresenter = model.notificationWithRelations.value?.let {
        NotificationPresenter(LocalContext.current, it)
    }

    // The initial value of 0 means the first frame shows zero unread messages until the flow
    // emits.
    val unreadMessages = model.unreadMessagesCount.collectAsState(initial = 0).asIntState()
    // Called with no initial value, so summarisedTextState supplies its own current value. This is
    // the Compose collectAsState overload for StateFlow.
    val notificationAction = model.summarisedTextState.collectAsState()


    // PickContact takes no input, so it is launched with null. The returned Uri is null if the
    // user cancels, and it goes to CompleteContactLinkage either way.
    val singleContactSelectionResult: ActivityResultLauncher<Void?> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickContact(),
            onResult = {
                contactUri: Uri? ->
                model.onEvent(ItemDetailEvent.CompleteContactLinkage(contactUri))
            }
        )

    // Remembered so the rationale and permanent-denial flags last across recompositions. Changes
    // below assign a copy, which replaces the state value and causes a recomposition.
    val permissionsState = remember {
        mutableStateOf(
            PermissionRequestUiState(state)
        )
    }

    // Route parameter changes go to the model as ordinary events.
    RouteParamsChangeWatcher(appState.routeParams) { event -> model.onEvent(event) }

    // showContactDialog opens the participant selection for group chats. showContactActionDialog
    // opens the contact actions panel.
    val showContactDialog = remember { mutableStateOf(false) }
    val showContactActionDialog = remember { mutableStateOf(false) }
    val showContactDetails = {
        showContactActionDialog.value = true
    }

    // The phone-number picker appears only when this flag is true and the list at 199 is not null.
    val showContactSelectorDialog = remember { mutableStateOf(false) }
    val contactPickerPhoneNumbers = remember { mutableStateOf<List<AndroidPhoneNumber>?>(null) }

    UIEventHandler(model.eventFlow) { event ->
        when (event) {
            is ItemDetailViewModel.ItemDetailViewUIEvent.ContactLinkageCancelled, is ItemDetailViewModel.ItemDetailViewUIEvent.ContactLinkageCompleted, is ItemDetailViewModel.ItemDetailViewUIEvent.ContactLinkageCleared -> {
                // Completing, cancelling or clearing a contact linkage closes both contact
                // dialogs.
                showContactDialog.value = false
                showContactActionDialog.value = false
            }

            is ItemDetailViewModel.ItemDetailViewUIEvent.ContactSelectionChanged -> showContactDetails()

            is ItemDetailViewModel.ItemDetailViewUIEvent.ContactLinkageStarted -> {
                // The granted callback opens the contact picker and the denied callback sends
                // PermissionDenied. Both are given to the state before the request is started at
                // 217.
                permissionsState.value.update(
                    { scope.launch { singleContactSelectionResult.launch(null) } },
                    {
                        model.onEvent(ItemDetailEvent.PermissionDenied)
                    }
                )
                // The answer comes back through the onPermissionsResult callback declared in the
                // parameter defaults.
                state.launchMultiplePermissionRequest()
            }

            is UIEvent.PermissionWasRequested -> {
                // The copy is assigned first, so requestCompleted() runs on the instance that has
                // permissionWasRequested = true.
                permissionsState.value = permissionsState.value.copy(permissionWasRequested = true)
                permissionsState.value.requestCompleted()
            }

            is UIEvent.ReadScreenContent -> {
                // A read-out request from the UI layer becomes a ReadOut event in the model.
                model.onEvent(ViewModelEvent.ReadOut)
            }

            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowPhoneNumberSelector -> {
                // An empty number list becomes null. The picker block at 240 is then skipped even
                // though the flag below is set to true.
                contactPickerPhoneNumbers.value = event.phoneNumbers.ifEmpty { null }
                showContactSelectorDialog.value = true
            }

            else -> Unit
        }
    }

    // Composed only while the list is not null, so phones is never empty inside this block.
    contactPickerPhoneNumbers.value?.let { phones ->
        fun onPhoneNumberSelected(phoneNumber: AndroidPhoneNumber) {
            model.onEvent(
                ItemDetailEvent.SelectPhoneNumber(phoneNumber)
            )
            // Choosing a number hides the picker, but the number list is kept. A later
            // ShowPhoneNumberSelector event replaces it.
            showContactSelectorDialog.value = false
        }

        // Each number is checked with model.flagsSupport on its number string. The same selection
        // handler is passed for both of the last two callbacks.
        ShowContactPicker(
            showContactSelectorDialog.value,
            phones,
            { model.flagsSupport(it.number) },
            {
                // phones.first() is safe because empty lists were turned into null at 232.
                model.onEvent(ItemDetailEvent.SelectPhoneNumber(phones.first()))
                showContactSelectorDialog.value = false
            },
            ::onPhoneNumberSelected,
            ::onPhoneNumberSelected
        )
    }

    // Checked on every composition. While READ_CONTACTS is granted, afterPermissionsGranted, if it
    // is set, runs each time the screen recomposes.
    if (state.allPermissionsGranted) {
        model.afterPermissionsGranted?.invoke()
    }

    // Permission dialogs
    if (notification != null) {
        // Each dismiss callback clears only its own flag through copy, and leaves
        // permissionWasRequested and the other fields as they are.
        if (permissionsState.value.showRationaleDialog) {
            PermissionRationaleDialog(
                state,
                stringResource(id = co.lorratix.app.assets.R.string.dialog_generic_permission_request_title),
                stringResource(id = co.lorratix.app.assets.R.string.dialog_generic_permission_request_desc),
                {
                    permissionsState.value = permissionsState.value.copy(
                        showRationaleDialog = false
                    )
                }
            )
        }

        if (permissionsState.value.showPermanentDenialDialog) {
            PermissionPermanentDenialDialog(
                stringResource(id = co.lorratix.app.assets.R.string.dialog_generic_permissions_denied_title),
                stringResource(id = co.lorratix.app.assets.R.string.dialog_generic_permissions_denied_desc),
                {
                    permissionsState.value = permissionsState.value.copy(
                        showPermanentDenialDialog = false
                    )
                }
            )
        }
    }

    // The tag "item_detail" marks the full-size root. The header background shows even before a
    // notification is loaded.
    Box(
        modifier = Modifier
            .testTag("item_detail")
            .fillMaxHeight()
            .fillMaxWidth()
            .background(MaterialTheme.themeColors.headerBackgroundColor)
    ) {
        // Until notification is not null, only the empty background is drawn.
        notification?.let { message ->
            Column(
                modifier = Modifier
                    .testTag("ItemDetail:" + message.title),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Passed to getStrategy, which chooses the renderer for this notification.
                val context = LocalContext.current

                if (showContactDialog.value) {
                    // Dismissing the dialog clears its flag here, and linkage events at 204 clear
                    // it too.
                    ContactDetailDialog(participants, model) { showContactDialog.value = false }
                }

                if (showContactActionDialog.value) {
                    Dialog(
                        onDismissRequest = { showContactActionDialog.value = false },
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = true,
                            usePlatformDefaultWidth = true
                        )
                    ) {
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.themeColors.background
                        ) {
                            // The chosen participant, else the other party of the chat.
                            (model.chosenContact.value ?: participants?.firstOrNull { !it.isOwner })?.let { contact ->
                                ContactActionsPanel(
                                    contact,
                                    { model.onEvent(ItemDetailEvent.StartContactLinkage(contact)) },
                                    { model.onEvent(ItemDetailEvent.CancelContactLinkage) },
                                    { model.onEvent(ItemDetailEvent.ClearContactLinkage) },
                                )
                            }
                        }
                    }
                }

                // Single chats open the other participant's contact, group chats show a selection dialog
                val openContactDetails: () -> Unit = {
                    if (!message.isGroupChat)
                        participants?.let { participantSet ->
                            participantSet.firstOrNull { !it.isOwner }
                                ?.let { resolvedRemoteContact ->
                                    val androidContactUri =
                                        resolvedRemoteContact.systemContact?.androidContactData?.uri
                                    // condition gets the blank-uri test, the Android contact id
                                    // and the uri, and its result is sent with the remote contact
                                    // id. If no non-owner participant exists, nothing is sent.
                                    model.onEvent(
                                        ItemDetailEvent.NavigateToContactDetails(
                                            condition(
                                                androidContactUri.isNullOrBlank(),
                                                resolvedRemoteContact.systemContact?.androidContactId,
                                                androidContactUri
                                            ),
                                            resolvedRemoteContact.remoteContact.remoteContactId
                                        )
                                    )
                                }
                        }
                    else {
                        // Group chats open the participant list from ContactDetailDialog instead
                        // of going straight to one contact.
                        showContactDialog.value = true
                    }
                }

                // Conversations with messages render as a list. Anything else falls back to
                // rendering the notification on its own.
                if (messages.isNotEmpty()) {
                    message.getStrategy(context)
                        .RenderMessageListForDetail(
                            message,
                            unreadMessages.value,
                            messages,
                            this,
                            { model.onEvent(ViewModelEvent.NavigateBack) },
                            {
                                // The back button slot is indented by headerPadding. Both
                                // rendering paths build it the same way.
                                Box(modifier = Modifier.padding(start = MaterialTheme.dimensions.headerPadding)) {
                                    BackButton(onClick = {
                                        model.onEvent(ViewModelEvent.NavigateBack)
                                    })
                                }
                            },
                            {
                                // Asks the model to open the app the notification came from.
                                model.onEvent(
                                    ItemDetailEvent.OpenExternalApp
                                )
                            },
                            openContactDetails
                        )
                } else {
                    // isFlagsUser is compared with false, so null counts as "not false". For
                    // example, an invitation with isFlagsUser false shows the invite text, a
                    // non-invitation with false shows the start-a-conversation text, and true or
                    // null shows nothing.
                    model.notificationWithRelations.value?.let { notificationWithRelations ->
                        val userInfoSnippet =
                            if (model.isInvitation && model.isFlagsUser == false) {
                                co.lorratix.app.shared.R.string.conversation_details_invite_to_flags
                            } else {
                                if (model.isFlagsUser == false) {
                                    co.lorratix.app.shared.R.string.conversation_start_a_conversation
                                } else {
                                    null
                                }
                            }
                        // A typed reply handler is passed only for the package
                        // "co.lorratix.app.flags". Other packages get null.
                        message.getStrategy(context)
                            .RenderNotificationForDetail(
                                notificationWithRelations,
                                unreadMessages.value,
                                userInfoSnippet,
                                this,
                                {
                                    Box(modifier = Modifier.padding(start = MaterialTheme.dimensions.headerPadding)) {
                                        BackButton(onClick = {
                                            model.onEvent(ViewModelEvent.NavigateBack)
                                        })
                                    }
                                },
                                {
                                    model.onEvent(
                                        ItemDetailEvent.OpenExternalApp
                                    )
                                },
                                openContactDetails,
                                if (message.packageName == "co.lorratix.app.flags")
                                    { withText: String ->
                                        val action =
                                            FlagsMessageReplyAction(
                                                FlagsMessage.fromKey(
                                                    message.key,
                                                    message.isFromOwner
                                                )
                                            )
                                        // ExpandAction is sent before TriggerAction, the same
                                        // order the action row uses at 502.
                                        model.onEvent(ItemDetailEvent.ExpandAction(action))
                                        model.onEvent(
                                            ItemDetailEvent.TriggerAction(
                                                action,
                                                withText
                                            )
                                        )
                                    }
                                else null
                            )
                    }
                }
                // Invitations get a centred, upper-cased registration button and no action row.
                // All other types get a spacer.
                if (message.type == NotificationType.FLAGS_INVITATION) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        ConfirmationButton(
                            text = stringResource(co.lorratix.app.assets.R.string.gui_label_flags_invitation_message_button).uppercase(),
                            onClick = { model.onEvent(ItemDetailEvent.NavigateToRegistrationScreen) }
                        )
                    }

                } else {
                    Spacer(modifier = Modifier.height(MaterialTheme.dimensions.listItemSpacer))
                }
                // Invitations get the swoosh-height spacer instead.
                if (message.type != NotificationType.FLAGS_INVITATION) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Recomputed when message or the status bar notification changes. Inside
                        // this branch the type is never FLAGS_INVITATION, so the first test
                        // reduces to "not the flags package".
                        val actions: List<MessageAction>? = remember(message, statusBarNotification) {
                            // For example, package "system.sms" gives a single SmsReplyAction.
                            // Other non-flags packages give the status bar notification's actions,
                            // or null when there is none. The flags package gives one
                            // FlagsMessageReplyAction built from the message key.
                            when (!(message.packageName == "co.lorratix.app.flags") || message.type == NotificationType.FLAGS_INVITATION) {
                                true -> when (message.packageName == "system.sms") {
                                    true -> listOf(SmsReplyAction())
                                    else -> statusBarNotification?.getActions()
                                }

                                false -> listOf(
                                    FlagsMessageReplyAction(
                                        FlagsMessage.fromKey(
                                            message.key, message.isFromOwner
                                        )
                                    )
                                )
                            }
                        }
                        // These four flag-message values are read once per composition and passed
                        // straight to the action component.
                        val flagMessageType = model.flagMessageType
                        val flagMessageStatement = model.flagMessageStatement
                        val flagMessageMultipleChoice = model.flagMessageMultipleChoice
                        val flagMessageYesNo = model.flagMessageYesNo
                        // The computed actions are written into model state during composition, so
                        // the model always holds the list that is currently shown.
                        model.flagActions.value = actions
                        val assistantControlled = model.isAssistantControlled
                        // The pattern constants are not declared in this file. Only
                        // MARK_AS_READ_PATTERN is wrapped in a list.
                        NotificationActionsComponent(
                            actions,
                            model.smartResponses.value,
                            notificationAction.value,
                            REPLY_PATTERN,
                            listOf(MARK_AS_READ_PATTERN),
                            model.actionState.value.selectedAction,
                            assistantControlled,
                            flagMessageType,
                            flagMessageStatement,
                            flagMessageMultipleChoice,
                            flagMessageYesNo,
                            {
                                // Choosing an action only expands it, and nothing is triggered
                                // yet.
                                model.onEvent(ItemDetailEvent.ExpandAction(it))
                            },
                            { action, text ->
                                model.onEvent(ItemDetailEvent.ExpandAction(action))
                                // Runs after ExpandAction, so the action is selected in the model
                                // before it is triggered with the entered text.
                                model.onEvent(ItemDetailEvent.TriggerAction(action, text))
                            },
                            {
                                // Cancels the action that is currently expanded.
                                model.onEvent(ItemDetailEvent.CancelAction)
                            },
                            {
                                // Called directly on the model, not through onEvent.
                                model.readMessage()
                            }
                        ) {
                            // The trailing slot shows an optional link button and then an optional
                            // source-app icon.
                            val colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.themeColors.primary,
                                contentColor = MaterialTheme.themeColors.onBackground
                            )
                            val contentPadding = PaddingValues(2.dp)
                            // Google Maps links get a place icon with OpenLinkAction. Every other
                            // link type gets a share icon with OpenNonMapsLinkAction.
                            if (notificationPresenter != null && notificationPresenter.hasLink) {
                                when (notificationPresenter.linkType) {
                                    Summarizable.LinkType.GOOGLE_MAPS -> Button(
                                        onClick = OpenLinkAction(notificationPresenter, model),
                                        colors = colors,
                                        contentPadding = contentPadding
                                    ) {
                                        Icon(Icons.Default.Place, contentDescription = null)
                                    }

                                    else -> Button(
                                        onClick = OpenNonMapsLinkAction(notificationPresenter, model),
                                        colors = colors,
                                        contentPadding = contentPadding
                                    ) {
                                        Icon(Icons.Default.Share, contentDescription = null)
                                    }
                                }
                                // This spacer appears only when a link button is shown, keeping it
                                // apart from the app icon.
                                HorizontalSpacer(width = MaterialTheme.dimensions.mediumPadding)
                            }
                            // Tapping the package icon opens the source app, the same event the
                            // renderers' open-app callback sends.
                            if (message.hasUnderlyingApp) {
                                Box(
                                    modifier = Modifier
                                        .padding(6.dp)
                                        .clickable { model.onEvent(ItemDetailEvent.OpenExternalApp) },
                                    contentAlignment = Alignment.Center
                                ) {
                                    PackageIcon(message.packageName, MaterialTheme.dimensions.largeSize)
                                }
                            }
                        }
                    }
                } else {
                    // Swoosh height
                    VerticalSpacer(MaterialTheme.dimensions.bottomBarSwooshHeight)
                }
            }
        }
    }
}

/**
 * usePlatformDefaultWidth is false, so the dialog fills the width minus 24dp of padding. When
 * participants is null the surface stays empty.
 */
@Composable
private fun ContactDetailDialog(
    participants: Set<ResolvedRemoteContact>?,
    viewModel: ItemDetailViewModel,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            color = MaterialTheme.themeColors.background
        ) {
            participants?.let {
                DialogSelectionComponent(it, viewModel)
            }
        }
    }
}

/**
 * One tappable row is listed for every participant, with no filter on isOwner, unlike
 * openContactDetails.
 */
@Composable
internal fun DialogSelectionComponent(
    participants: Set<ResolvedRemoteContact>,
    viewModel: ItemDetailViewModel,
) {
    Column(
        modifier = Modifier.padding(MaterialTheme.dimensions.detailViewPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeadingRow(stringResource(co.lorratix.app.assets.R.string.gui_contact_actions_label_contact_details_selection))
        Spacer(modifier = Modifier.height(MaterialTheme.dimensions.listItemSpacer))
        participants.forEach { contact ->
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RoundedBox(Modifier.fillMaxWidth().clickable {
                    // The target is resolved the same way as openContactDetails: the blank-uri
                    // test, contact id and uri go through condition, together with the remote
                    // contact id.
                    val uri = contact.systemContact?.androidContactData?.uri
                    viewModel.onEvent(
                        ItemDetailEvent.NavigateToContactDetails(
                            condition(uri.isNullOrBlank(), contact.systemContact?.androidContactId, uri),
                            contact.remoteContact.remoteContactId
                        )
                    )
                }) {
                    Text(
                        text = contact.contactName,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
            // The spacer follows each row, so the list also ends with a spacer.
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.listItemSpacer))
        }
    }
}
