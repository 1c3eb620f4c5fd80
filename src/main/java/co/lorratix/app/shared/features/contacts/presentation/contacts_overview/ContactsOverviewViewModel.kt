/*
 * Exposes contact lists, VIP lists, search state and sync state from ContactsHelper to a contacts
 * overview screen, and reads its screen arguments from SavedStateHandle. The contact list flows
 * become StateFlows in viewModelScope with eager sharing, so collection starts as soon as the view
 * model is built. onEvent turns a contact click into a navigation event, passes filter changes to
 * the helper, and answers a request to read contacts aloud by starting a voice dialog. The
 * isDataSharing argument picks either a location-sharing script or a flag script for that dialog.
 * cleanup cancels whichever jobs the two job fields hold.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.assets.R
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.ContactSyncManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.script.flags.SelectFlagContactScriptBuilder
import co.lorratix.app.shared.core.voice.script.location_sharing.send.SelectLocationSharingContactScriptBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.common.ContactEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@HiltViewModel
class ContactsOverviewViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle?,
    internal val contactSyncManager: ContactSyncManager,
    private val contactsHelper: ContactsHelper
) : EventedViewModel<ContactEvent, UIEvent>(application, savedStateHandle) {
    private var syncStatusJob: Job? = null
    private var flagsNumbersJob: Job? = null
    /**
     * Falls back to the send-flags message title when the "title" argument is missing or there is
     * no SavedStateHandle; screenIcon falls back to its drawable the same way.
     */
    val screenTitle: Int =
        savedStateHandle?.get<Int>("title")
            ?: R.string.gui_screen_flags_send_flags_message
    val screenIcon: Int =
        savedStateHandle?.get<Int>("icon") ?: R.drawable.ic_flag_contacts_overview_toolbar

    /**
     * Holds the helper's own flow object, so the screen and the helper see the same selected
     * label.
     */
    var selectedTypeLabelMutableStateFlow = contactsHelper.selectedTypeLabelMutableStateFlow
    val tag = "ContactsOverviewViewModel"
    /**
     * Stays null when the argument is absent, so callers must tell null apart from false.
     */
    val isAssistantControlled: Boolean? = savedStateHandle?.get<Boolean>("isAssistantControlled")
    val routeBackTo: String? = savedStateHandle?.get<String>("routeBackTo")
    val isDataSharing: ContactLocationSharing =
        ContactLocationSharing.fromValue(savedStateHandle?.get<Int>("isDataSharing"))

    /**
     * Only copies the "contactName" argument into the helper's query name, which becomes null when
     * the argument is missing.
     */
    fun triggerSync() {
        contactsHelper.queryContactName = savedStateHandle?.get<String>("contactName")
    }

    override fun cleanup() {
        flagsNumbersJob?.cancel()
        syncStatusJob?.cancel()
    }

    val showSearchBar = contactsHelper.showSearchBar
    val isSyncing = contactsHelper.syncing

    /**
     * Read from the helper on every access, so it always reflects the helper's current term.
     */
    val currentSearchTerm
        get() = contactsHelper.currentSearchTerm

    /**
     * Starts with an empty list before the first emission, so readers cannot tell "no contacts"
     * from "not loaded yet"; the nullable flow below covers that case.
     */
    val contactListStateFlow =
        contactsHelper.contactListProcessingFlow.stateIn(
            scope = this.viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = listOf())

    val phoneNumberContactListFlow =
        contactsHelper.contactListProcessingFlow.filterForHasMobilePhoneNumber()

    // Starts with null so readers can wait until the first real list has arrived.
    private val nullableContactListStateFlow =
        contactsHelper.contactListProcessingFlow
            .map { it.toList() }
            .onStart<List<ContactDetailWrapper>?> { emit(null) }

    /**
     * Null here means only that no list has arrived, since a real emission is always a list.
     */
    private val nullableContactListStateStateFlow =
        nullableContactListStateFlow.stateIn(
            scope = this.viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null)

    val vipContactListStateFlow =
        contactsHelper.vipContactListStateFlow

    val phoneNumberVipContactListStateFlow =
        contactsHelper.phoneNumberVipContactListStateFlow

    /**
     * Emits true as soon as the VIP list has at least one entry; unlike the list flows above, this
     * is a plain Flow with no initial value.
     */
    val hasVipContacts =
        vipContactListStateFlow.map { it.isNotEmpty() }
    val phoneNumberHasVipContacts =
        phoneNumberVipContactListStateFlow.map { it.isNotEmpty() }

    /**
     * Set while a contact-selection dialog is pending, so repeated read requests do nothing.
     */
    private val isReadingAvailableContacts = MutableStateFlow(false)

    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ContactEvent.ClickedContact -> {
                // Builds a route such as "<show-contact route>?<uri>", with the event's uri
                // appended as is after the question mark.
                emit(
                    UIEvent.NavigateAway(
                        "${Screen.ShowContactScreen.route}?${event.uri}"
                    )
                )
            }

            is ContactEvent.FilterContacts -> {
                contactsHelper.setSelectedTypeLabelMutableStateFlow(event.typeLabel)
            }

            is ContactEvent.ReadAvailableContacts -> {
                viewModelScope.launch {
                    // Allows only one contact-selection dialog at a time; the flag is cleared when
                    // no list arrives in time or from the selection callbacks below, so repeated
                    // requests are ignored until a contact is picked.
                    if (!isReadingAvailableContacts.value) {
                        isReadingAvailableContacts.value = true
                        // Waits up to 5000 ms for the first real list, skipping the initial null;
                        // if none arrives in time, no dialog starts.
                        val list = withTimeoutOrNull(5000L) {
                            nullableContactListStateStateFlow.first { it != null }
                        }
                        if (list == null) {
                            isReadingAvailableContacts.value = false
                            return@launch
                        }
                        // Any sharing mode other than None uses the location-sharing script; both
                        // branches pass the same list and the same selection callback.
                        if (isDataSharing != ContactLocationSharing.None) {
                            event.dialogRunner.startDialog(
                                SelectLocationSharingContactScriptBuilder(
                                    getApplication<Application>(),
                                    list ?: emptyList(),
                                    {
                                        // The flag is cleared before the selection is forwarded,
                                        // so a new read request made from inside onContactSelect
                                        // is not ignored.
                                        isReadingAvailableContacts.value = false
                                        event.onContactSelect(it)
                                    }
                                ).build()
                            )
                        } else {
                            event.dialogRunner.startDialog(
                                SelectFlagContactScriptBuilder(
                                    getApplication<Application>(),
                                    list ?: emptyList(),
                                    {
                                        isReadingAvailableContacts.value = false
                                        event.onContactSelect(it)
                                    }
                                ).build()
                            )
                        }
                    }


                }
            }

            else -> {
                // Events this screen does not handle are passed to the base class.
                super.onEvent(event)
            }
        }
    }

    /**
     * Search text goes straight to the helper, which owns the filtering.
     */
    fun updateFilter(filter: String) {
        contactsHelper.updateFilter(filter)
    }

}

/**
 * A contact counts as VIP only when its type labels include SystemContact.TYPE_KEY_CONTACTS; a
 * contact with an empty label list is never VIP.
 */
fun ContactDetailWrapper.isVip() = typeLabels.contains(SystemContact.TYPE_KEY_CONTACTS)
