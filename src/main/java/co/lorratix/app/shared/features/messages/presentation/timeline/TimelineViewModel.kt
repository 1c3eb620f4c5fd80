/*
 * Builds the phone timeline: stored notifications are merged with reminders and notes converted to
 * the same NotificationWithRelation shape, then sorted newest first. Every time that combined flow
 * emits, the smart-response state is recomputed from the notifications alone. UI events go through
 * onEvent, which handles first-visit tracking, parking an item by its list position and reading
 * out an overview of the current items, and hands every other event to the base class.
 */
package co.lorratix.app.shared.features.messages.presentation.timeline

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.script.digest.GetDigestScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.SmartResponseUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemViewModel
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * All dependencies are passed to TimelineItemViewModel; inputUseCases, memoUseCases,
 * preferencesManager, itemLimit and messageItemsFlow are not declared here and resolve through
 * that base class.
 */
open class TimelineViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    systemNotificationUseCases: SystemNotificationUseCases,
    messageUseCases: InputUseCases,
    preferencesManager: PreferencesManager,
    appEventUseCases: AppEventUseCases,

    packageRegistry: PackageRegistry,
    contactUseCases: ContactUseCases,
    memoUseCases: MemoUseCases,
    locationUseCase: LocationUseCase,
) : TimelineItemViewModel(
    application,
    savedStateHandle,
    systemNotificationUseCases,
    messageUseCases,
    appEventUseCases,
    preferencesManager,
    packageRegistry,
    contactUseCases,
    memoUseCases,
    locationUseCase
) {

    // Holds the smart responses gathered for the current notifications
    private var _smartResponses =
        MutableStateFlow<List<SmartResponseUseCase.SmartResponseCache>>(emptyList())
    /**
     * Starts empty and is replaced as a whole on each emission of fetchNotifications, never merged
     * with earlier results.
     */
    val smartResponses = _smartResponses.asStateFlow()


    /**
     * combine emits only after both sources have emitted once, then again whenever either changes,
     * so a memo change also reruns the smart-response lookup.
     */
    override fun fetchNotifications(): Flow<List<NotificationWithRelation>> =
        combine(
            inputUseCases.getAllNotifications(itemLimit),
            fetchMemos()
        ) { notifications, memos ->
            // Calls smartResponseUseCase to gather all notifications that are
            // suited for a smart Response
            fetchSmartResponses(notifications)

            (memos + notifications).toList().sortedByDescending {
                // Newest first: a note updated at 200 comes before a notification updated at 150,
                // whatever list it came from.
                it.notification.lastUpdatedAt
            }
        }


    /**
     * Reminders precede notes here, but that order is lost once fetchNotifications sorts the
     * merged list.
     */
    private fun fetchMemos(): Flow<List<NotificationWithRelation>> =
        combine(
            memoUseCases.getRemindersUseCase(),
            memoUseCases.getNotesUseCase()
        ) { reminders, notes ->
                reminders.map {
                    it.toNotificationWithRelation(application.applicationContext)
                } + notes.map {
                    it.toNotificationWithRelation(application.applicationContext)
                }
            }

    /**
     * Runs as a side effect inside the combine transform, so it is called on every emission with
     * only the notification list, not the memos.
     */
    private fun fetchSmartResponses(notificationWithRelation: List<NotificationWithRelation>) {
        _smartResponses.value = inputUseCases
            .smartResponseUseCase
            .getSmartResponses(notificationWithRelation)
    }

    override fun countNotifications(): Flow<Int> =
        inputUseCases.getNotificationCount()

    /**
     * Reports this variant as the non-car timeline.
     */
    override fun isCar() = false

    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ViewModelEvent.OnReady -> {
                onReady()
            }
            is TimelineViewModelEvents.ParkItem -> {
                parkMessageItemByPosition(event.position)
            }
            is ViewModelEvent.ReadOut -> {
                // The overview uses the value messageItemsFlow holds at the moment of the event,
                // not a fresh query.
                DialogRunner.getInstance(application.baseContext).startDialog(
                    MainMatchedCommands.GetOverviewOfAll(
                        "",
                        application.baseContext,
                        messageItemsFlow.value
                    ).script
                )
            }
            else -> {
                super.onEvent(event)
            }
        }
    }

    private fun onReady() {
        // The flag is cleared before the tracking event, so later OnReady events skip this block.
        if (preferencesManager.isFirstVisit) {
            preferencesManager.isFirstVisit = false
            emit(UIEvent.TrackUserAction("onboarding_complete"))
        }
    }

    /**
     * The cast throws ClassCastException if the base builder returns any other type.
     */
    override fun buildDigestScript(params: Bundle) =
        super.buildDigestScript(params) as GetDigestScriptBuilder

    /**
     * This method is considered obsolete as
     * the digest script is now built with the already
     * queried message items.
     */
    @Deprecated("This method is considered obsolete as the digest script is now built with the already queried message items.")
    override fun buildDigestQueryParams(params: Bundle): Bundle {
        return bundleOf(
            "notificationState" to NotificationState.NEW.value
        ).apply {
            // A missing key yields -1 and leaves fromTime unset; interval is in hours, so 2 gives
            // fromTime = now − 7,200,000 ms, and 0 gives now.
            val interval = params.getLong("interval", -1)
            if (interval > -1) {
                putLong(
                    "fromTime",
                    Date().time - TimeUnit.HOURS.toMillis(interval)
                )
            }
        }
    }

    private fun parkMessageItemByPosition(position: Int) {
        // An index outside messageItemsFlow.value throws, while a null notification at that index
        // parks nothing. The park call runs in viewModelScope, so it is cancelled if the ViewModel
        // is cleared.
        messageItemsFlow.value[position].notification?.let { notification ->
            viewModelScope.launch {
                inputUseCases.parkNotification(notification, true)
            }
        }
    }
}
