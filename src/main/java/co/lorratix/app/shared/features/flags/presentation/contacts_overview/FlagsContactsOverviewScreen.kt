/*
 * Shows a contact picker for sharing or requesting location data, and navigates to a route built
 * from the contact the user chooses. Contact lists, the VIP list and search-bar visibility are
 * collected from the view model's flows and handed to ContactsOverviewComponent. A local
 * share-type state starts from the view model's value, changes when the user taps either of two
 * tab labels that drive a pager, and is read when a contact is clicked to fill the route's query.
 * When the assistant controls the flow, a one-shot effect opens the only contact or passes the
 * list to the dialog runner. Leaving the screen calls cleanup, and the view model's event flow
 * triggers a sync.
 */
package co.lorratix.app.shared.features.flags.presentation.contacts_overview

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.features.common.PageItem
import co.lorratix.app.shared.features.common.PagerText
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.common.ContactEvent
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactLocationSharing
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewComponent
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun FlagsContactsOverviewScreen(
    model: ContactsOverviewViewModel = hiltViewModel()
) {
    val appState = LocalAppState.current
    val screenTitle = model.screenTitle
    val screenIcon = model.screenIcon

    // Cleanup runs from the exit handler, so the view model's teardown is tied to this screen
    // leaving rather than to recomposition.
    ExitHandler {
        model.cleanup()
    }
    // The block passed with the view model's event flow calls triggerSync.
    UIEventHandler(model.eventFlow) {
        model.triggerSync()
    }

    // Until the flows emit, the lists are empty and the VIP flag is false, so the first frame
    // shows no contacts.
    val listItems = model.phoneNumberContactListFlow.collectAsState(initial = emptyList())
    val vipListItems = model.phoneNumberVipContactListStateFlow.collectAsState(initial = emptyList())
    val hasVipContacts = model.phoneNumberHasVipContacts.collectAsState(initial = false)
    // No initial value is given here, so this flow must already hold a current value.
    val showSearchBar = model.showSearchBar.collectAsState()

    // The page count of two matches the two tab items, whose indices 0 and 1 are also the page
    // numbers.
    val pageState = rememberPagerState(pageCount = { 2 })
    val pageItems = listOf(
        PageItem(co.lorratix.app.shared.R.string.gui_button_share, 0),
        PageItem(co.lorratix.app.shared.R.string.gui_label_request, 1),
    )

    val coroutineScope = rememberCoroutineScope()
    // The remember call has no key, so isDataSharing is read only once. Later changes come only
    // from tab clicks, and onContactClick reads the current value at click time.
    var contactLocationShareType by remember { mutableStateOf(model.isDataSharing) }

    // The prefix is stripped and four query parameters are appended. Example: uri
    // "androidContactId=42" in Request mode, with typeLabels holding TYPE_FLAGS, gives
    // "<route>?recipientContactUri=42&isDataSharingRequest=true&isInvite=false&isAssistantControlled=...".
    // When routeBackTo is null, the item detail route is used instead.
    val onContactClick: (ContactDetailWrapper) -> Unit = { contactDetailWrapper ->
        val contactUri = contactDetailWrapper.uri.replace("androidContactId=", "")
        val routeBackTo = model.routeBackTo ?: Screen.ItemDetailScreen.route
        model.onEvent(ViewModelEvent.NavigateAway("$routeBackTo?recipientContactUri=${contactUri}&isDataSharingRequest=${contactLocationShareType == ContactLocationSharing.Request}&isInvite=${contactDetailWrapper.typeLabels.contains(SystemContact.TYPE_FLAGS).not()}&isAssistantControlled=${model.isAssistantControlled}"))
    }

    // When the assistant drives the flow, a single contact is picked directly; otherwise the options are read out
    if (model.isAssistantControlled == true) {
        // Exactly one contact is opened straight away. Zero or several are handed to the dialog
        // runner, with onContactClick as the callback for the chosen one. This runs once, on
        // the first list the flow emits.
        LaunchedEffect(Unit) {
            // first() suspends until the flow emits, then stops collecting, so later list updates
            // do not repeat this choice.
            val contacts = model.phoneNumberContactListFlow.first()
            if (contacts.size == 1) {
                onContactClick(contacts[0])
            } else {
                Log.d("FlagsContactsOverviewScreen", "available contacts: ${contacts.size}")
                model.onEvent(ContactEvent.ReadAvailableContacts(appState.dialogRunner, onContactClick))
            }
        }
    }

    ScreenScaffold(
        appState = appState,
        modifier = Modifier.testTag("FlagsContactsOverviewScreen")
    ) { _, _ ->
        TopView(
            titleRes = screenTitle,
            icon = screenIcon,
            backgroundColor = MaterialTheme.themeColors.widgetTileColor,
            onBackClicked = { model.onEvent(ViewModelEvent.NavigateBack) }
        )

        // With sharing type None, the tabs and the pager are not shown, and the pager effect below
        // never runs.
        if (contactLocationShareType != ContactLocationSharing.None) {
            val padding = MaterialTheme.dimensions.carConnectionGeneralPadding
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = padding, end = padding, top = MaterialTheme.dimensions.carConnectionMediumPadding, bottom = padding),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // This is keyed on the share type, so it runs on first display and after every
                // change. Request moves the pager to page 1; Share, or any other value, moves it
                // to page 0.
                LaunchedEffect(contactLocationShareType) {
                    pageState.scrollToPage(
                        when (contactLocationShareType) {
                            ContactLocationSharing.Request -> 1
                            else -> 0
                        }, 0f
                    )
                }
                // A tab is highlighted when its index equals the pager's current page. A click on
                // index 1 sets Request and any other index sets Share, then the pager scrolls with
                // animation.
                pageItems.forEach { item ->
                    PagerText(item.title, item.index, item.index == pageState.currentPage) { index: Int ->

                        contactLocationShareType = when (index) {
                            1 -> ContactLocationSharing.Request
                            else -> ContactLocationSharing.Share
                        }

                        coroutineScope.launch {
                            pageState.animateScrollToPage(index)
                        }
                    }
                }
            }

            HorizontalPager(state = pageState) {
            }
        }

        // This is a fixed prompt placed above the contact list, whichever mode is active.
        Text(
            text = stringResource(id = R.string.gui_screen_flags_contacts_select),
            modifier = Modifier
                .padding(top = MaterialTheme.dimensions.largePadding, bottom = MaterialTheme.dimensions.mediumPadding)
                .fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )

        // The collected lists are turned into persistent lists on each recomposition. The same
        // onContactClick is used here as on the assistant path, so both build the same route.
        ContactsOverviewComponent(
            tag = "flags_contacts_screen",
            appState = appState,
            viewModel = model,
            listItems = listItems.value.toPersistentList(),
            vipListItems = vipListItems.value.toPersistentList(),
            hasVipContacts = hasVipContacts.value,
            showSearchBar = showSearchBar.value,
            onContactClick = onContactClick
        )
    }
}
