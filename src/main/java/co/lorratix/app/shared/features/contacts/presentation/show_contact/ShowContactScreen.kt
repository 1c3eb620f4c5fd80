/*
 * Renders the contact detail screen. It collects the view model's contact detail, VIP count,
 * Android contact data, remote contacts and recent messages as state, and lays them out in a
 * scaffold with a toolbar and one lazy list. Linking a contact goes through a READ_CONTACTS
 * request: a ContactLinkageStarted event from the view model's event flow sets up the picker
 * callbacks and asks for the permission, and the picked result goes back to the view model as
 * CompleteContactLinkage. A launch that has to wait for the grant is kept as a one-shot lambda in
 * the view model's afterPermissionsGranted field, which the composition runs while the permission
 * is granted. Rationale and permanent-denial dialogs are driven by flags on a remembered
 * PermissionRequestUiState, and the VIP button is capped by the VIP count.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import android.Manifest
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.PermissionPermanentDenialDialog
import co.lorratix.app.core.components.PermissionRationaleDialog
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.util.PermissionRequestUiState
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.components.message.MessageItemComponent
import co.lorratix.app.shared.core.util.AvatarColors
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.common.ButtonOutline
import co.lorratix.app.shared.features.common.ToolbarView
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.launch

/**
 * Shows the details of a contact.
 * Asks for contacts permission to use the system contacts picker.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShowContactScreen(
    viewModel: ShowContactViewModel = hiltViewModel(),
    permissionState: MultiplePermissionsState =
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.READ_CONTACTS,
            ),
            onPermissionsResult = {
                viewModel.onEvent(ShowContactEvent.PermissionsResultReceived)
            },
        ),
) {
    // Not read in this function body; it is passed on unchanged to ContactQuickLinks further down.
    val appState = LocalAppState.current
    // Starts at 0 until the flow emits, so the VIP button counts as enabled before the first real
    // count arrives.
    val vipContactsCount by viewModel.vipContactCount.collectAsState(initial = 0)

    // PickContact yields the chosen contact's Uri, or null when the user backs out without
    // picking. Either value is handed to the view model as CompleteContactLinkage, so the null
    // case reaches the view model too.
    val contactPickerLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickContact(),
            onResult = {
                viewModel.onEvent(ShowContactEvent.CompleteContactLinkage(it))
            },
        )

    // Remembered without keys, so it is built once with the permissionState of the first
    // composition. After that it changes only through the copy() assignments below, and the dialog
    // flags read inside the scaffold come from this value.
    val permissionRequestUiState =
        remember {
            mutableStateOf(
                PermissionRequestUiState(
                    permissionState = permissionState,
                ),
            )
        }

    // Coroutine scope bound to this screen's composition, used to start the picker launches from
    // the event and permission callbacks.
    val scope = rememberCoroutineScope()

    // region Events
    UIEventHandler(
        eventFlow = viewModel.eventFlow,
    ) { event ->
        when (event) {
            is ShowContactViewModel.ShowContactViewUIEvent.ContactLinkageStarted -> {
                // Hands the state two callbacks. onGranted launches the picker directly.
                // afterUpdate stores a launch on the view model, for the case where the grant only
                // shows up on a later composition. That stored lambda sets afterPermissionsGranted
                // back to null right after launching, so each stored launch fires at most once.
                permissionRequestUiState.value.update(
                    onGranted = {
                        scope.launch {
                            contactPickerLauncher.launch()
                        }
                    },
                    afterUpdate = {
                        viewModel.afterPermissionsGranted = {
                            scope.launch {
                                contactPickerLauncher.launch()
                            }
                            viewModel.afterPermissionsGranted = null
                        }
                    },
                )

                // Requested only after update() has received its callbacks, so they are in place
                // before the permission result can come back.
                permissionState.launchMultiplePermissionRequest()
            }

            is UIEvent.PermissionWasRequested -> {
                // copy() produces a new value, and assigning it to the MutableState triggers
                // recomposition. requestCompleted() is then called on the new copy that now holds
                // permissionWasRequested = true, not on the old value.
                permissionRequestUiState.value =
                    permissionRequestUiState.value.copy(
                        permissionWasRequested = true,
                    )

                permissionRequestUiState.value.requestCompleted()
            }

            else -> {}
        }
    }

    // Once we have been given the permission, we know that we can process the action that we were denied at the first
    // click and we can reset the trigger.
    if (permissionState.allPermissionsGranted) {
        // Runs during composition whenever every requested permission is granted. The stored
        // lambda nulls the field as it runs, so a granted state does not relaunch the picker on
        // later recompositions. When no linkage is pending the field is null and nothing happens.
        viewModel.afterPermissionsGranted?.invoke()
    }
    // endregion

    val scaffoldState = rememberScaffoldState()
    // collectAsState without an initial value exists only for StateFlow, so these three flows are
    // StateFlows. The message and VIP-count flows are given explicit initial values instead.
    val androidContactData by viewModel.androidContactData.collectAsState()
    val contactDetail by viewModel.contactDetail.collectAsState()
    val messageItems by viewModel.recentMessages.collectAsState(initial = emptyList())
    val remoteContactsList by viewModel.remoteContactsList.collectAsState()

    // This second handler receives only the event flow, with no per-event lambda.
    UIEventHandler(eventFlow = viewModel.eventFlow)

    // Sits in the composable body, so it logs on every composition and recomposition of the
    // screen.
    Log.d("ShowContactScreen", "ShowContactScreen: Getting to scaffold")

    Scaffold(
        modifier = Modifier.testTag("show_contacts_screen"),
        scaffoldState = scaffoldState,
    ) { padding ->
        if (permissionRequestUiState.value.showRationaleDialog) {
            // Shown while showRationaleDialog is set. Dismissing writes a copy with the flag
            // cleared, which hides the dialog on the next composition.
            PermissionRationaleDialog(
                permissionState = permissionState,
                title = stringResource(R.string.dialog_contacts_permission_title),
                rationaleMessage = stringResource(R.string.dialog_contacts_permission_prompt),
                onDismiss = {
                    permissionRequestUiState.value =
                        permissionRequestUiState.value.copy(
                            showRationaleDialog = false,
                        )
                },
            )
        }
        if (permissionRequestUiState.value.showPermanentDenialDialog) {
            // Follows the same pattern for the permanent-denial case; here only the dismiss action
            // clears this flag.
            PermissionPermanentDenialDialog(
                title = stringResource(R.string.dialog_generic_permissions_denied_title),
                permanentlyDeniedMessage = stringResource(R.string.dialog_generic_permissions_denied_desc),
                onDismiss = {
                    permissionRequestUiState.value =
                        permissionRequestUiState.value.copy(
                            showPermanentDenialDialog = false,
                        )
                },
            )
        }

        // While contactDetail is null, only the dialogs above can render. The elvis returns from
        // the Scaffold content lambda and leaves the body empty.
        contactDetail?.let { detail ->
            val displayedName = detail.name ?: "Unknown"
            // Colours are chosen from the displayed name, so a contact without a name gets the
            // colours for the "Unknown" fallback.
            val colors: AvatarColors = getAvatarColors(displayedName)
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Top bar
                ToolbarView(
                    title = stringResource(R.string.contact_details),
                    endToolbarIcon = null,
                    onBackPressed = {
                        viewModel.onEvent(ViewModelEvent.NavigateBack)
                    },
                )
                // The scaffold padding is applied as the list's content padding rather than on the
                // Column, so the toolbar sits outside it.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = rememberLazyListState(),
                    contentPadding = padding,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item {
                        // BottomEnd alignment overlays the flags badge or the app icon on the
                        // avatar's bottom-end corner.
                        Box(
                            contentAlignment = Alignment.BottomEnd,
                        ) {
                            // The shape rounds three corners and leaves bottomStart at its default
                            // of zero, so that corner stays square. typeLabels is passed empty,
                            // and the flags badge is drawn separately by the branch below.
                            Avatar(
                                modifier =
                                    Modifier
                                        .padding(top = 56.dp),
                                name = displayedName,
                                initials = detail.initials,
                                typeLabels = emptySet(),
                                photo = detail.photo,
                                gradient = colors.gradient,
                                textColor = colors.text,
                                textSize = 30.sp,
                                roundedCornerShape =
                                    RoundedCornerShape(
                                        topStart = MaterialTheme.dimensions.mediumPadding,
                                        topEnd = MaterialTheme.dimensions.mediumPadding,
                                        bottomEnd = MaterialTheme.dimensions.mediumPadding,
                                    ),
                                avatarSize = MaterialTheme.dimensions.contactDetailsAvatarSize,
                            )

                            // Was it a flags contact?
                            if (detail.typeLabels.contains(SystemContact.TYPE_FLAGS)) {
                                // The flags badge takes precedence over any app icon. Inside the
                                // shared icon size it is inset by xxSmallPadding at the end and
                                // bottom.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_contact_batch_lorratix),
                                    contentDescription = "Flags contact",
                                    modifier =
                                        Modifier
                                            .size(MaterialTheme.dimensions.contactDetailsAvatarPackageIconSize)
                                            .padding(
                                                end = MaterialTheme.dimensions.xxSmallPadding,
                                                bottom = MaterialTheme.dimensions.xxSmallPadding,
                                            ),
                                )
                            } else {
                                // Only the first app icon is drawn, and only when the contact has
                                // no flags label. The flags badge takes priority. The bitmap is
                                // remembered keyed on the icon, so it is converted again only when
                                // the icon changes.
                                detail.appIcons.firstOrNull()?.let { appIcon ->
                                    val bitmap = remember(appIcon) { appIcon.toBitmap().asImageBitmap() }
                                    Image(
                                        bitmap = bitmap,
                                        contentDescription = null,
                                        modifier =
                                            Modifier
                                                .size(MaterialTheme.dimensions.contactDetailsAvatarPackageIconSize),
                                    )
                                }
                            }
                        }
                        // Uses the same "Unknown" fallback as the avatar, so label and colours
                        // always match.
                        Text(
                            text = displayedName,
                            color = MaterialTheme.themeColors.white,
                            fontFamily = null,
                            fontSize = 21.sp,
                            modifier = Modifier.padding(top = MaterialTheme.dimensions.largePadding),
                            fontWeight = FontWeight.W400,
                        )

                        // The subtitle comes from condition(), given the flags test, the flags
                        // string and the registry entry for the contact's first package. A contact
                        // with no packages looks the map up with a null key. A null or blank
                        // result shows no subtitle line.
                        condition(
                            detail.typeLabels.contains(SystemContact.TYPE_FLAGS),
                            stringResource(R.string.contact_details_flags),
                            PackageRegistry.SUPPORTED_APPS[detail.appPackage.firstOrNull()],
                        )?.let { typeAppInterpretation ->
                            if (typeAppInterpretation.isNotBlank()) {
                                Text(
                                    text = typeAppInterpretation,
                                    color = MaterialTheme.themeColors.white,
                                    fontFamily = null,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W400,
                                )
                            }
                        }

                        // VIP Button
                        val (text, icon) =
                            if (detail.typeLabels.isVip()) {
                                // A VIP contact gets the VIP label with its icon; any other
                                // contact gets the set-as-VIP text with no icon.
                                stringResource(R.string.contact_details_vip_contact) to R.drawable.ic_contacts_item_vip
                            } else {
                                stringResource(R.string.contact_details_set_as_vip) to null
                            }

                        // Disabled only when the count is 4 or more and this contact is not
                        // already VIP. For example, count 4 and not VIP gives disabled; count 4
                        // and VIP gives enabled, so the label can still be toggled; count 3 gives
                        // enabled.
                        val isEnabled = !(vipContactsCount >= 4 && !detail.typeLabels.isVip())

                        // Both states send the same ToggleKeyContact event with TYPE_KEY_CONTACTS.
                        // The icon is passed through condition() together with isEnabled.
                        ButtonOutline(
                            modifier = Modifier.padding(vertical = MaterialTheme.dimensions.smallPadding),
                            onClick = {
                                viewModel.onEvent(ShowContactEvent.ToggleKeyContact(SystemContact.TYPE_KEY_CONTACTS))
                            },
                            text = text,
                            enabled = isEnabled,
                            icon = condition(isEnabled, icon, null),
                        )

                        // VIP Button under-text
                        if (!isEnabled) {
                            // Explains the limit, and appears only while the VIP button is
                            // disabled.
                            Text(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = MaterialTheme.dimensions.mediumPadding),
                                text = stringResource(R.string.contact_details_set_as_vip_limit),
                                color = MaterialTheme.themeColors.white,
                                fontFamily = null,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                textAlign = TextAlign.Center,
                            )
                        }

                        // Receives the Android contact data, remote contacts, view model and app
                        // state gathered at the top of the screen.
                        ContactQuickLinks(
                            androidContactData = androidContactData,
                            remoteContacts = remoteContactsList,
                            viewModel = viewModel,
                            appState = appState,
                        )

                        // Show messages
                        if (messageItems.isNotEmpty()) {
                            // The header appears only when there is at least one message, so an
                            // empty list shows neither the header nor any rows.
                            Text(
                                text = stringResource(R.string.contact_details_recent_messages),
                                color = MaterialTheme.themeColors.white,
                                fontFamily = null,
                                fontSize = 16.sp,
                                modifier = Modifier.fillMaxWidth(),
                                fontWeight = FontWeight.W400,
                            )
                        }
                    }

                    // Each row is keyed by message id. LazyColumn requires unique keys, so every
                    // message in the list must have a distinct id.
                    items(
                        count = messageItems.size,
                        key = {
                            messageItems[it].id
                        },
                    ) { index ->
                        VerticalSpacer(MaterialTheme.dimensions.xSmallSize)
                        // A tap sends the clicked item back to the view model as
                        // ClickedRecentMessageItem. A spacer sits above every row.
                        MessageItemComponent(
                            item = messageItems[index],
                            onClick = { item ->
                                viewModel.onEvent(ShowContactEvent.ClickedRecentMessageItem(item))
                            },
                        )
                    }

                    // Ends the list with one more item that holds an empty Text, placed after the
                    // message rows.
                    item {
                        Text("")
                    }
                }
            }
        } ?: return@Scaffold
    }
}

/**
 * True when the label set holds TYPE_KEY_CONTACTS. It drives both the VIP button's label and the
 * limit check that disables it.
 */
fun Set<String>.isVip() = contains(SystemContact.TYPE_KEY_CONTACTS)
