/*
 * Backs the driver-status screens: composing a status or a status request, listing stored ones
 * grouped by date, and editing one, which resends it and deletes the old notification. Chosen
 * contacts sit in a mutable list inside a StateFlow, and every change to that list must also
 * update _listCount, because in-place edits do not make the flow emit. Contacts arrive through
 * addContact, then loadContactAndAdd, which either adds directly or asks the UI to pick a number.
 * sendMessage reads driverStatusType, selectedDrivingStatus and the first contact. Collecting
 * latestDriverStatus also refreshes readoutDriverStatuses and scrollToItem, which ReadOut and
 * getScrollToItem read later.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import android.app.Application
import android.net.Uri

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.Resource
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.core.util.timestampToDateString
import co.lorratix.app.core.util.toTimeString
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.util.fetchContact
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.script.driver_status.ReadDriverStatusScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.domain.model.DrivingStatusUi
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoActionState
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases

import java.util.ArrayList
import java.util.Date

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import javax.inject.Inject

/**
 * Key used to record that a status request was answered, e.g. "42" becomes "42:drivingStatus";
 * sendMessage adds it to the replied set in preferences.
 */
fun String.toUniqueDriverStatusId(): String = "$this:drivingStatus"

class DrivingStatusViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val preferencesManager: PreferencesManager,
    private val inputUseCases: InputUseCases,
    private val contactUseCases: ContactUseCases,
    private val flagsUseCases: FlagsUseCases
) : EventedViewModel<ViewModelEvent, UIEvent>(application = application, handle = savedStateHandle) {

    /**
     * Navigation arguments from the saved state; each is null when the caller did not pass it.
     */
    private val contactPhoneNumber = savedStateHandle.get<String>("contactNumber")
    private val requestNotificationId = savedStateHandle.get<String?>("requestNotificationId")
    private val selectedNotificationId = savedStateHandle.get<Long?>("selectedNotificationId")

    //Scroll to the selected notification unless -1000 was passed
    private var scrollToItem: ScrollItem = if(selectedNotificationId == null || selectedNotificationId != -1000L)
        /**
         * A plain var, not a flow: the mapping in latestDriverStatus turns Pending into Scroll
         * when it meets the selected notification, so readers only see that after the list has
         * been collected.
         */
        ScrollItem.Pending else ScrollItem.Done

    //The type of screen we started on
    private val startingScreen = DrivingStatusScreenType.fromValue(savedStateHandle.get<Int>("type"))
    //The current screen type, can change by user action, eg clicking on item in list
    private val _drivingStatusScreenType = MutableStateFlow(startingScreen)
    private val drivingStatusScreenType = _drivingStatusScreenType.asStateFlow()

    //Selected driving status index from UI
    private val _selectedDrivingStatus = MutableStateFlow(-1)
    /**
     * -1 means nothing chosen; any other value is used directly as an index into drivingStatuses
     * by sendMessage.
     */
    private val selectedDrivingStatus = _selectedDrivingStatus.asStateFlow()

    //State for showing edit mode for contacts
    private val _contactEditMode = MutableStateFlow(true)
    /**
     * True shows contact selection; adding a contact turns it off, and removing the last contact
     * turns it back on.
     */
    private val contactEditMode = _contactEditMode.asStateFlow()

    //all selected contacts
    private val _selectedContacts = MutableStateFlow<MutableList<DrivingContact>>(mutableListOf())
    //A convenience flow of count, will change whenever _selectedContacts does
    private val _listCount = MutableStateFlow(0)

    //Used to decide which selection screen is displayed
    private val _driverStatusType = MutableStateFlow(DriverStatusType.DriverStatus)
    private val driverStatusType = _driverStatusType.asStateFlow()

    //List of driver status items
    private val drivingStatuses = getDriverStatuses()

    /**
     * Display strings read once from the string-array resource at construction.
     */
    private val detailsDrivingStatuses: ImmutableList<String> = application.resources.getStringArray(R.array.driving_status_choice_array).toList().toImmutableList()

    /**
     * The list is mutated in place, so its StateFlow keeps the same reference and does not
     * re-emit; combining with _listCount re-fires on each add or remove, and the snapshot gives
     * collectors a fresh immutable list.
     */
    private val selectedContacts = _listCount.combine(_selectedContacts.asStateFlow()) { _, list -> list.toImmutableList() }

    //The state of the current step, returns Next, indicates if selected is valid
    //or Create/Update with a state indicating if you can proceed or not
    private val currentActionState: Flow<MemoActionState> = combine(_listCount, _selectedDrivingStatus) { listCount, selectedDrivingStatus ->
       //If no contact selected, return MemoActionState.Next(false)(means disabled)
        if(listCount == 0) return@combine MemoActionState.Next(false)
        //If edit screen, then return update with state flag whether you can move forward
        if(_drivingStatusScreenType.value == DrivingStatusScreenType.Edit)
            // Screen type and driverStatusType are read as current values, not combined inputs, so
            // changing them alone does not recompute; e.g. count 1 with status -1 on the Edit
            // screen gives Update(false).
            return@combine MemoActionState.Update(selectedDrivingStatus != -1)
        //Requesting a driver status needs no selected status
        if(selectedDrivingStatus == -1 && driverStatusType.value == DriverStatusType.RequestDriverStatus)
            // E.g. count 2, status -1, request type gives Create(true); the same with DriverStatus
            // type falls through to Create(false).
            return@combine MemoActionState.Create(true)
        //Otherwise return create action with state if you should be able go to next page
        MemoActionState.Create(selectedDrivingStatus != - 1)
    }

    //Driver status currently being edited
    private val _selectedExistingDriverStatus = MutableStateFlow<ExistingDriverStatus?>(null)
    /**
     * Set when an entry is opened from the list; after a successful send its notification is
     * deleted, so editing means sending anew and removing the old entry.
     */
    private val selectedExistingDriverStatus = _selectedExistingDriverStatus.asStateFlow()

    /**
     * Flat, timestamp-ordered copy of the last mapped list, rewritten on every emission of
     * latestDriverStatus; it stays empty until that flow is collected, and ReadOut reads it.
     */
    private var readoutDriverStatuses: List<ExistingDriverStatus> = listOf()

    //Driver status notifications grouped by date
    private val latestDriverStatus: Flow<Map<String, ArrayList<ExistingDriverStatus>>> = inputUseCases.getFilteredNotifications(
        bundleOf(
            "type" to NotificationType.FLAGS_DATA.value,
        )
    ).map{ notificationList ->
        //Only pick Notifications with FlagsDataMessagePayload
        val payloads = ArrayList<Pair<NotificationWithSender, FlagsDataMessagePayload>>()
        // Ascending by timestamp (a null timestamp sorts first), so date groups and their entries
        // appear oldest first.
        notificationList.sortedBy {
            it.notification.timestamp
        }.forEach { relation ->
            val json = relation.notification.flagsMessagePayload
            // Entries without a payload, of another relation type, or whose JSON does not parse
            // are dropped.
            if (json != null && relation is NotificationWithSender) {
                FlagsDataMessagePayload.fromJson(json)?.let { payload ->
                    payloads.add(Pair(relation, payload))
                }
            }
        }
        payloads
    }.map { notifications ->
        //Adds the status to the list of its date and remembers where to scroll for the selected one
        fun addToRetList(retList: MutableMap<String, ArrayList<ExistingDriverStatus>>, status: ExistingDriverStatus) {
            // Statuses whose notification has no timestamp are left out of the grouped map but
            // still appear in readoutDriverStatuses.
            val notification = status.notification.notification
            notification.timestamp?.let { timestamp ->
                val date = timestampToDateString(timestamp, context = application.baseContext)
                if (retList[date] == null) {
                    retList[date] = arrayListOf(status)
                } else {
                    retList[date]?.add(status)
                }
                // Only the first match while Pending sets a target, and later emissions leave an
                // existing Scroll or Done untouched.
                if (notification.notificationId == selectedNotificationId && scrollToItem is ScrollItem.Pending) {
                    // Counts two rows per date group, less one, plus every status added so far,
                    // minus one. E.g. the first status gives 1 + 1 - 1 = 1; the first status of a
                    // second date, after two in the first, gives 3 + 3 - 1 = 5.
                    val headers = retList.size * 2 - 1
                    val size = retList.values.flatten().size
                    scrollToItem = ScrollItem.Scroll(headers + size - 1)
                }
            }
        }

        // Insertion-ordered map, so dates keep the ascending order of the sort above.
        val retList = linkedMapOf<String, ArrayList<ExistingDriverStatus>>()
        // Titles come from the known status list, then the raw payload status, then an empty
        // string; request payloads get a fixed text, and any other payload type is dropped by
        // mapNotNull.
        notifications.mapNotNull { (notification, payload) ->
            // Only driver statuses and requests for one are listed.
            val title = when (payload) {
                is FlagsDataMessagePayload.DriverStatus ->
                    drivingStatuses.getOrNull(getDriverStatusIndex(payload))?.statusString ?: payload.status ?: ""
                is FlagsDataMessagePayload.RequestDriverStatus -> application.getString(R.string.driver_status_request)
                else -> return@mapNotNull null
            }
            // Suspends once per notification to resolve the contact; a null result falls back to
            // the remote contact name for the subtitle.
            val contact = co.lorratix.app.shared.core.util.fetchContact(notification, contactUseCases, inputUseCases)
            // A missing timestamp shows as epoch 0 in time and date here, while addToRetList
            // checks the raw value and skips it.
            val timestamp = notification.notification.timestamp ?: 0L
            ExistingDriverStatus(
                title = title,
                subTitle = contact?.name ?: notification.resolvedRemoteContact.contactName,
                time = Date(timestamp).toTimeString(application),
                date = timestampToDateString(timestamp, context = application.baseContext),
                notification = notification,
                contact = contact,
                isSelected = notification.notification.notificationId == selectedNotificationId,
            )
        }.also { readoutDriverStatuses = it }.forEach{ status ->
            addToRetList(retList, status)
        }
        retList
    }

    /**
     * Both tasks start on creation and run concurrently on the IO dispatcher.
     */
    init {
        //Preselect the contact of the passed phone number
        contactPhoneNumber?.let { number ->
            viewModelScope.launch(Dispatchers.IO) {
                // Waits 300 ms before the phone-number lookup.
                delay(300)
                // Only the first emission of the search is used; no match or no Android contact
                // data means nothing is preselected.
                val result = contactUseCases.searchContactsByPhoneNumber(number).firstOrNull()
                result?.androidContactData?.let { contactData ->
                    withContext(Dispatchers.Main) {
                        // Switches to Main so the in-place list mutation in addContact runs on the
                        // same dispatcher as the screen's own calls; this path skips the duplicate
                        // check and passes true as the last argument.
                        addContact(DrivingContact(AndroidPhoneNumber(number, 1),
                            ContactDetailWrapper(
                                contactData.uri ?: "",
                                contactData.name ?: "",
                                contactData.id,
                                contactData.photo,
                                false),
                            contactData.systemContact,
                            true))
                    }
                }
            }
        }

        //Mark the selected notification as read
        selectedNotificationId?.let { id ->
            viewModelScope.launch(Dispatchers.IO) {
                // Only the first emission is taken, so the notification is marked read once, when
                // the view model is created.
                inputUseCases.getNotification(id).firstOrNull()?.let { relation ->
                    inputUseCases.markNotificationRead(relation, true)
                }
            }
        }
    }

    private fun getDriverStatuses() : ImmutableList<DrivingStatusUi> {
        return DrivingStatusUi.availableList(application).toImmutableList()
    }

    private suspend fun fetchContact(notification: NotificationWithSender): AndroidContactData {
        return co.lorratix.app.shared.core.util.fetchContact(notification, contactUseCases, inputUseCases)!!
    }

    /**
     * No duplicate check here: callers either check first or replace the list; also hides the
     * contact picker.
     */
    private fun addContact(contact: DrivingContact){
        _selectedContacts.value.add(contact)
        _listCount.value = _selectedContacts.value.size
        //editing is done
        setContactEditMode(false)
    }

    /**
     * Compares ContactDetailWrapper equality against every selected contact, and returns from
     * addContact entirely on a match; loading then runs asynchronously in viewModelScope.
     */
    fun addContact(contact: ContactDetailWrapper){
        //Sanity check, avoids adding  already  selected contact

        _selectedContacts.value.forEach {
            if(it.contact == contact) return
        }
        viewModelScope.launch {
            loadContactAndAdd(contact)
        }

    }

    /**
     * Removes by equality and updates the count so both derived flows recompute; the picker
     * reopens only when the list becomes empty.
     */
    fun removeContact(contact: DrivingContact){
        _selectedContacts.value.remove(contact)
        _listCount.value = _selectedContacts.value.size

        _contactEditMode.value = _selectedContacts.value.isEmpty()
    }

    fun setContactEditMode(isEdit: Boolean){
        _contactEditMode.value = isEdit
    }

    /**
     * No range check; the value is later used as an index into drivingStatuses.
     */
    fun setSelectedDrivingStatus(selected: Int){
        _selectedDrivingStatus.value = selected
    }

    //Send message to first selected contact
    fun sendMessage(){
        //Sanity check see is we havea a registered account .
        if(preferencesManager.flagsIdentifier.isNullOrBlank()){
            // Without a flags identifier nothing is built or sent; the UI is told to show the
            // account dialog.
            emit(DrivingStatusUIEvents.ShowNoRegisteredAccountDialog)

            return
        }

        //Nothing to send without a selected status, unless a status is requested
        if(selectedDrivingStatus.value == -1 && driverStatusType.value != DriverStatusType.RequestDriverStatus) return

        //Build the payload for the selected message type
       val payload = when(driverStatusType.value){
            DriverStatusType.DriverStatus -> {
                 // The selected index must point into drivingStatuses, and the status's value is
                 // what goes into the payload.
                 FlagsDataMessagePayload.DriverStatus(status = drivingStatuses[selectedDrivingStatus.value].status.value)
            }
           DriverStatusType.RequestDriverStatus -> {
               FlagsDataMessagePayload.RequestDriverStatus()
           }
        }
        // Only the first selected contact receives the message; at least one contact is required,
        // which currentActionState enforces by disabling the action at count 0.
        val contact = _selectedContacts.value.first()

        // Normalised with the stored country code (empty when unset); an unsanitisable number
        // becomes an empty recipient.
        val recipient = FlagsUser(sanitizePhoneNumber(contact.phoneNumber.number, preferencesManager.flagsCountryCode?: "")?: "" )

        val dataMessage = FlagsMessage(content = FlagsDataMessage(payload), recipient = recipient)

        viewModelScope.launch {
            //Use the known system contact, otherwise look it up by phone number
            val systemContact = if (contact.systemContact?.androidContactData?.name != null) {
                // The stored system contact is reused only when it carries a name; otherwise one
                // is looked up by number.
                contact.systemContact
            } else {
                ContactsHelper.getSystemContactFromPhoneNumber(contact.phoneNumber.number, contactUseCases)
            }

            // The third argument is the negation of the contact's hasFlags.
            val result = flagsUseCases.sendMessage(dataMessage, systemContact, !contact.hasFlags)
            // On error the old entry is kept, no navigation happens and the request is not marked
            // as replied.
            if (result is Resource.Error) {
                onEvent(ViewModelEvent.ShowSnackbar("Could not send Driver Status"))
                return@launch
            }

            //An edited driver status replaces the old one
            _selectedExistingDriverStatus.value?.notification?.notification?.let { oldNotification ->
                withContext(Dispatchers.IO) {
                    // Runs only after a successful send, so a failed edit never loses the
                    // original.
                    inputUseCases.deleteNotification(oldNotification)
                }
            }

            // Navigates to the widget screen first, then shows the confirmation snackbar.
            onEvent(ViewModelEvent.NavigateAway(Screen.WidgetScreen.route, Screen.WidgetScreen.popUpToNavOptions()))
            // Picks the request text when a request was sent, otherwise the status text.
            val messageId = condition(
                _driverStatusType.value == DriverStatusType.RequestDriverStatus,
                R.string.request_driver_status_sent,
                R.string.driver_status_sent
            )!!
            val message = getApplication<Application>().baseContext.getString(messageId)
            onEvent(ViewModelEvent.ShowSnackbar(message))

            //Remember the request has been replied to
            requestNotificationId?.let { requestId ->
                val replied = preferencesManager.repliedDrivingStatusRequest.toMutableSet()
                // The stored set is copied, extended and written back whole.
                replied.add(requestId.toUniqueDriverStatusId())
                preferencesManager.repliedDrivingStatusRequest = replied
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the number check returns. The result is true
     * only when the response lists at least one number, and false when data is null or the list is
     * empty.
     */
    fun flagsSupport(phoneNumber: String): Boolean = runBlocking {
        val sanitized = sanitizePhoneNumber(phoneNumber, preferencesManager.flagsCountryCode?: "") ?: ""

        val response = flagsUseCases.checkPhoneNumbers(listOf(sanitized))

        val phoneNumbers = response.data

        phoneNumbers?.phoneNumbers?.isNotEmpty() ?: false
    }

    fun setDrivingStatusType(currentPage: Int) {
        // The pager page number is mapped to a message type through fromValue.
        _driverStatusType.value = DriverStatusType.fromValue(currentPage)
    }

    //Set edit mode for Driver status
    fun setDriverStatusScreenType(value: DrivingStatusScreenType, latestDriverStatus: ExistingDriverStatus?) {
        // A null entry changes nothing. Otherwise the screen switches immediately, while the
        // payload and contact are read in the coroutine; if the contact cannot be resolved, the
        // previous contacts stay selected.
        latestDriverStatus?.let { status ->
            viewModelScope.launch {
                //Set selected driver status we're in edit mode for
                _selectedExistingDriverStatus.value = latestDriverStatus
                //Set for displaying list of contacts (with single) in edit mode
                _contactEditMode.value = false
                //set the screen type to view the screen
                _drivingStatusScreenType.value = value

                //Extract payload
                status.notification.notification.flagsMessagePayload?.let { json ->
                    FlagsDataMessagePayload.fromJson(json)?.let { payload ->
                        //Check if view entry is driver status or request, and set  the selected status index if driver status
                        if(payload is FlagsDataMessagePayload.DriverStatus && payload.status != null){
                            // May be -1 when the stored status is not in drivingStatuses, which
                            // leaves no status selected.
                            _selectedDrivingStatus.value = getDriverStatusIndex(payload)
                            _driverStatusType.value = DriverStatusType.DriverStatus
                        }else if(payload is FlagsDataMessagePayload.RequestDriverStatus){
                            _driverStatusType.value = DriverStatusType.RequestDriverStatus
                        }
                    }
                }

                //Set the contact info from the driver status
                val contacts = co.lorratix.app.shared.core.util.fetchContact(status.notification, contactUseCases, inputUseCases) ?: return@launch
                // Replaces the list with a new one holding only the entry's contact, using its
                // first number or an empty placeholder. hasFlags is true when any remote contact
                // carries the flags type label.
                _selectedContacts.value = mutableListOf(DrivingContact(contacts.phoneNumbers?.firstOrNull() ?: AndroidPhoneNumber("", 1),
                    ContactDetailWrapper(
                        contacts.uri ?: "",
                        contacts.name ?: "",
                        contacts.id,
                        contacts.photo,
                        false),
                         contacts.systemContact,
                    hasFlags = contacts.remoteContacts.any { it.typeLabels.contains(SystemContact.TYPE_FLAGS) }
                                               ))
                // Updates the count so currentActionState and selectedContacts recompute.
                _listCount.value = _selectedContacts.value.size

            }
        }

    }

    //Load contact from phone number search result we click on
    private suspend fun loadContactAndAdd(contact: ContactDetailWrapper) {
        // Without a URL the contact cannot be loaded, so a snackbar is shown and nothing is added.
        val contactUrl = contact.contactUrl
        if (contactUrl == null) {
            val message = application.baseContext.getString(R.string.driver_status_could_not_load_contact)
            onEvent(ViewModelEvent.ShowSnackbar(message))
            return
        }


        // A null result shows the same snackbar, and the block below is skipped.
        val data = contactUseCases.getContact(Uri.parse(contactUrl), inputUseCases)
        if (data == null) {
            val message = application.baseContext.getString(R.string.driver_status_could_not_load_contact)
            onEvent(ViewModelEvent.ShowSnackbar(message))
        }
        data?.let { contactData ->
            //we should have a valid systemcontact, but build fallback just in case
            val systemContact = contactData.systemContact ?: SystemContact.Builder().setAndroidContactId(contactData.id)
                .build().apply {
                    androidContactData = contactData
                }
            // Only mobile numbers, judged with the stored country code, are offered.
            val phoneNumbers = contactData.filterMobilePhoneNumbers(application.baseContext, preferencesManager.flagsCountryCode)
            // With no mobile number a snackbar is shown, with one the contact is added directly,
            // and with several the UI is asked to choose; the choice returns as
            // PhoneNumberSelected through onEvent.
            when(phoneNumbers.size){
                0-> {
                    val message = application.baseContext.getString(R.string.no_valid_mobile_phone_number)
                    onEvent(ViewModelEvent.ShowSnackbar(message))
                }
                1 -> {
                    //Only one mobile phone number, add the contact directly
                    phoneNumbers.firstOrNull()?.let{
                        addContact(DrivingContact(
                            it, contact, systemContact, hasFlags = contact.typeLabels.contains(SystemContact.TYPE_FLAGS)
                                              ))
                    }
                }
                else ->{
                    //Let the user pick one of the phone numbers
                    emit(DrivingStatusUIEvents.ShowPhoneNumberSelector(phoneNumbers, contact, systemContact))
                }
            }

        }
    }

    /**
     * Handles screen events locally and passes the rest to the base class; ErrorOccurred is
     * handled exactly like DiscardMessage.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when(event){
            is DrivingStatusViewModelEvent.PhoneNumberSelected -> onPhoneNumberSelected(event)
            is DrivingStatusViewModelEvent.DiscardMessage -> onDiscardMessage()
            is DrivingStatusViewModelEvent.ErrorOccurred -> onDiscardMessage()
            is ViewModelEvent.ReadOut -> viewModelScope.launch {
                    // Reads the current readoutDriverStatuses snapshot, which is empty if the list
                    // flow has not been collected yet.
                    val context = application.applicationContext
                    val dialogRunner = DialogRunner.getInstance(context)
                    val dialogScript =
                        ReadDriverStatusScriptBuilder(context, readoutDriverStatuses).build()
                    dialogRunner.startDialog(dialogScript)
            }
            is ViewModelEvent.NavigateBack -> {
                // Turns the view-model NavigateBack into a UI NavigateBack emission.
                emit(UIEvent.NavigateBack)
            }

            else -> super.onEvent(event)
        }
    }

    private fun onDiscardMessage(){
        // Leaves contact selection only when at least one contact is chosen; with none the picker
        // stays open.
        if(_selectedContacts.value.isNotEmpty()) _contactEditMode.value = false
    }

    private fun onPhoneNumberSelected(event: DrivingStatusViewModelEvent.PhoneNumberSelected){
        // hasFlags is derived from the picked contact's type labels.
        addContact(DrivingContact(event.phoneNumber, event.contact, event.systemContact, hasFlags = event.contact.typeLabels.contains(SystemContact.TYPE_FLAGS)))
    }

    /**
     * A null notification does nothing.
     */
    fun deleteDriverStatus(notification: Notification?){
        notification?.let { note ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Deletion runs on IO, and the snackbar and screen switch follow once it
                    // finishes.
                    inputUseCases.deleteNotification(note)
                }
                val message = application.getString(R.string.driver_status_deleted)
                onEvent(ViewModelEvent.ShowSnackbar(message))
                _drivingStatusScreenType.value = DrivingStatusScreenType.List
                //Make sure there's still entries , otherwise navigate back
                if(getLatestDriverStatus().firstOrNull()?.isEmpty() == true){
                    onEvent(ViewModelEvent.NavigateBack)
                }
            }
        }
    }

    //This gets called if back button is pressed
    fun onCancel(){
        // Back behaviour depends on the screen the view model started on, not only on the current
        // one.
        when(startingScreen){
            DrivingStatusScreenType.New -> {
                //When starting on new screen, back we should navigate back since we have nowhere to go
                val message = application.getString(R.string.driver_status_canceled)
                onEvent(ViewModelEvent.ShowSnackbar(message))
                onEvent(ViewModelEvent.NavigateBack)
            }
            DrivingStatusScreenType.List -> {
                //Navigate back to the list if edit is the current page
                if(_drivingStatusScreenType.value == DrivingStatusScreenType.Edit){
                    // Returns from an opened entry to the list (startingScreen is List here)
                    // without leaving the screen.
                    _drivingStatusScreenType.value = startingScreen
                }
                else
                {
                    val message = application.getString(R.string.driver_status_canceled)
                    onEvent(ViewModelEvent.ShowSnackbar(message))
                    onEvent(ViewModelEvent.NavigateBack)
                }
            }

            // Leaves without the cancel snackbar; any other screen type is ignored.
            DrivingStatusScreenType.Edit -> {
                //When starting on edit screen, just leave screen, no clean up needed atm
                onEvent(ViewModelEvent.NavigateBack)
            }
            else -> { }
        }

    }

    //Attempt to map payload status for item position, return -1 if no index
    private fun getDriverStatusIndex(data: FlagsDataMessagePayload.DriverStatus): Int {
        // Matches the payload's statusType against each entry; -1 when none match, which getOrNull
        // in the title lookup tolerates.
        return drivingStatuses.indexOfFirst { it.status == data.statusType }
    }

    fun resetScrollToItem() {
        // After Done, later list emissions no longer compute a scroll target.
        scrollToItem = ScrollItem.Done
    }

    ///Getters

    fun getContactEditMode() : StateFlow<Boolean> {
        return contactEditMode
    }

    fun getCurrentActionState() : Flow<MemoActionState> {
        return currentActionState
    }

    fun getDriverStatusType() : StateFlow<DriverStatusType> {
        return driverStatusType
    }

    fun getDrivingStatusScreenType() : StateFlow<DrivingStatusScreenType> {
        return drivingStatusScreenType
    }

    fun getDrivingStatuses() : ImmutableList<DrivingStatusUi> {
        return drivingStatuses
    }

    fun getLatestDriverStatus() : Flow<Map<String, ArrayList<ExistingDriverStatus>>> {
        return latestDriverStatus
    }

    /**
     * Returns the current value, not a flow; it only holds a Scroll after latestDriverStatus has
     * emitted.
     */
    fun getScrollToItem() = scrollToItem

    fun getSelectedContacts() = selectedContacts

    fun getSelectedDrivingStatus() = selectedDrivingStatus

    fun getSelectedExistingDriverStatus() = selectedExistingDriverStatus
}
