/*
 * Renders the quick action buttons on the show contact screen for one contact, and one button for
 * each linked remote contact. Phone actions appear only when the contact has at least one number,
 * and the mail action only when it has at least one address. Every phone or mail button works in
 * two steps. The first tap opens a menu of the contact's numbers or addresses, and picking one
 * writes its index into the view model. A tap while the menu is showing sends a TriggerItemAction
 * event with a URI built from the chosen entry. Remote contacts go in a second row, where each one
 * picks its button by package name and can show a button that sends ClearContactLinkage.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.PackageIcon
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Square 48dp action button with 8dp rounded corners, the menu background colour and 6dp content
 * padding. The caller's modifier is chained after the fixed clip, size and padding, so a size it
 * passes cannot make the button larger than 48dp. The content slot holds both the icon and any
 * anchored DropdownMenu, which lets the menu open from the button's position.
 */
@Composable
fun OutlinedRoundedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The clip comes first so that the rounded shape also bounds the button's background and
    // ripple.
    Button(
        onClick = onClick,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .size(48.dp)
            .padding(0.dp)
            .then(modifier),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.themeColors.menuBackgroundColor
        ),
        contentPadding = PaddingValues(6.dp)
    ) {
        // Each caller passes its DropdownMenu before the icon, so the menu is anchored to this
        // button.
        content()
    }
}

/**
 * Draws two rows and a spacer straight into the caller's layout, with no wrapping container, so
 * the caller's parent decides how they stack. The first row holds the phone, message and mail
 * buttons built from androidContactData. The second row holds one button per supported remote
 * contact. State changes go through viewModel.onEvent or viewModel's selectedNumber and
 * selectedEmail holders. The one exception is a remote entry with no action behind it, which only
 * reports through appState's snackbar.
 */
@Composable
fun ContactQuickLinks(
    androidContactData: AndroidContactData,
    remoteContacts: List<RemoteContact>?,
    viewModel: ShowContactViewModel,
    appState: AppState,
) {
    // Row of actions for local contact data, with buttons laid out from the start edge and centred
    // vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = MaterialTheme.dimensions.mediumPadding,
                vertical = MaterialTheme.dimensions.largePadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the contact has a null or empty number list, no phone or message button is composed
        // at all.
        if (!androidContactData.phoneNumbers.isNullOrEmpty()) {
            // The isNullOrEmpty check just above means the !! here cannot throw, and every phone
            // button below reads this same list.
            val phoneNumbers = androidContactData.phoneNumbers!!

            // One button per package that the view model lists as able to handle numbers, each
            // showing that package's icon. These buttons send a tel: URI aimed at their own
            // package.
            viewModel.phoneNumberEnabledPackages.forEach { packageName ->
                BadgedBox(
                    modifier = Modifier.padding(end = MaterialTheme.dimensions.mediumPadding),
                    badge = {
                        if (phoneNumbers.size > 1) {
                            // The badge shows the number count only when there are two or more
                            // numbers. With one number it is omitted, and picking from the menu
                            // changes nothing.
                            PhoneBadgeView(phoneNumbers.size)
                        }
                    }
                ) {
                    // Each button keeps its own open flag, so opening one menu leaves the menus of
                    // the other buttons closed.
                    val showMenu = remember { mutableStateOf(false) }
                    OutlinedRoundedButton(
                        content = {
                            DropdownMenu(
                                modifier = Modifier.background(MaterialTheme.themeColors.menuBackgroundColor),
                                expanded = showMenu.value,
                                properties = PopupProperties(focusable = true),
                                onDismissRequest = {
                                    showMenu.value = false
                                }
                            ) {
                                // Menu entries follow list order, so the index written to
                                // selectedNumber points back into this same list when the action
                                // fires.
                                phoneNumbers.forEachIndexed { index, item ->
                                    DropdownMenuItem(
                                        modifier = Modifier.background(Color.Transparent),
                                        onClick = {
                                            viewModel.selectedNumber.value = index
                                            showMenu.value = false
                                        }
                                    ) {
                                        // Each entry reads as the number's type, a space, then the
                                        // number itself.
                                        Text(
                                            text = "${item.type} ${item.number}",
                                            style = MaterialTheme.typography.h6,
                                            color = MaterialTheme.colors.onBackground
                                        )
                                    }
                                }
                            }

                            PackageIcon(
                                packageName = packageName,
                                size = 32.dp
                            )
                        },
                        onClick = {
                            when (showMenu.value) {
                                // A tap while this button's menu is showing dispatches the action
                                // for the chosen number. A tap while it is closed only opens it.
                                true -> {
                                    // selectedNumber is one index shared by the number menus on
                                    // this screen. first() cannot throw because the list was
                                    // checked non-empty above.
                                    val selected = phoneNumbers.getOrNull(viewModel.selectedNumber.value)
                                        ?: phoneNumbers.first()
                                    // For example, a chosen number 5550100 on a button for package
                                    // P sends the URI tel:5550100 with package P.
                                    viewModel.onEvent(
                                        ShowContactEvent.TriggerItemAction(
                                            "tel:${selected.number}",
                                            packageName
                                        )
                                    )
                                }

                                else -> {
                                    // In this branch showMenu is false, so toggling it always
                                    // opens the menu. The menu is closed by picking an entry or
                                    // through onDismissRequest.
                                    showMenu.value = !showMenu.value
                                }
                            }
                        }
                    )
                }
            }

            // Generic phone button with the standard phone icon. Unlike the package buttons above,
            // it sends its tel: URI with a null package name.
            BadgedBox(
                modifier = Modifier.padding(end = MaterialTheme.dimensions.mediumPadding),
                badge = {
                    if (phoneNumbers.size > 1) {
                        PhoneBadgeView(phoneNumbers.size)
                    }
                },
                content = {
                    val showMenu = remember { mutableStateOf(false) }

                    OutlinedRoundedButton(
                        content = {
                            DropdownMenu(
                                modifier = Modifier.background(MaterialTheme.themeColors.menuBackgroundColor),
                                expanded = showMenu.value,
                                properties = PopupProperties(focusable = true),
                                onDismissRequest = {
                                    showMenu.value = false
                                }
                            ) {
                                // orEmpty on the contact's list yields the same entries as
                                // phoneNumbers, since this code runs only when that list is
                                // non-empty.
                                androidContactData.phoneNumbers.orEmpty().forEachIndexed { index, item ->
                                    DropdownMenuItem(
                                        modifier = Modifier.background(Color.Transparent),
                                        onClick = {
                                            viewModel.selectedNumber.value = index
                                            showMenu.value = false
                                        }
                                    ) {
                                        // Same type-then-number entry text as the package buttons.
                                        Text(
                                            text = "${item.type} ${item.number}",
                                            style = MaterialTheme.typography.h6,
                                            color = MaterialTheme.colors.onBackground
                                        )
                                    }
                                }
                            }

                            Icon(
                                Icons.Outlined.Phone, "",
                                tint = MaterialTheme.colors.onBackground
                            )
                        },
                        onClick = {
                            when (showMenu.value) {
                                // While the menu is showing, a tap resolves the chosen number and
                                // sends it. If selectedNumber is 3 and there are only two numbers,
                                // getOrNull returns null and the first number is used.
                                true -> {
                                    // The same index fallback also covers a negative
                                    // selectedNumber, because getOrNull returns null for any index
                                    // outside the list.
                                    val selected = phoneNumbers.getOrNull(viewModel.selectedNumber.value)
                                        ?: phoneNumbers.first()
                                    // A null package name leaves the choice of handler to whatever
                                    // consumes this event.
                                    viewModel.onEvent(
                                        ShowContactEvent.TriggerItemAction(
                                            "tel:${selected.number}",
                                            null,
                                        )
                                    )
                                }

                                else -> {
                                    // In this branch the menu was closed, so the tap opens it.
                                    showMenu.value = !showMenu.value
                                }
                            }
                        }
                    )
                }
            )

            // First message button, using the same number menu, badge and index fallback as the
            // phone buttons.
            BadgedBox(
                modifier = Modifier.padding(end = MaterialTheme.dimensions.mediumPadding),
                badge = {
                    if (phoneNumbers.size > 1) {
                        PhoneBadgeView(phoneNumbers.size)
                    }
                },
                content = {
                    val showMenu = remember { mutableStateOf(false) }

                    OutlinedRoundedButton(
                        content = {
                            DropdownMenu(
                                modifier = Modifier.background(MaterialTheme.themeColors.menuBackgroundColor),
                                expanded = showMenu.value,
                                properties = PopupProperties(focusable = true),
                                onDismissRequest = {
                                    showMenu.value = false
                                }
                            ) {
                                // Picking here also writes selectedNumber, so the choice carries
                                // over to every other number button on this screen.
                                phoneNumbers.forEachIndexed { index, item ->
                                    DropdownMenuItem(
                                        modifier = Modifier.background(Color.Transparent),
                                        onClick = {
                                            viewModel.selectedNumber.value = index
                                            showMenu.value = false
                                        }
                                    ) {
                                        // Entry text matches the phone menus.
                                        Text(
                                            text = "${item.type} ${item.number}",
                                            style = MaterialTheme.typography.h6,
                                            color = MaterialTheme.colors.onBackground
                                        )
                                    }
                                }
                            }

                            Icon(
                                Icons.Outlined.Sms, "",
                                tint = MaterialTheme.colors.onBackground
                            )
                        },
                        onClick = {
                            when (showMenu.value) {
                                // While the menu is showing, a tap builds an smsto: URI from the
                                // chosen number.
                                true -> {
                                    // An index outside the list falls back to the first number, as
                                    // in the phone buttons.
                                    val selected = phoneNumbers.getOrNull(viewModel.selectedNumber.value)
                                        ?: phoneNumbers.first()
                                    // This button sends a message link for the selected number,
                                    // with a fixed package name instead of one from the view
                                    // model.
                                    viewModel.onEvent(
                                        ShowContactEvent.TriggerItemAction(
                                            "smsto:${selected.number}",
                                            "com.google.android.apps.messaging"
                                        )
                                    )
                                }

                                else -> {
                                    // In this branch the menu was closed, so the tap opens it.
                                    showMenu.value = !showMenu.value
                                }
                            }
                        }
                    )
                }
            )

            // Second message button. It is identical to the one above except for the fixed package
            // name it sends.
            BadgedBox(
                modifier = Modifier.padding(end = MaterialTheme.dimensions.mediumPadding),
                badge = {
                    if (phoneNumbers.size > 1) {
                        PhoneBadgeView(phoneNumbers.size)
                    }
                },
                content = {
                    val showMenu = remember { mutableStateOf(false) }

                    OutlinedRoundedButton(
                        content = {
                            DropdownMenu(
                                modifier = Modifier.background(MaterialTheme.themeColors.menuBackgroundColor),
                                expanded = showMenu.value,
                                properties = PopupProperties(focusable = true),
                                onDismissRequest = {
                                    showMenu.value = false
                                }
                            ) {
                                // Entries and selection behave like the other number menus and
                                // share selectedNumber.
                                phoneNumbers.forEachIndexed { index, item ->
                                    DropdownMenuItem(
                                        modifier = Modifier.background(Color.Transparent),
                                        onClick = {
                                            viewModel.selectedNumber.value = index
                                            showMenu.value = false
                                        }
                                    ) {
                                        // Entry text matches the other number menus.
                                        Text(
                                            text = "${item.type} ${item.number}",
                                            style = MaterialTheme.typography.h6,
                                            color = MaterialTheme.colors.onBackground
                                        )
                                    }
                                }
                            }

                            Icon(
                                Icons.Outlined.Sms, "",
                                tint = MaterialTheme.colors.onBackground
                            )
                        },
                        onClick = {
                            when (showMenu.value) {
                                // Sends smsto: plus the chosen number, aimed at this button's
                                // fixed package.
                                true -> {
                                    // An index outside the list falls back to the first number.
                                    val selected = phoneNumbers.getOrNull(viewModel.selectedNumber.value)
                                        ?: phoneNumbers.first()
                                    // For example, a chosen number 5550100 becomes smsto:5550100.
                                    viewModel.onEvent(
                                        ShowContactEvent.TriggerItemAction(
                                            "smsto:${selected.number}",
                                            "com.samsung.android.messaging"
                                        )
                                    )
                                }

                                else -> {
                                    // In this branch the menu was closed, so the tap opens it.
                                    showMenu.value = !showMenu.value
                                }
                            }
                        }
                    )
                }
            )
        }


        // The mail button appears only when the contact has at least one address. It is placed in
        // the same first row after any phone buttons.
        if (!androidContactData.emailAddresses.isNullOrEmpty()) {
            // This BadgedBox has no end padding. The badge reuses PhoneBadgeView to show the
            // address count when there is more than one address.
            BadgedBox(
                badge = {
                    if (androidContactData.emailAddresses!!.size > 1)
                        PhoneBadgeView(androidContactData.emailAddresses!!.size)
                },
                content = {
                    val showMenu = remember { mutableStateOf(false) }

                    OutlinedRoundedButton(
                        content = {
                            DropdownMenu(
                                modifier = Modifier.background(MaterialTheme.themeColors.menuBackgroundColor),
                                expanded = showMenu.value,
                                properties = PopupProperties(focusable = true),
                                onDismissRequest = {
                                    showMenu.value = false
                                }
                            ) {
                                // Choosing an address writes its own selectedEmail, so the phone
                                // buttons keep the number chosen for them.
                                androidContactData.emailAddresses.orEmpty().forEachIndexed { index, item ->
                                    DropdownMenuItem(
                                        modifier = Modifier.background(Color.Transparent),
                                        onClick = {
                                            viewModel.selectedEmail.value = index
                                            showMenu.value = false
                                        }
                                    ) {
                                        // Each entry reads as the address type, a space, then the
                                        // address.
                                        Text(
                                            text = "${item.type} ${item.address}",
                                            style = MaterialTheme.typography.h6,
                                            color = MaterialTheme.colors.onBackground
                                        )
                                    }
                                }
                            }

                            Icon(
                                Icons.Outlined.Email, "",
                                tint = MaterialTheme.colors.onBackground
                            )
                        },
                        onClick = {
                            when (showMenu.value) {
                                // While the menu is showing, a tap sends a mailto: URI for the
                                // chosen address.
                                true -> {
                                    // Reaching this branch requires the section above, which is
                                    // composed only for a non-empty address list.
                                    val emailAddresses = androidContactData.emailAddresses!!
                                    // An index past the current list falls back to the first
                                    // address.
                                    val selected = emailAddresses.getOrNull(viewModel.selectedEmail.value)
                                        ?: emailAddresses.first()
                                    viewModel.onEvent(
                                        ShowContactEvent.TriggerItemAction(
                                            "mailto:${selected.address}",
                                            "com.google.android.gm"
                                        )
                                    )
                                }

                                else -> {
                                    // In this branch the menu was closed, so the tap opens it.
                                    showMenu.value = !showMenu.value
                                }
                            }
                        }
                    )
                }
            )
        }
    }

    // Second row, for remote contacts. With a null list this row has no children.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each remote contact is matched on its exact package name. A contact whose name matches
        // none of the three branches renders nothing.
        remoteContacts?.forEach { remoteContact ->
            when (remoteContact.packageName) {
                "com.google.android.gm" -> {
                    // Stacks the mail button above its optional unlink button.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shows the remote package's own icon instead of a material icon.
                        OutlinedRoundedButton(
                            content = {
                                PackageIcon(
                                    packageName = remoteContact.packageName,
                                    size = 32.dp
                                )
                            },
                            onClick = {
                                viewModel.onEvent(
                                    ShowContactEvent.TriggerItemAction(
                                        uri = "mailto:${remoteContact.uniqueId}",
                                        packageName = remoteContact.packageName
                                    )
                                )
                            }
                        )

                        // The unlink button appears only when systemContactId is positive. A value
                        // of zero or below hides it.
                        if (remoteContact.systemContactId > 0) {
                            // Sends ClearContactLinkage with the whole remote contact. What it
                            // unlinks is decided by the event's consumer.
                            TextButton(
                                onClick = {
                                    viewModel.onEvent(
                                        ShowContactEvent.ClearContactLinkage(
                                            remoteContact
                                        )
                                    )
                                },
                                contentPadding = PaddingValues(0.dp),
                                content = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Spacers on both sides of the small icon widen the tap
                                        // area, since the button has zero content padding.
                                        HorizontalSpacer(width = 4.dp)

                                        // The delete icon is drawn in the link colour at 14dp, and
                                        // its description text is what accessibility services
                                        // announce.
                                        Icon(
                                            imageVector = Icons.Outlined.Delete,
                                            tint = MaterialTheme.themeColors.linkActiveColor,
                                            modifier = Modifier.size(14.dp),
                                            contentDescription = "Disassociate Contact"
                                        )

                                        // Matches the leading spacer so the icon stays centred.
                                        HorizontalSpacer(width = 4.dp)
                                    }
                                }
                            )
                        }
                    }
                }

                "com.whatsapp" -> {
                    // Same layout as the mail entry, but this button has no action behind it.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The context is read here, during composition, because
                        // LocalContext.current cannot be read inside the onClick lambda.
                        val context = LocalContext.current

                        // The button shows the package icon but sends no event.
                        OutlinedRoundedButton(
                            content = {
                                PackageIcon(
                                    packageName = remoteContact.packageName,
                                    size = 32.dp
                                )
                            },
                            onClick = {
                                appState.showSnackbar(
                                    context.getString(
                                        R.string.gui_snackbar_not_yet_implemented_for_app,
                                        "WhatsApp"
                                    )
                                )
                            }
                        )

                        // Unlink button with the same rule, systemContactId greater than zero.
                        if (remoteContact.systemContactId > 0) {
                            // Sends the same ClearContactLinkage event as the other remote
                            // entries.
                            TextButton(
                                onClick = {
                                    viewModel.onEvent(
                                        ShowContactEvent.ClearContactLinkage(
                                            remoteContact
                                        )
                                    )
                                },
                                contentPadding = PaddingValues(0.dp),
                                content = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Leading spacer for the small icon, as in the mail entry.
                                        HorizontalSpacer(width = 4.dp)

                                        // Same delete icon, tint and description as the other
                                        // unlink buttons.
                                        Icon(
                                            imageVector = Icons.Outlined.Delete,
                                            tint = MaterialTheme.themeColors.linkActiveColor,
                                            modifier = Modifier.size(14.dp),
                                            contentDescription = "Disassociate Contact"
                                        )

                                        // Trailing spacer matching the leading one.
                                        HorizontalSpacer(width = 4.dp)
                                    }
                                }
                            )
                        }
                    }
                }

                "com.Slack" -> {
                    // Unlike the other two entries, this column centres its children vertically.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The link is built when the button is tapped, from profileId and
                        // uniqueId.
                        OutlinedRoundedButton(
                            content = {
                                PackageIcon(
                                    packageName = remoteContact.packageName,
                                    size = 32.dp
                                )
                            },
                            onClick = {
                                val link =
                                    "slack://user?team=${remoteContact.profileId}&id=${remoteContact.uniqueId}"

                                viewModel.onEvent(
                                    ShowContactEvent.TriggerItemAction(
                                        uri = link,
                                        packageName = remoteContact.packageName
                                    )
                                )
                            }
                        )

                        // Unlink button shown only for a positive systemContactId.
                        if (remoteContact.systemContactId > 0) {
                            // Sends the same ClearContactLinkage event.
                            TextButton(
                                onClick = {
                                    viewModel.onEvent(
                                        ShowContactEvent.ClearContactLinkage(
                                            remoteContact
                                        )
                                    )
                                },
                                contentPadding = PaddingValues(0.dp),
                                content = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Leading spacer for the small icon.
                                        HorizontalSpacer(width = 4.dp)

                                        // Same delete icon, tint and description as the other
                                        // unlink buttons.
                                        Icon(
                                            imageVector = Icons.Outlined.Delete,
                                            tint = MaterialTheme.themeColors.linkActiveColor,
                                            modifier = Modifier.size(14.dp),
                                            contentDescription = "Disassociate Contact"
                                        )

                                        // Trailing spacer matching the leading one.
                                        HorizontalSpacer(width = 4.dp)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    // Leaves 8dp of space after both rows, in the caller's layout.
    VerticalSpacer(8.dp)
}

// Small count badge shown when a contact has more than one number or address
@Composable
private fun PhoneBadgeView(count: Int) {
    // The badge colours are the reverse of the screen's. The fill is onBackground and the count
    // text uses the background colour, so it stands out over the icon.
    Badge(
        backgroundColor = MaterialTheme.colors.onBackground,
        contentColor = Color(0xFFEFEFEF)
    ) {
        // Centres the count inside the badge.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Prints the count as plain digits at 12sp. Callers pass only counts of two or more.
            Text(
                text = count.toString(),
                color = MaterialTheme.colors.background,
                fontSize = 12.sp
            )
        }
    }
}
