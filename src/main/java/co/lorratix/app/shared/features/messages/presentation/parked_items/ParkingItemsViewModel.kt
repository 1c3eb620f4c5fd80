/*
 * Shows the parked items: parked notifications and parked reminders and notes, merged into one
 * list with the newest first. fetchNotifications combines the parked-notification flow with
 * fetchMemos, and fetchMemos combines the reminder and note flows, so the list is rebuilt whenever
 * any source emits. onEvent handles the unpark event by position, using the superclass's current
 * message items, then always passes the event to the superclass.
 */
package co.lorratix.app.shared.features.messages.presentation.parked_items

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.script.digest.GetDigestScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ParkingItemsViewModel @Inject constructor(
    private val application: Application, savedStateHandle: SavedStateHandle,
    systemNotificationUseCases: SystemNotificationUseCases,
    messageUseCases: InputUseCases,
    appEventUseCases: AppEventUseCases,
    preferencesManager: PreferencesManager,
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
    locationUseCase,
) {

    override fun isCar(): Boolean = false

    override fun fetchNotifications(): Flow<List<NotificationWithRelation>> {
        // combine emits only after both flows have emitted once, then on every later emission from
        // either. itemLimit applies only to parked notifications, not to memos. Because
        // sortedByDescending is stable, a memo and a notification with equal lastUpdatedAt keep
        // memos first; for example, a memo at 200 and a notification at 300 sort as notification
        // then memo.
        return combine(inputUseCases.getParkedNotifications(itemLimit), fetchMemos()) { parked, memos ->
            (memos + parked).sortedByDescending { it.notification.lastUpdatedAt }
        }
    }

    private fun fetchMemos(): Flow<List<NotificationWithRelation>> {
        // Reminders are placed before notes here, but that order is discarded by the sort in
        // fetchNotifications.
        return combine(
            memoUseCases.getRemindersUseCase(NotificationState.PARKED),
            memoUseCases.getNotesUseCase(NotificationState.PARKED)
        ) { reminders, notes ->
            reminders.map { it.toNotificationWithRelation(application.applicationContext) } +
                notes.map { it.toNotificationWithRelation(application.applicationContext) }
        }
    }

    override fun countNotifications(): Flow<Int> {
        // Counts only parked notifications, so parked reminders and notes are not included in this
        // number.
        return inputUseCases.getNotificationCount(NotificationState.PARKED)
    }

    override fun buildDigestScript(params: Bundle): GetDigestScriptBuilder {
        // The cast only narrows the return type; if the superclass returns another builder type,
        // it throws ClassCastException.
        return super.buildDigestScript(params) as GetDigestScriptBuilder
    }

    @Deprecated("This method is considered obsolete as the digest script is now built with the already queried message items.")
    override fun buildDigestQueryParams(params: Bundle): Bundle {
        // The incoming params are ignored; only the parked state value is returned.
        return bundleOf("notificationState" to NotificationState.PARKED.value)
    }

    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ParkingItemsViewModelEvents.UnparkItem -> {
                unparkMessageItemByPosition(event.position)
            }

            else -> {
                // Any event other than UnparkItem is logged here and then still forwarded to
                // super.onEvent below.
                Log.d(this.javaClass.simpleName, "Unhandled event: $event")
            }
        }
        super.onEvent(event)
    }

    private fun unparkMessageItemByPosition(position: Int) {
        // position must be a valid index into the current list, otherwise indexing throws.
        val item = messageItemsFlow.value[position]
        // Items without a notification, such as ones that carry no notification, are skipped
        // silently.
        item.notification?.let {
            viewModelScope.launch {
                // Passing false clears the parked flag, which should drop the item from the parked
                // flow and refresh the list.
                inputUseCases.parkNotification(it, false)
            }
        }
    }
}
