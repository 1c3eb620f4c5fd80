/*
 * Builds the contacts overview list as a chain of flows. load collects device contacts and
 * unallocated remote contacts into two state flows, which are converted to ContactDetailWrapper
 * items, merged, de-duplicated by uri and sorted by name. Once the contact sync status flow
 * completes, the processing chain is collected. It marks contacts whose numbers pass the flags
 * check, applies the selected type label, publishes VIP lists, may pick initial VIP contacts and
 * allocate names, then applies the search filter and the name query. Property initializers depend
 * on their declaration order, and no list appears until load runs with a scope.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import android.util.Log
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ContactsHelper(
    private val contactUseCases: ContactUseCases,
    val inputUseCases: InputUseCases,
    val packageRegistry: PackageRegistry,
    val preferencesManager: PreferencesManager,
    val flagsUseCases: FlagsUseCases
) {
    companion object{
        /**
         * Looks up a phone number and returns a SystemContact linked to its AndroidContactData.
         */
        suspend fun getSystemContactFromPhoneNumber(
            phoneNumber: String,
            contactUseCases: ContactUseCases
        ): SystemContact? {
            // Only the first search hit is used, so no hit, or a hit without androidContactData,
            // gives null.
            return contactUseCases.searchContactsByPhoneNumber(phoneNumber).firstOrNull()?.androidContactData?.let { androidContactData ->
                val systemContact = androidContactData.systemContact?.apply {
                    this.androidContactData = androidContactData
                } ?: SystemContact(androidContactId = androidContactData.id).apply {
                    this.androidContactData = androidContactData
                }
                systemContact
            }
        }
    }

    /**
     * Starts empty so the combined list can emit before the first load finishes. Assigning a set
     * equal to the current one does not re-emit.
     */
    private val contactsFlow = MutableStateFlow(emptySet<AndroidContactData>())
    private val getUnallocatedRemoteContactsFlow = MutableStateFlow(emptyList<ContactDetailWrapper>())
    /**
     * This flow is built at construction from contactsFlow, so contactsFlow must be declared above
     * it.
     */
    private val getContactsFlow = contactsFlow.convertAndroidContactsToContactDetails()
    private val _showSearchBar = MutableStateFlow(false)
    /**
     * True when the merged list is non-empty before type-label and name filtering, so the bar
     * stays visible when a search matches nothing.
     */
    val showSearchBar: StateFlow<Boolean> = _showSearchBar.asStateFlow()
    private val _filterContact = MutableStateFlow("")
    private val filterContact = _filterContact.asStateFlow()
    /**
     * Plain property, not a flow: a new value is applied only when the processing chain next gets
     * an upstream emission.
     */
    var queryContactName: String? = null
    val currentSearchTerm: String
        get() = _filterContact.value
    /**
     * Declared above contactListProcessingFlow because filterForTypeLabels reads it while the
     * chain is being built.
     */
    var selectedTypeLabelMutableStateFlow = MutableStateFlow(SystemContact.TYPE_ALL)

    private var contactsJob: Job? = null
    private var unAllocatedContactsJob: Job? = null
    private var syncStatusJob: Job? = null
    private var flagsNumbersJob: Job? = null
    private var contactListProcessingJob: Job? = null
    /**
     * Contacts with at least one number accepted by the flags check. flagsNumbersJob fills it and
     * addFlagsTypeLabel reads it.
     */
    val contactsWithFlagsSupportFlow = MutableStateFlow(emptyList<ContactDetailWrapper>())
    /**
     * Overwritten on each contactListFlow emission. allocateUnallocatedContacts reads it later, so
     * it reflects the last merged list.
     */
    private var filteredUnallocatedContacts: List<ContactDetailWrapper> = emptyList()
    /**
     * Inverse of the latest sync status, so it is true while contacts are not synced.
     */
    private val _syncing = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = _syncing.asStateFlow()

    private val contactListFlow =
        combine(getContactsFlow, getUnallocatedRemoteContactsFlow) { contacts,
                                                                     unallocatedContacts ->
            val filteredUnallocatedContacts = unallocatedContacts.filterNot { unallocatedContact ->
                contacts.any { contact ->
                    contact.uri == unallocatedContact.uri
                }
            }
            val allContacts = contacts.plus(
                filteredUnallocatedContacts
            )
            this@ContactsHelper.filteredUnallocatedContacts = filteredUnallocatedContacts

            // sortedBy places contacts with a null name first.
            allContacts.sortedBy { it.name }
        }

    // Sanitized phone number mapped to the number as stored in the address book
    private val sanitizedPhoneNumbersFlow: Flow<Map<String, String>> = contactsFlow.map { contacts ->
        contacts.flatMap { it.phoneNumbers.orEmpty() }
            .mapNotNull { phoneNumber -> sanitizePhoneNumber(phoneNumber.number, "")?.let { it to phoneNumber.number } }.toMap()
    }

    /**
     * Only sanitized keys are sent to the flags check, and a missing data payload gives an empty
     * list. The check runs again on every contacts change.
     */
    private val availableFlagPhoneNumbersFlow: Flow<List<String>> =
        sanitizedPhoneNumbersFlow.map { it.keys }
            .map { phoneNumbers ->
                flagsUseCases.checkPhoneNumbers(phoneNumbers.toList()).data?.phoneNumbers ?: emptyList()
            }

    /**
     * The VIP step sits after the type-label filter but before both name filters. VIP lists
     * therefore follow the selected label but ignore the search text.
     */
    val contactListProcessingFlow: Flow<List<ContactDetailWrapper>> = contactListFlow.setShowSearchBar()
        .addFlagsTypeLabel(contactsWithFlagsSupportFlow)
        .filterForTypeLabels()
        .onEach { contactDetailWrappers ->
            val vipContacts = contactDetailWrappers.filter { contactDetailWrapper ->
                contactDetailWrapper.typeLabels.contains(SystemContact.TYPE_KEY_CONTACTS)
            }
            val phoneNumberVipContacts =
                vipContacts.filter { contactDetailWrapper ->
                    contactDetailWrapper.hasMobilePhoneNumber
                }
            // These state flows are declared below. The lambda reads them only during collection,
            // after construction has finished.
            _vipContactListStateFlow.value =
                vipContacts
                    .sortedBy { it.name }
            _phoneNumberVipContactListStateFlow.value =
                phoneNumberVipContacts
                    .sortedBy { it.name }

            // Initial VIP contacts are considered only when more than four contacts pass the type
            // filter, and loadRandomContacts returns at once after its first run.
            if (contactDetailWrappers.count() > 4) {
                loadRandomContacts(contactDetailWrappers)
            }

            // Name allocation waits until the sync status reports synced.
            if (!_syncing.value) {
                allocateUnallocatedContacts()
            }
        }
        .filterByName()
        .filterForContactNamesByQuery()

    private val _vipContactListStateFlow = MutableStateFlow<List<ContactDetailWrapper>>(emptyList())
    val vipContactListStateFlow: StateFlow<List<ContactDetailWrapper>> =
        _vipContactListStateFlow.asStateFlow()

    private val _phoneNumberVipContactListStateFlow =
        MutableStateFlow<List<ContactDetailWrapper>>(emptyList())
    val phoneNumberVipContactListStateFlow: StateFlow<List<ContactDetailWrapper>> =
        _phoneNumberVipContactListStateFlow.asStateFlow()

    fun reload(scope: CoroutineScope) {
        cleanup()
        load(scope)
    }

    fun load(scope: CoroutineScope) {
        // Each load clears the search text.
        updateFilter("")

        // Each source starts only if its job field is null, so calling load twice without cleanup
        // keeps a single collector per source.
        if (contactsJob == null) {
            contactsJob =
                contactUseCases.getContacts(inputUseCases)
                    .map { contacts -> contacts.toSet() }
                    .onEach {
                        contactsFlow.value = it
                    }.onCompletion { cause ->
                        Log.d("ContactsHelper", "Contacts job completed", cause)
                    }
                    .launchIn(scope)
        }

        if (unAllocatedContactsJob == null) {
            unAllocatedContactsJob =
                inputUseCases.getUnallocatedRemoteContacts()
                    .convertRemoteContactsToContactDetails()
                    .onEach {
                        getUnallocatedRemoteContactsFlow.value = it
                    }.onCompletion { cause ->
                        Log.d("ContactsHelper", "Unallocated contacts job completed", cause)
                    }.launchIn(scope)
        }

        if(syncStatusJob == null){
            syncStatusJob = contactUseCases.getContactSyncStatus()
                .onEach { isSynced ->
                    _syncing.value = !isSynced
                    // The flags lookup starts on a synced status only while no flags contacts are
                    // known, so later synced emissions do not restart it.
                    if (isSynced && contactsWithFlagsSupportFlow.value.isEmpty()) {
                        Log.d("ContactsHelper", "Contacts synced")
                        flagsNumbersJob?.cancel()
                        // Accepted sanitized numbers are mapped back to their address-book form
                        // through sanitizedPhoneNumbersFlow. Then only contacts listing one of
                        // those exact strings are kept.
                        flagsNumbersJob = combine(
                            contactsFlow,
                            sanitizedPhoneNumbersFlow,
                            availableFlagPhoneNumbersFlow
                        ) { contacts, sanitizedPhoneNumbers, availableFlagPhoneNumbers ->
                            val availableNumbers = availableFlagPhoneNumbers
                                .mapNotNull { sanitizedPhoneNumbers[it] }
                                .toSet()
                            contacts.filter { contact ->
                                contact.phoneNumbers?.any { it.number in availableNumbers } == true
                            }.toSet()
                        }.convertAndroidContactsToContactDetails()
                            .onEach { contactsWithFlagsSupport ->
                                contactsWithFlagsSupportFlow.value = contactsWithFlagsSupport
                            }
                            .launchIn(scope)
                    }
                }.onCompletion {
                    // onCompletion runs when the status flow ends, fails or is cancelled.
                    // Cancelling syncStatusJob in cleanup therefore also replaces the processing
                    // job here.
                    contactListProcessingJob?.cancel()
                    contactListProcessingJob = contactListProcessingFlow.launchIn(scope)
                }
                .launchIn(scope)
        }
    }

    /**
     * Gives names to unallocated contacts whose identifier matches a device phone number.
     */
    private suspend fun allocateUnallocatedContacts() {
        // Candidates are entries still named by their identifier, meaning no name has been
        // allocated to them yet.
        filteredUnallocatedContacts
            .filter { it.identifier != null && it.name == it.identifier }
            .forEach { unallocatedContact ->
                contactsFlow.value.firstOrNull {
                    // Both sides are sanitized with the same call, so an identifier that fails to
                    // sanitize matches no number.
                    it.phoneNumbers?.any { phoneNumber ->
                        sanitizePhoneNumber(unallocatedContact.identifier ?: "", "")?.let { sanitizedIdentifier ->
                            sanitizedIdentifier == sanitizePhoneNumber(phoneNumber.number, "")
                        } == true
                    } == true
                }?.let { contact ->
                    contact.name?.let { allocatedName ->
                        withContext(Dispatchers.IO) {
                            // Only the first matching contact is used, and only if its name is
                            // non-null. The write runs on Dispatchers.IO.
                            AllocateUnallocatedContactName(this@ContactsHelper, unallocatedContact, allocatedName)()
                        }
                    }
                }
            }
    }

    /**
     * Nulling the fields lets the next load restart each source. contactListProcessingJob is not
     * cancelled here.
     */
    fun cleanup() {
        contactsJob?.cancel()
        unAllocatedContactsJob?.cancel()
        syncStatusJob?.cancel()
        flagsNumbersJob?.cancel()
        syncStatusJob = null
        flagsNumbersJob = null
        contactsJob = null
        unAllocatedContactsJob = null
    }

    private suspend fun loadRandomContacts(
        contacts: List<ContactDetailWrapper>,
        numberOfContacts: Int = 3
    ) {
        if (preferencesManager.hasGeneratedVipContacts) {
            return
        }
        // The flag is set before any contact is picked, so picking happens at most once even if a
        // later update throws.
        preferencesManager.hasGeneratedVipContacts = true

        // Never wait for more distinct contacts with a mobile number than there are
        val availableCount = contacts.filter { it.hasMobilePhoneNumber }.distinctBy { it.uri }.size
        val randomContacts = ArrayList<ContactDetailWrapper>()
        // For example, with 10 contacts of which 2 distinct uris have a mobile number, the loop
        // stops at 2. Duplicates and entries without a mobile are drawn again.
        while (randomContacts.size < minOf(numberOfContacts, availableCount)) {
            val contact = contacts.random()
            if (contact.hasMobilePhoneNumber && randomContacts.none { it.uri == contact.uri }) {
                randomContacts.add(contact)
            }
        }

        // Each pick is saved with its existing labels plus TYPE_KEY_CONTACTS, and a null
        // contactUrl becomes an empty id.
        randomContacts.forEach { contact ->
            val systemContact = SystemContact.Builder()
                .setAndroidContactId(contact.contactUrl ?: "")
                .setContactTypeLabels(contact.typeLabels)
                .addContactTypeLabel(SystemContact.TYPE_KEY_CONTACTS)
                .build()
            inputUseCases.updateSystemContactUseCase(systemContact)
        }
    }

    /**
     * Combining with the selected label lets a label change refilter the last list without waiting
     * for new contacts.
     */
    private fun Flow<List<ContactDetailWrapper>>.filterForTypeLabels(): Flow<List<ContactDetailWrapper>> =
        combine(
            this@filterForTypeLabels,
            selectedTypeLabelMutableStateFlow
        ) { contacts, typeLabel ->
            if (typeLabel == SystemContact.TYPE_ALL) {
                contacts
            } else {
                contacts.filter { contactDetailWrapper ->
                    contactDetailWrapper.typeLabels.contains(typeLabel)
                }
            }
        }

    /**
     * Adds TYPE_FLAGS once to each contact whose uri is in the flags list. An exception is logged
     * and then ends this flow without further emissions.
     */
    private fun Flow<List<ContactDetailWrapper>>.addFlagsTypeLabel(
        contactsWithFlagsSupportFlow: Flow<List<ContactDetailWrapper>>
    ): Flow<List<ContactDetailWrapper>> = combine(
        this@addFlagsTypeLabel,
        contactsWithFlagsSupportFlow
    ) { contacts, contactsWithFlagsSupport ->
        contacts.map { contact ->
            if (contactsWithFlagsSupport.any { it.uri == contact.uri } &&
                !contact.typeLabels.contains(SystemContact.TYPE_FLAGS)
            ) {
                contact.copy(typeLabels = contact.typeLabels + SystemContact.TYPE_FLAGS)
            } else {
                contact
            }
        }
    }.catch { e ->
        Log.e("ContactsHelper", "Adding flags type label failed", e)
    }

    /**
     * Each word of the filter must begin a word of the name, in any case. Contacts with a null
     * name are hidden while a filter is set.
     */
    fun Flow<List<ContactDetailWrapper>>.filterByName(): Flow<List<ContactDetailWrapper>> =
        combine(
            this@filterByName,
            this@ContactsHelper.filterContact
        ) { contacts, filterContact ->
            if (filterContact.isEmpty()) {
                contacts
            } else {
                // The search filter and the name query both go through FilterByName, so they match
                // the same way.
                FilterByName(contacts, filterContact)
            }
        }

    private fun Flow<List<ContactDetailWrapper>>.setShowSearchBar(): Flow<List<ContactDetailWrapper>> =
        onEach { contacts ->
            _showSearchBar.value = contacts.isNotEmpty()
        }

    fun setSelectedTypeLabelMutableStateFlow(typeLabel: String) {
        selectedTypeLabelMutableStateFlow.value = typeLabel
    }

    fun updateFilter(filter: String) {
        _filterContact.value = filter
    }

    /**
     * With a null query the list passes through unchanged.
     */
    private fun Flow<List<ContactDetailWrapper>>.filterForContactNamesByQuery(): Flow<List<ContactDetailWrapper>> =
        map { contacts ->
            queryContactName?.let { filterName ->
                FilterByName(contacts, filterName)
            } ?: contacts
        }

    /**
     * The upstream and this flow's collector are handed to ConvertRemoteContactsTransform together
     * with this helper.
     */
    private fun Flow<List<RemoteContact>>.convertRemoteContactsToContactDetails(): Flow<List<ContactDetailWrapper>> =
        flow<List<ContactDetailWrapper>> {
            // Every remote emission is converted and emitted once.
            ConvertRemoteContactsTransform(this@convertRemoteContactsToContactDetails, this, this@ContactsHelper)
        }

    private fun Flow<Set<AndroidContactData>>.convertAndroidContactsToContactDetails(): Flow<List<ContactDetailWrapper>> =
        flow<List<ContactDetailWrapper>> {
            // flowOn runs this conversion, and collection of the upstream contacts, on
            // Dispatchers.IO.
            AndroidContactsToDetailsTransform(this@convertAndroidContactsToContactDetails, this@ContactsHelper)(this)
        }.flowOn(Dispatchers.IO)
}

/**
 * Keeps only contacts with a mobile number and keeps their order.
 */
fun Flow<List<ContactDetailWrapper>>.filterForHasMobilePhoneNumber(): Flow<List<ContactDetailWrapper>> {
    return map {list ->
        list.filter { it.hasMobilePhoneNumber }
    }
}
