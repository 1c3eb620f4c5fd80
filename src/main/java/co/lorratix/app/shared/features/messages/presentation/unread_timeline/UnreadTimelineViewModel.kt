package co.lorratix.app.shared.features.messages.presentation.unread_timeline

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Only the notification source differs from TimelineViewModel; every dependency is passed straight
 * through to it.
 */
open class UnreadTimelineViewModel @Inject constructor(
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
) : TimelineViewModel(
    application,
    savedStateHandle,
    systemNotificationUseCases,
    messageUseCases,
    preferencesManager,
    appEventUseCases,
    packageRegistry,
    contactUseCases,
    memoUseCases,
    locationUseCase,
) {

    /**
     * Lists new notifications, capped by the inherited itemLimit.
     */
    override fun fetchNotifications(): Flow<List<NotificationWithRelation>> {
        return inputUseCases.getNewNotifications.invoke(limit = itemLimit)
    }

    /**
     * Counts the same limited query that fetchNotifications uses, so the number matches the list
     * shown and can be lower than the total of new notifications.
     */
    override fun countNotifications(): Flow<Int> {
        return inputUseCases.getNewNotifications.invoke(limit = itemLimit).map {
            it.size
        }
    }
}
