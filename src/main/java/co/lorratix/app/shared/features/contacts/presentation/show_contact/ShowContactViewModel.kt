/*
 * Backs a contact screen that starts from an Android contact id and an optional remote contact id
 * read from the saved state. From these it builds eager state flows for the contact, its details,
 * its flags-ready phone numbers and its linked remote contacts. A cold recentMessages flow runs
 * one notification query per known identifier. onEvent maps each screen event to a handler, and
 * the handlers either call use cases in viewModelScope or emit navigation and snackbar UI events
 * through the base class.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import android.app.Application
import android.net.Uri
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastMap
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.ClearContactLinkage
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.ClickedRecentMessageItem
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.CompleteContactLinkage
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.StartContactLinkage
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.ToggleKeyContact
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.TriggerItemAction
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.TriggerNewFlagsMessage
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.TriggerPhoneCall
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactEvent.ViewContactInputsEvent
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerData
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.navigateToItemDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ShowContactViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val contactUseCases: ContactUseCases,
    val inputUseCases: InputUseCases,
    val preferencesManager: PreferencesManager,
    val flagsUseCases: FlagsUseCases
) : EventedViewModel<ShowContactEvent, UIEvent>(application, savedStateHandle) {
    /**
     * Emitted only by onStartContactLinkage; the screen decides how to react to it.
     */
    sealed class ShowContactViewUIEvent : UIEvent() {
        data object ContactLinkageStarted : ShowContactViewUIEvent()
    }

    /**
     * Falls back to an empty string when the navigation argument is absent; it is parsed into a
     * Uri for the contact query below.
     */
    val androidContactId = savedStateHandle.get<String>("androidContactId") ?: ""

    /**
     * Null emissions are dropped, so everything derived from this flow waits until a contact has
     * actually loaded.
     */
    private val androidContactFlow =
        contactUseCases
            .getContactFlow(Uri.parse(androidContactId), inputUseCases)
            .filterNotNull()
            .onEach { }

    /**
     * Re-counts on every emission of the contacts list; a contact without a system contact or
     * labels counts as not key.
     */
    val vipContactCount: Flow<Int> =
        contactUseCases.getContacts.invoke(inputUseCases).map { contacts ->
            contacts.count { contact -> contact.systemContact?.typeLabels?.contains(SystemContact.TYPE_KEY_CONTACTS) == true }
        }

    /**
     * Each raw number mapped to its sanitized form; null when the contact has no numbers.
     */
    private val unfilteredPhoneNumbersFlow = ContactPhoneNumbersFlow(androidContactFlow, this)

    /**
     * Numbers whose sanitized form is null or blank are dropped.
     */
    private val phoneNumbersFlow = NonBlankPhoneNumbersFlow(unfilteredPhoneNumbersFlow)

    /**
     * Computed once from the preferences when the view model is created, keeping only the two
     * phone-number based packages; the check below reads this property again on every emission.
     */
    var phoneNumberEnabledPackages: List<String> =
        preferencesManager
            .enabledPackages
            .filter { it == "com.whatsapp" || it == "system.sms" }

    // Numbers registered on flags (the server checks them); none when no phone-number based
    // package is enabled
    private val availableFlagPhoneNumbersFlow: Flow<List<String>> = CheckedPhoneNumbersFlow(
        phoneNumbersFlow.map { it.values.toList() }.map { phoneNumbers ->
            if (phoneNumberEnabledPackages.isEmpty()) emptyList() else phoneNumbers
        }, this
    )

    /**
     * Lists every non-blank number: those usable for flags open a new message, the others an
     * invite. Example: {mobile: "123"} with SMS enabled and 123 registered on flags gives mobile
     * as NEW_MESSAGE.
     */
    val flagPhoneNumberPickerDataFlow: Flow<List<FlagPhoneNumberPickerData>> = combine(
        phoneNumbersFlow, availableFlagPhoneNumbersFlow, ::flagPhoneNumberPickerDataFlow
    )

    /**
     * Details of the Android contact, recomputed each time the contact emits.
     */
    private val androidContactDetailFlow = ContactDetailFlow(androidContactFlow)

    /**
     * Adds the flags type label when one of the numbers is usable for flags; none is when no
     * phone-number package is enabled.
     */
    private val androidContactDetailWithFlagsSupportFlow = combine(
        androidContactDetailFlow,
        phoneNumbersFlow,
        availableFlagPhoneNumbersFlow,
        ::androidContactDetailWithFlagsSupportFlow
    )

    /**
     * May emit null; consumers that need a system contact filter those out.
     */
    private val systemContactFlow = SystemContactFlow(androidContactFlow)

    /**
     * One lookup per system contact, so remote contacts added later appear only when the Android
     * contact emits again.
     */
    private val remoteContactsFlow: Flow<List<RemoteContact>> =
        RemoteContactsFlow(systemContactFlow.filterNotNull(), this)

    /**
     * -1 means no remote contact id was passed.
     */
    val remoteContactId: StateFlow<Long> = savedStateHandle.getStateFlow(
        key = "remoteContactId", initialValue = -1L
    )
    /**
     * The id is read once here, so a later change to the saved-state key does not switch this
     * flow; with no flow from the use case, remoteContact stays null.
     */
    private val remoteContactFlow: Flow<RemoteContact?> =
        inputUseCases.getRemoteContactFlow(remoteContactId.value) ?: emptyFlow()

    /**
     * Only an existing remote contact produces remote details.
     */
    private val remoteContactDetailFlow =
        RemoteContactDetailFlow(remoteContactFlow.filterNotNull())

    /**
     * No precedence between the two sources: contactDetail holds whichever detail emitted last.
     */
    private val contactDetailFlow =
        merge(androidContactDetailWithFlagsSupportFlow, remoteContactDetailFlow)

    /**
     * Eagerly starts collecting at creation and keeps collecting for the scope's lifetime; the
     * placeholder is visible until the first real contact arrives.
     */
    val androidContactData = androidContactFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        AndroidContactData("unknown")
    )
    val systemContact = systemContactFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly,
        null
    )
    val remoteContact = remoteContactFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )
    /**
     * Null until either detail source emits.
     */
    val contactDetail = contactDetailFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly,
        null
    )


    /**
     * Written only as a side effect inside recentMessages, so it stays empty until that flow is
     * collected.
     */
    private val _remoteContactsList = MutableStateFlow<List<RemoteContact>>(emptyList())
    val remoteContactsList = _remoteContactsList.asStateFlow()

    /**
     * combine emits only after each of the three sources has emitted once. flatMapLatest then
     * cancels the previous query set whenever any of them changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recentMessages: Flow<List<MessageItem>> = combine(
        remoteContactsFlow, remoteContactFlow, androidContactFlow
    ) { remoteContacts, remoteContact, androidContact ->
        val allRemoteContacts = mutableListOf<RemoteContact>().apply {
            addAll(remoteContacts)
            remoteContact?.let { add(it) }
        }
        // A null id becomes an empty string, so ids 5 and null give ["5", ""]; an empty list gives
        // null so that query is skipped.
        val remoteContactIds =
            if (allRemoteContacts.isNotEmpty()) allRemoteContacts.map { (it.remoteContactId ?: "").toString() }
                .toTypedArray()
            else null
        _remoteContactsList.value = allRemoteContacts
        // Without a remote contact's system contact this argument is null and its query is skipped.
        findRecentMessages(
            remoteContactId = remoteContact?.remoteContactId,
            remoteContactIds = remoteContactIds,
            androidContactId = remoteContact?.systemContactId?.toString(),
            contactName = androidContact.name,
        )
    }.flatMapLatest { it }

    /**
     * Builds one bundle per non-null argument and runs one filtered-notifications query per
     * bundle. The results are merged into one stream and wrapped by RecentMessagesFlow.
     */
    private fun findRecentMessages(
        remoteContactId: Long?,
        remoteContactIds: Array<String>?,
        androidContactId: String?,
        contactName: String?,
    ): Flow<List<MessageItem>> {
        val idAsArgs =
            remoteContactId?.let {
                bundleOf("remoteContactId" to remoteContactId)
            }
        val listIdAsArgs =
            remoteContactIds?.let {
                bundleOf("remoteContactIds" to remoteContactIds)
            }
        val idRemoteAsArgs =
            androidContactId?.let {
                bundleOf("androidContactId" to androidContactId)
            }
        val remoteNameAsArgs =
            contactName?.let {
                bundleOf("contactName" to contactName)
            }
        // The equality check ignores order: [a, b] followed by [b, a] is suppressed because the
        // sizes match and every old notification is still present, while [a, b] followed by [a, c]
        // is emitted.
        return listOfNotNull(
            idAsArgs?.let { inputUseCases.getFilteredNotifications(it).distinctUntilChanged() },
            listIdAsArgs?.let {
                inputUseCases.getFilteredNotifications(listIdAsArgs).distinctUntilChanged()
            },
            idRemoteAsArgs?.let {
                inputUseCases.getFilteredNotifications(idRemoteAsArgs).distinctUntilChanged()
            },
            remoteNameAsArgs?.let {
                inputUseCases.getFilteredNotifications(remoteNameAsArgs).distinctUntilChanged()
            },
        ).let { merge(*it.toTypedArray()) }.let { RecentMessagesFlow(this, it) }
            .distinctUntilChanged { old, new -> old.size == new.size && old.fastAll { it.notification in new.map { item -> item.notification } } }
    }

    var afterPermissionsGranted: (() -> Unit)? = AfterPermissionsGranted

    /**
     * Index picked in the numbers menus of the quick links.
     */
    val selectedNumber = MutableStateFlow(0)

    /**
     * Index picked in the addresses menu of the quick links.
     */
    val selectedEmail = MutableStateFlow(0)

    /**
     * Events without a branch here fall through to the base class.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ViewContactInputsEvent -> onViewContactInputs(event)
            is ToggleKeyContact -> onToggleKeyContactEvent(event)
            is TriggerItemAction -> onTriggerItemAction(event)
            is TriggerPhoneCall -> onTriggerPhoneCall(event)
            is StartContactLinkage -> onStartContactLinkage()
            is CompleteContactLinkage -> onCompleteContactLinkage(event)
            is ClearContactLinkage -> onClearContactLinkage()
            is ClickedRecentMessageItem -> {
                // The click is handled inside viewModelScope, although onRecentMessageItemClicked
                // itself does not suspend.
                viewModelScope.launch {
                    onRecentMessageItemClicked(event)
                }
            }

            is TriggerNewFlagsMessage -> {
                onTriggerNewFlagsMessage(event)
            }

            else -> super.onEvent(event)
        }
    }

    /**
     * Items without a notification are ignored; navigation events produced by the helper are
     * routed through this view model's emit.
     */
    private fun onRecentMessageItemClicked(event: ClickedRecentMessageItem) {
        event.item.notification?.let {
            navigateToItemDetails(it) { uiEvent -> emit(uiEvent) }
        }
    }

    /**
     * A blank uri throws instead of emitting anything; otherwise the uri becomes the query part of
     * the search route.
     */
    private fun onViewContactInputs(event: ViewContactInputsEvent) {
        if (event.uri.isBlank()) throw IllegalStateException("Can't view inputs for null contact")

        emit(UIEvent.NavigateAway("${Screen.SearchScreen.route}?${event.uri}"))
    }

    /**
     * Toggles the label on the system contact first and falls back to the remote contact when that
     * path throws a NullPointerException or IllegalStateException, for instance when
     * androidContactData has no uri.
     */
    private fun onToggleKeyContactEvent(event: ToggleKeyContact) {
        val context = getApplication<Application>()
        viewModelScope.launch {
            try {
                val contact = systemContact.value?.copy()
                val builder = SystemContact.Builder()
                    .setSystemContact(contact)
                    .setAndroidContactId(androidContactData.value.uri!!)
                    .setContactTypeLabels(systemContact.value?.typeLabels)
                // Toggle rule: if the labels are {A} and event.label is A, A is removed; for any
                // other label it is added.
                if (contact?.typeLabels?.contains(event.label) == true) builder.removeContactTypeLabel(
                    event.label
                )
                else builder.addContactTypeLabel(event.label)

                inputUseCases.updateSystemContactUseCase.invoke(
                    builder.build()
                )
            } catch (e: Exception) {
                // Any other exception is rethrown, so only the two expected failure types trigger
                // the fallback.
                if (e !is NullPointerException && e !is IllegalStateException) throw e
                // Without a usable system contact, the label is toggled on the remote contact instead
                if (remoteContact.value == null) {
                    // With neither contact available, the only outcome is a snackbar.
                    emit(
                        UIEvent.ShowSnackbar(
                            context.getString(R.string.error_contact_not_found),
                        ),
                    )
                    return@launch
                }
                val contact = remoteContact.value?.copy()
                val builder = RemoteContact.Builder()
                    .setRemoteContact(contact)
                    .setPackageName(remoteContact.value?.packageName)
                if (contact?.typeLabels?.contains(event.label) == true) builder.removeTypeLabel(event.label)
                else builder.addTypeLabel(event.label)
                val updatedContact = builder.build()
                // The updated remote contact is wrapped with its package, name, unique id and
                // profile id before being inserted or updated.
                ResolvedRemoteContact.Builder(updatedContact.packageName).setRemoteContact(updatedContact)
                    .setRemoteName(updatedContact.name).setRemoteUniqueId(updatedContact.uniqueId)
                    .setRemoteProfileId(updatedContact.profileId).build().let {
                        inputUseCases.insertOrUpdateRemoteContactUseCase(it)
                    }
            }
        }
    }

    /**
     * Runs the action for the given uri and package asynchronously; nothing is emitted afterwards.
     */
    private fun onTriggerItemAction(event: TriggerItemAction) {
        viewModelScope.launch {
            contactUseCases.triggerAction(event.uri, event.packageName)
        }
    }

    /**
     * Reads the raw saved-state value rather than the defaulted androidContactId property, and
     * places it in the route together with the chosen phone number.
     */
    private fun onTriggerNewFlagsMessage(event: TriggerNewFlagsMessage) {
        viewModelScope.launch {
            emit(UIEvent.NavigateAway("${Screen.ItemDetailScreen.route}?recipientContactUri=${savedStateHandle!!.get<Any>("androidContactId")}&recipientPhoneNumber=${event.phoneNumber}"))
        }
    }

    /**
     * Dials by building a tel: uri from the number.
     */
    private fun onTriggerPhoneCall(event: TriggerPhoneCall) {
        viewModelScope.launch {
            contactUseCases.triggerAction("tel:${event.phoneNumber}")
        }
    }

    private fun onStartContactLinkage() {
        emit(ShowContactViewUIEvent.ContactLinkageStarted)
    }

    /**
     * A null uri returns without feedback. Inside the coroutine, a missing remote contact or
     * contact uri throws before anything is emitted.
     */
    private fun onCompleteContactLinkage(event: CompleteContactLinkage) {
        if (event.uri == null) return

        viewModelScope.launch {
            val contactData = contactUseCases.getContact.invoke(event.uri)

            // Links the current remote contact to the system contact that was picked.
            remoteContact.value!!.let {
                ResolvedRemoteContact(it, SystemContact(androidContactId = contactData!!.uri!!))
            }.let {
                inputUseCases.associateRemoteUserWithSystemContact(it)
            }

            // The snackbar comes before the navigation event, so it is already queued when the
            // screen reloads.
            emit(
                UIEvent.ShowSnackbar(
                    getApplication<Application>().getString(R.string.gui_label_contact_linked),
                ),
            )

            // Reopens this screen for the linked contact; launchSingleTop stops navigation from
            // stacking a second copy when that destination is already on top.
            emit(
                UIEvent.NavigateAway(
                    "${Screen.ShowContactScreen.route}?androidContactId=${event.uri}",
                    NavOptions.Builder().setLaunchSingleTop(true).build(),
                ),
            )
        }
    }

    /**
     * Linkage clearing only reports that it is not implemented for this view.
     */
    private fun onClearContactLinkage() {
        emit(
            UIEvent.ShowSnackbar(getApplication<Application>().getString(R.string.gui_error_not_implemented_for_view)),
        )

        viewModelScope.launch {
        }
    }

}
