/*
 * Specialises the shared timeline view model for flags: the constructor passes every injected
 * dependency through unchanged, and the overrides choose the flags data source. The list and its
 * count both cover only threads in the NEW state. The digest parameters carry that same state,
 * plus a start time when one is requested.
 */
package co.lorratix.app.shared.features.flags.presentation.timeline

import android.app.Application
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.core.voice.script.digest.GetDigestScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class FlagsTimelineViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    systemNotificationUseCases: SystemNotificationUseCases,
    messageUseCases: InputUseCases,
    preferencesManager: PreferencesManager,
    appEventUseCases: AppEventUseCases,
    packageRegistry: PackageRegistry,
    contactUseCases: ContactUseCases,
    memoUseCases: MemoUseCases,
    locationUseCase: LocationUseCase,
): TimelineItemViewModel(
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
    /**
     * Returns a fixed false, so any inherited logic that checks isCar takes its false branch on
     * this screen.
     */
    override fun isCar(): Boolean = false

    /**
     * Fetches grouped flag threads in the NEW state, capped at the inherited itemLimit.
     */
    override fun fetchNotifications(): Flow<List<NotificationWithRelation>> {
        return inputUseCases.getGroupedFlagsThreads(
            NotificationState.NEW,
            itemLimit,
        )
    }

    /**
     * The count uses the same state but no limit, so it can be larger than the number of items the
     * list fetch returns.
     */
    override fun countNotifications(): Flow<Int> {
        return inputUseCases.getGroupedFlagsThreadsCount(
            NotificationState.NEW
        )
    }


    /**
     * Narrows the inherited result to GetDigestScriptBuilder by a cast; if the base returns any
     * other builder type, the cast throws ClassCastException.
     */
    override fun buildDigestScript(params: Bundle): GetDigestScriptBuilder {
        return super.buildDigestScript(params) as GetDigestScriptBuilder
    }

    @Deprecated("This method is considered obsolete as the digest script is now built with the already queried message items.")
    @Suppress("DEPRECATION")
    override fun buildDigestQueryParams(params: Bundle): Bundle {
        return bundleOf(
            "notificationState" to NotificationState.NEW.value
        ).apply {
            // The interval is in hours, and -1 marks it as absent; for example, an interval of 6
            // gives fromTime = now minus 21,600,000 ms.
            val interval = params.getLong("interval", -1)
            // Zero passes this check and yields a fromTime equal to now, while any negative
            // interval leaves fromTime out.
            if(interval > -1) {
                this.putLong("fromTime", Date().time.minus(TimeUnit.HOURS.toMillis(interval)))
            }
        }
    }
}
