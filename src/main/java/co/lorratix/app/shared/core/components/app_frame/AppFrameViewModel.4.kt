package co.lorratix.app.shared.core.components.app_frame

import android.app.Application
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.synchronization.monitor.domain.manager.IPeerRequestCallbacks
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.util.fetchContact
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemViewModel
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Frame-level view model. messageUseCases and inputUseCases have the same type, so the counts and
 * the filtered notifications come from one kind of source.
 */
class AppFrameViewModel(
    val app: Application,
    private val messageUseCases: InputUseCases,
    private val contactUseCases: ContactUseCases,
    private val inputUseCases: InputUseCases,
    private val preferencesManager: PreferencesManager,
    private val memoUseCases: MemoUseCases,
    val locationSharingManager: LocationSharingManager,

    ) :
    EventedViewModel<AppFrameEvent, UIEvent>(), IPeerRequestCallbacks {

    /**
     * Every collector below is launched in viewModelScope and runs until the view model is
     * cleared, so calling this twice would double every collector.
     */
    private fun syncItemCounts() {
        TimelineItemViewModel.injectFlagsInviteNotification(
            app, preferencesManager, false, inputUseCases, viewModelScope
        ) { }

        // NEW TIMELINE NOTIFICATIONS
        messageUseCases.getNotificationCount(NotificationState.NEW).onEach {
            // Each collector copies the latest uiState and replaces one field, so the fields set
            // by the other collectors are kept.
            uiState = uiState.copy(
                timelineNewCount = it
            )
        }.launchIn(viewModelScope)

        // PARKED TIMELINE ITEMS (NOTIFICATIONS + MEMOS)
        combine(
            messageUseCases.getNotificationCount(NotificationState.PARKED),
            memoParkedCount()
        ) { notificationCount, memoCount ->
            notificationCount + memoCount
        }.onEach {
            // combine emits only after both sources have emitted once, then again on any change.
            // For example, 3 parked notifications plus 2 parked memos gives 5.
            uiState = uiState.copy(
                timelineParkedCount = it
            )
        }.launchIn(viewModelScope)

        // FLAGS NOTIFICATIONS COUNT
        messageUseCases.getGroupedFlagsThreadsCount(NotificationState.NEW).onEach {
            uiState = uiState.copy(
                timelineFlagsCount = it
            )
        }.launchIn(viewModelScope)

        // REMINDER MEMOS
        // Tracks whether the reminders flow has emitted yet
        var isFirstReminderEmission = true
        memoUseCases.getRemindersUseCase(false).onEach {
            isFirstReminderEmission = false
        }.launchIn(viewModelScope)

        // NOTES MEMOS
        memoUseCases.getNotesUseCase().onEach { notes ->
            uiState = uiState.copy(
                latestNote = notes.lastOrNull()
            )
        }.launchIn(viewModelScope)

        // DRIVER STATUS FLAG NOTIFICATIONS
        combine(
            contactUseCases.getContactSyncStatus(),
            inputUseCases.getFilteredNotifications(
                bundleOf("type" to NotificationType.FLAGS_DATA.value)
            ).map { it.filterIsInstance<NotificationWithRelation>() }
        ) { syncStatus, dataFlagNotifications ->
            try {
                // An exception here is caught so it cannot end this collection; later emissions
                // are still handled.
                populateFlagsDataUiState(dataFlagNotifications)
                // This reruns on every emission of either source, including sync-status changes,
                // even though syncStatus itself is not read.
                locationSharingManager.fetchSharedDataMessages(
                    dataFlagNotifications,
                    app.baseContext
                )
                Unit
            } catch (e: Throwable) {
                Log.d(this::class.simpleName, "populateDriverStatusUiState error")
                Log.e(this::class.simpleName, "populateDriverStatusUiState error", e)
            }
        }.launchIn(viewModelScope)

        // FLAG NOTIFICATIONS FOR POPUP

        inputUseCases.getFilteredNotifications(
            bundleOf("type" to NotificationType.FLAG.value)
        ).map {
            it.filterIsInstance<NotificationWithRelation>()
        }.onEach { notifications ->
            val flag = notifications.firstOrNull() as? NotificationWithSender ?: return@onEach

            val message = flag.notification.flagsMessagePayload
            val type = flag.notification.flagsMessageType
            val contact = fetchContact(flag, contactUseCases, inputUseCases)
            // A notification without a payload shows no popup.
            message?.let {
                // A type other than null, "multiple_choice" or "yes_no" shows nothing.
                when {
                    type == null ->
                        showPopupItem(
                            listOf(
                                AppFramePopupItem(
                                    message = message,
                                    contact = contact,
                                    notification = flag,
                                    type = AppFramePopupType.Flag,
                                )
                            )
                        )
                    // Here the payload is JSON, and only its message field is shown.
                    type == "multiple_choice" -> showPopupItem(
                        listOf(
                            AppFramePopupItem(
                                message = FlagsMessageMultipleChoice.fromJson(
                                    message
                                ).message,
                                contact = contact,
                                notification = flag,
                                type = AppFramePopupType.Flag
                            )
                        )
                    )
                    type == "yes_no" -> {
                        showPopupItem(
                            listOf(
                                AppFramePopupItem(
                                    message = message,
                                    contact = contact,
                                    notification = flag,
                                    type = AppFramePopupType.Flag
                                )
                            )
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Parked reminders plus parked notes, for example 1 + 4 = 5. Nothing is emitted until both
     * counts have emitted.
     */
    private fun memoParkedCount(): Flow<Int> = combine(
        memoUseCases.getRemindersCount(NotificationState.PARKED.value),
        memoUseCases.getNotesCount(NotificationState.PARKED.value)
    ) { remindersNum, notesNum ->
        remindersNum + notesNum
    }
}
