/*
 * Composable screen that connects a ContactsOverviewViewModel to ContactsOverviewComponent. It
 * registers cleanup on exit and starts a sync and screen-view tracking once the event handler
 * reports ready. It collects the view model's flows into Compose state and forwards each contact
 * click as a ClickedContact event carrying the wrapper's uri.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.common.ContactEvent
import kotlinx.collections.immutable.toPersistentList

@Composable
fun ContactsOverviewScreen(
    model: ContactsOverviewViewModel = hiltViewModel()
) {
    val state = LocalAppState.current
    // One string serves as the analytics route, the log tag and the component tag, so changing it
    // changes all three.
    val screenTrackingIdentifier = "contacts_screen"

    ExitHandler {
        model.cleanup()
    }
    // Sync and tracking run from the onReady callback, not directly in the composable body, where
    // they would repeat on every recomposition.
    UIEventHandler(
        eventFlow = model.eventFlow,
        onReady = {
            model.triggerSync()
            state.analytics.trackScreenView(route = screenTrackingIdentifier)
        }
    )

    val contactListStateFlow by model.contactListStateFlow.collectAsState()
    // The VIP flows are given initial values (empty list, false) because collectAsState on a plain
    // Flow has no current value. The contact list and search-bar flows are collected without one,
    // so they must supply their own current value.
    val vipContactListStateFlow by model.vipContactListStateFlow
        .collectAsState(emptyList())
    val hasVipContactsStateFlow by model.hasVipContacts.collectAsState(false)
    val showSearchBar by model.showSearchBar.collectAsState()

    // Callback
    val onContactClick: (ContactDetailWrapper) -> Unit = {
        model.onEvent(ContactEvent.ClickedContact(it.uri))
    }

    Log.d(
        screenTrackingIdentifier,
        "ContactsOverviewScreen: ${contactListStateFlow.size}"
    )

    // The collected lists are copied into persistent lists on every recomposition before being
    // passed down, together with the view model itself.
    ContactsOverviewComponent(
        tag = screenTrackingIdentifier,
        appState = state,
        viewModel = model,

        listItems = contactListStateFlow.toPersistentList(),
        vipListItems = vipContactListStateFlow.toPersistentList(),
        hasVipContacts = hasVipContactsStateFlow,

        showSearchBar = showSearchBar,

        onContactClick = onContactClick,

        )
}
