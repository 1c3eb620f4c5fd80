package co.lorratix.app.shared.core.components.app_frame

import android.app.Application
import androidx.lifecycle.viewModelScope
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.synchronization.monitor.domain.manager.IPeerRequestCallbacks
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.util.fetchContact
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.flags.domain.model.DriverStatusItem
import co.lorratix.app.shared.features.flags.domain.model.DrivingStatusUi
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.toDrivingStatusUi
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Observer

class AppFrameViewModel(
    private val inputUseCases: InputUseCases,
    private val contactUseCases: ContactUseCases,
    private val appEventUseCases: AppEventUseCases,
    private val preferencesManager: PreferencesManager,
    private var dialogRunner: DialogRunner,
    private val app: Application,
) : EventedViewModel<AppFrameEvent, UIEvent>(), IPeerRequestCallbacks {
    /**
     * Holds the popup currently offered to the UI; null means none.
     */
    private val _appPopup = MutableStateFlow<AppFramePopupItem?>(null)

    /**
     * Any change notification refreshes both speech flags from dialogRunner; the observer
     * arguments are ignored.
     */
    private val speechOutputObserver = Observer { _, _ ->
        getUiState().let { state ->
            setUiState(
                state.copy(
                    isAutoSpeaking = dialogRunner.isAutoSpeaking,
                    isListening = dialogRunner.isListening,
                )
            )
        }
    }

    /**
     * Re-reads the auto-speak and unsubscribe preferences on every change, whichever one changed.
     */
    private val preferencesObserver = Observer { _, _ ->
        getUiState().let { state ->
            setUiState(
                state.copy(
                    isAutoSpeak = preferencesManager.isAutoSpeak,
                    notificationsUnsubscribe = preferencesManager.getNotificationsUnsubscribe(),
                )
            )
        }
    }

    /**
     * Builds the driver status lists and popup candidates from notifications that have not been
     * replied to, then shows the popups.
     */
    private suspend fun populateFlagsDataUiState(
        notifications: List<NotificationWithRelation>
    ) {
        val driverStatusItems: MutableList<DriverStatusItem> = mutableListOf()
        val requestDriverStatusItems: MutableList<DriverStatusItem> = mutableListOf()
        val appPopupItems = ArrayList<AppFramePopupItem?>()
        val repliedDrivingStatusRequest = preferencesManager.getRepliedDrivingStatusRequest()
        // Replied requests are matched by the notification id as a string. Sorting newest first
        // before distinctBy means the newest notification wins each group.
        val popupDs = notifications
            .asSequence()
            .filterIsInstance<NotificationWithSender>()
            .filter { notificationWithSender ->
                notificationWithSender.notification.notificationId.toString() !in repliedDrivingStatusRequest
            }
            .sortedByDescending { pair -> pair.notification.sentAt }
            .map { pair -> fromDataMessageToFlagsMessageWithSender(pair) }
            .toList()
            // One item per payload type, contact and sender side
            .distinctBy { pair ->
                "${pair.first?.dataType}${pair.second.resolvedRemoteContact.systemContact?.androidContactId}${pair.second.notification.isFromOwner}"
            }
        popupDs.forEach { (payload, sender) ->
            val isFromOwner = sender.notification.isFromOwner
            // Driver status items take this one-element list, while the other popups take its
            // first entry or a fallback built from the remote contact name.
            val contacts = listOf(fetchContact(sender, contactUseCases, inputUseCases))
            val contactData = contacts.firstOrNull()
                ?: AndroidContactData("", sender.resolvedRemoteContact.contactName)
            val driverStatusMessage = when (payload) {
                is FlagsDataMessagePayload.DriverStatus -> payload
                else -> null
            }
            val requestDriverStatusMessage = when (payload) {
                is FlagsDataMessagePayload.RequestDriverStatus -> payload
                else -> null
            }
            val sharedLocationMessage = when (payload) {
                is FlagsDataMessagePayload.SharedLocation -> payload
                else -> null
            }
            val requestLocationMessage = when (payload) {
                is FlagsDataMessagePayload.RequestLocation -> payload
                else -> null
            }
            val sharedEtaMessage = when (payload) {
                is FlagsDataMessagePayload.SharedEta -> payload
                else -> null
            }
            val requestEtaMessage = when (payload) {
                is FlagsDataMessagePayload.RequestEta -> payload
                else -> null
            }
            val drivingStatus = driverStatusMessage?.statusType
            val drivingStatusUi = if (
                driverStatusMessage != null &&
                drivingStatus != null
            ) {
                drivingStatus.toDrivingStatusUi(app)
            } else null
            // A payload is a single type, so at most one branch matches. Other payload types give
            // null, which is added here and dropped in showPopupItem.
            val popupItem = when {
                driverStatusMessage != null && drivingStatusUi != null -> {
                    val driverStatusItem = DriverStatusItem(
                        drivingStatus = drivingStatusUi,
                        contacts = contacts,
                        notificationWithRelation = sender,
                        mType = DriverStatusType.DriverStatus,
                        isFromOwner = isFromOwner
                    )
                    driverStatusItems.add(driverStatusItem)
                    AppFramePopupItem.fromDriverStatus(driverStatusItem, app)
                }
                requestDriverStatusMessage != null -> {
                    val drivingStatusItem = DriverStatusItem(
                        drivingStatus = DrivingStatusUi.availableList(app).first(),
                        contacts = contacts,
                        notificationWithRelation = sender,
                        mType = DriverStatusType.RequestDriverStatus,
                        isFromOwner = isFromOwner
                    )
                    requestDriverStatusItems.add(drivingStatusItem)
                    AppFramePopupItem.fromDriverStatus(drivingStatusItem, app)
                }
                sharedLocationMessage != null -> {
                    val locationSharing = app.getString(R.string.app_popup_share_location)

                    AppFramePopupItem(
                        message = locationSharing,
                        contactData = contactData,
                        notification = sender,
                        type = AppFramePopupType.ShareLocation
                    )
                }
                requestLocationMessage != null -> {
                    val locationRequest = app.getString(R.string.app_popup_requested_location)

                    AppFramePopupItem(
                        message = locationRequest,
                        contactData = contactData,
                        notification = sender,
                        type = AppFramePopupType.RequestLocation
                    )
                }
                sharedEtaMessage != null -> {
                    val etaMessage = app.getString(R.string.app_popup_share_eta)

                    AppFramePopupItem(
                        message = etaMessage,
                        contactData = contactData,
                        notification = sender,
                        type = AppFramePopupType.ShareEta
                    )
                }
                requestEtaMessage != null -> {
                    val etaRequest = app.getString(R.string.app_popup_requested_eta)

                    AppFramePopupItem(
                        message = etaRequest,
                        contactData = contactData,
                        notification = sender,
                        type = AppFramePopupType.RequestEta
                    )
                }
                else -> null
            }
            appPopupItems.add(popupItem)
        }
        // Both status lists are replaced on each call, not merged with earlier ones.
        setUiState(getUiState().copy(
            driverStatusItems = driverStatusItems,
            requestDriverStatusItems = requestDriverStatusItems
        ))

        // Popups are emitted half a second after the status lists reach the UI state.
        delay(500L)

        showPopupItem(appPopupItems)
    }

    /**
     * Shows only unread notifications not sent by the owner, newest first. Each one is assigned to
     * _appPopup in turn, so the oldest eligible item is the value left at the end. A StateFlow
     * collector may skip the earlier ones.
     */
    private suspend fun showPopupItem(popupList: List<AppFramePopupItem?>) {
        popupList
            .filter { popup ->
                popup?.notification?.notification != null &&
                        !popup.notification.notification.isRead &&
                        !popup.notification.notification.isFromOwner
            }
            .filterNotNull()
            .sortedByDescending { popup ->
                popup.notification.notification.sentAt
            }.forEach { item ->
                val notification = item.notification.notification
                notification.notificationId?.let { notificationId ->
                    if (notification.isFromOwner) return@let
                    val displayedNotificationIds = preferencesManager.getDisplayedNotifications()
                    // The displayed set is keyed by notificationIdWithUpdatedTimestamp, not by the
                    // bare id, so each key pops up at most once.
                    if (!displayedNotificationIds.contains(notificationIdWithUpdatedTimestamp(notification))) {
                        val notificationWithRelation = inputUseCases
                            .getNotification(notificationId)
                            .firstOrNull()
                        // The stored copy is read again because the list entry may be stale. A
                        // missing notification or an unknown read state still shows the popup;
                        // only a confirmed read one is skipped.
                        notificationWithRelation
                            ?.notification
                            ?.isRead
                            .let { isRead ->
                                if (notificationWithRelation == null || isRead == null || !isRead) {
                                    _appPopup.value = item
                                }
                            }
                        // The key is recorded even when the stored copy was already read, so that
                        // notification is not checked again.
                        preferencesManager.setDisplayedNotifications(
                            displayedNotificationIds.toMutableSet().apply {
                                add(notificationIdWithUpdatedTimestamp(notification))
                            }
                        )
                    }
                }
            }
    }

    /**
     * Collection runs in viewModelScope, so it stops when the ViewModel is cleared. Each emitted
     * event replaces appEvent in the UI state.
     */
    private fun fetchLatestAppEvent() {
        appEventUseCases.getLatestEventUseCase()
            .onEach { latestEvent ->
                getUiState().let { state ->
                    setUiState(state.copy(appEvent = latestEvent))
                }
            }.launchIn(viewModelScope)
    }

    private fun trackSpeechOutput() {
        dialogRunner.addObserver(speechOutputObserver)
    }

    private fun trackPreferenceChanges() {
        preferencesManager.addObserver(preferencesObserver)
    }
}
