/*
 * Shows a screen of flags data notifications whose payload matches the location or ETA screen
 * type, grouped by date, and reacts to the user's actions on them. setup() must be called to start
 * the work: it marks any opened notification read, then collects the filtered notifications
 * together with the one awaiting an ETA update. On each emission it rebuilds the date-keyed map in
 * uiState and, once, computes where to scroll for the opened notification. Events emit navigation
 * or confirmation UI events or launch deletes, stop-sharing, read-out, ETA requests and ETA edits,
 * and cleanup() cancels the collection.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import android.app.Application
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.timestampToDateString
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.util.fetchContact
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.script.eta_sharing.ReadLocationEtaScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.flags.domain.use_case.sendFlagsDataMessage
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ScrollItem
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class LocationEtaViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val inputUseCases: InputUseCases,
    private val contactUseCases: ContactUseCases,
    private val flagsUseCases: FlagsUseCases,
    private val preferencesManager: PreferencesManager
) : EventedViewModel<ViewModelEvent, UIEvent>(application, savedStateHandle) {
  /**
   * Base state carrying only whether the screen shows locations (true) or ETAs (false); UiList
   * adds the date-grouped items and the pending scroll target.
   */
  open class UiState(
    open val isLocation: Boolean,
  ) {
    data class UiList(
      override val isLocation: Boolean,
      val list: Map<String, List<LocationEtaItem>>,
      val scrollToItem: ScrollItem,
    ) : UiState(isLocation)
  }

  /**
   * Holds the running collection started by setup() so that a repeated setup() or cleanup() can
   * cancel it.
   */
  private var notificationJob: Job? = null

  /**
   * -1000L marks that no notification was opened; the scroll target starts as Pending only when a
   * real id was passed, otherwise Done.
   */
  private val notificationId = savedStateHandle.get<Long>("notificationId") ?: -1000L
  private val screenType = LocationEtaScreenType.fromValue(savedStateHandle.get<Int>("screenType"))
  private val _uiState =
      MutableStateFlow(
          UiState.UiList(
              isLocation = screenType == LocationEtaScreenType.Location,
              list = mapOf(),
              scrollToItem =
                  if (notificationId != -1000L) {
                    ScrollItem.Pending
                  } else {
                    ScrollItem.Done
                  }))
  val uiState = _uiState.asStateFlow()

  // Notification whose ETA update is currently being requested
  private val _loadingNotification = MutableStateFlow<NotificationWithRelation?>(null)

  fun setup() {
    viewModelScope.launch {
      delay(200)

      // Runs on the IO dispatcher; an id that no longer resolves to a notification is ignored
      // without error.
      withContext(Dispatchers.IO) {
        if (notificationId != -1000L) {
          val notification = inputUseCases.getNotification(notificationId).firstOrNull()
          if (notification != null) {
            inputUseCases.markNotificationRead(notification, true)
          }
        }
      }

      // Cancels any earlier collection so that calling setup() twice does not leave two collectors
      // writing to the same state.
      notificationJob?.cancel()
      val notificationFlow =
          inputUseCases.getFilteredNotifications(
                  bundleOf("type" to NotificationType.FLAGS_DATA.value),
              )
              .combine(_loadingNotification) { a, b -> Pair(a, b) }

      notificationJob =
          notificationFlow
              // Takes all notifications from a sender with matching flagsmessage payload
              .map { (list, loading) ->
                Pair(
                    list.mapNotNull {
                      val payload =
                          FlagsDataMessagePayload.fromJson(it.notification.flagsMessagePayload)
                      // Keeps only notifications that carry a sender and whose payload suits this
                      // screen type; all others are dropped by mapNotNull.
                      if (screenType.matchWithDataPayload(payload) && it is NotificationWithSender) {
                        payload to it
                      } else null
                    },
                    loading)
              }
              // Build list of items from payload data and sender info
              .onEach { (list, loading) ->
                val context = getApplication<Application>().baseContext

                val retList = mutableMapOf<String, ArrayList<LocationEtaItem>>()
                // Sorted oldest first; because mutableMapOf keeps insertion order, date groups and
                // rows both end up in chronological order, which the scroll index in addToRetList
                // relies on.
                for (pair in list.sortedBy { it.second.notification.timestamp }) {
                  val contact = fetchContact(pair.second, contactUseCases, inputUseCases)
                  // The final argument is true only when both the id and the timestamp equal those
                  // of the notification awaiting an ETA update.
                  addToRetList(
                      context,
                      retList,
                      toLocationEtaItem(
                          context,
                          pair.first,
                          pair.second,
                          contact as AndroidContactData,
                          notificationId,
                          loading?.notification?.notificationId ==
                              pair.second.notification.notificationId &&
                              loading?.notification?.timestamp == pair.second.notification.timestamp))
                }
                // Replaces the whole list on each emission rather than merging with the previous
                // one.
                _uiState.update { it.copy(list = retList) }
              }
              .launchIn(viewModelScope)
    }
  }

  override fun <T : ViewModelEvent> onEvent(event: T) {
    val applicationContext = getApplication<Application>().baseContext
    when (event) {
      is LocationEtaEvent.NavigateToLocationMapScreen ->
          emit(
              UIEvent.NavigateAway(
                  Screen.LocationMapScreen.createRoute(
                      lat = event.latitude,
                      lon = event.longitude,
                      title = event.senderName,
                      notificationId = event.notificationId)))
      is LocationEtaEvent.DeleteNotification ->
          emit(LocationEtaUiEvent.ShowDeleteNotificationConfirmation(event.notification))
      is LocationEtaEvent.StopSharing ->
          viewModelScope.launch { stopSharing(event.notification) }
      is LocationEtaEvent.DeleteNotificationConfirmed ->
          viewModelScope.launch {
            withContext(Dispatchers.IO) {
              inputUseCases.deleteNotification(event.notification)
            }
          }
      is ViewModelEvent.ReadOut ->
          viewModelScope.launch {
            // Reads every item across all date groups, in the map's order.
            DialogRunner.getInstance(applicationContext)
                .startDialog(
                    ReadLocationEtaScriptBuilder(
                            applicationContext, _uiState.value.list.values.flatten())
                        .build())
          }
      is LocationEtaEvent.UpdateETA -> {
        viewModelScope.launch {
          val payload = FlagsDataMessagePayload.RequestEta(message = "UpdateETA")
          val contactId = event.notification.resolvedRemoteContact.remoteContact.uniqueId
          // Set before the request is sent so that the combined flow marks this item as loading
          // straight away.
          _loadingNotification.value = event.notification
          sendFlagsDataMessage(
              flagsUseCases,
              contactId,
              payload,
              preferencesManager,
              null,
              contactUseCases)
        }
      }
      is LocationEtaEvent.EditETA -> {
        viewModelScope.launch {
          val contact =
              fetchContact(event.notification, contactUseCases, inputUseCases)
                  as AndroidContactData
          val remoteContact = event.notification.resolvedRemoteContact.remoteContact
          val payload =
              FlagsDataMessagePayload.fromJson(event.notification.notification.flagsMessagePayload)
          // The ETA is passed only when the stored payload is a SharedEta; any other payload gives
          // null.
          emit(
              UIEvent.NavigateAway(
                  Screen.ShareETAScreen.createRoute(
                      recipientContactUri = contact.uri,
                      recipientPhoneNumber = remoteContact.uniqueId,
                      contactName = remoteContact.name,
                      requestNotificationId = event.notification.notification.notificationId,
                      eta = (payload as? FlagsDataMessagePayload.SharedEta)?.eta)))
        }
      }
      else -> super.onEvent(event)
    }
  }

  /**
   * Meant to be called once the UI has scrolled, so that later rebuilds of the list do not scroll
   * again.
   */
  fun resetScrollToItem() {
    _uiState.update { it.copy(scrollToItem = ScrollItem.Done) }
  }

  private suspend fun stopSharing(notification: NotificationWithSender) {
    inputUseCases.stopSharingLocation(notification, preferencesManager, flagsUseCases)
  }

  /**
   * Appends the item to the list for its date string; null items and items without a timestamp are
   * left out.
   */
  private fun addToRetList(
      context: Context,
      map: MutableMap<String, ArrayList<LocationEtaItem>>,
      item: LocationEtaItem?
  ) {
    if (item == null) return

    val timestamp = item.notification.notification.timestamp
    if (timestamp != null) {
      val timestampDate = timestampToDateString(timestamp, context = context)
      if (map[timestampDate] == null) {
        map[timestampDate] = arrayListOf(item)
      } else {
        map[timestampDate]?.add(item)
      }

      // Scroll to the opened notification: one header and its rows per date group
      if (item.notification.notification.notificationId != null &&
          item.notification.notification.notificationId == notificationId &&
          _uiState.value.scrollToItem is ScrollItem.Pending) {
        // rowIndex counts the items added so far, including this one, because items arrive in
        // sorted order. For example, with the first group holding two rows and this item being the
        // first of a second group: headerIndex = 2*2-1 = 3, rowIndex = 3, target = 3+3-1 = 5. With
        // a single group and one row: 1+1-1 = 1.
        val headerIndex = map.size * 2 - 1
        val rowIndex = map.values.flatten().size
        // Only runs while the state is Pending, so the target is set at most once until the state
        // is reset.
        _uiState.update { it.copy(scrollToItem = ScrollItem.Scroll(headerIndex + rowIndex - 1)) }
      }
    }
  }

  /**
   * Stops the collection; setup() starts a new one if called again.
   */
  override fun cleanup() {
    notificationJob?.cancel()
    notificationJob = null
  }

  companion object {
    const val TAG = "LocationEtaViewModel"
  }
}
