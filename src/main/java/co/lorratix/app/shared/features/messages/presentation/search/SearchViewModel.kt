/*
 * Narrows the shared timeline view model to a contact search: notifications are fetched through a
 * filter built from the androidContactId and remoteContactId saved-state entries, limited to
 * itemLimit items. It reports itself as not the car variant, emits a constant count of zero, and
 * reuses the same contact filter for the deprecated digest query. The digest script builder comes
 * from the parent and is cast to GetDigestScriptBuilder.
 */
package co.lorratix.app.shared.features.messages.presentation.search

import android.app.Application
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

import co.lorratix.app.core.PreferencesManager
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

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * EXTERNAL MESSAGES SEARCH VIEWMODEL:
 * Extends its parent class to change the query parameters used to fetch
 * messages for the search.
 */
@HiltViewModel
class SearchViewModel
    /**
     * Every injected dependency is passed to the parent unchanged, in the same order.
     */
    @Inject
    constructor(
        application: Application,
        savedStateHandle: SavedStateHandle,
        systemNotificationUseCases: SystemNotificationUseCases,
        messageUseCases: InputUseCases,
        appEventUseCases: AppEventUseCases,
        preferencesManager: PreferencesManager,
        packageRegistry: PackageRegistry,
        contactUseCase: ContactUseCases,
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
            contactUseCase,
            memoUseCases,
            locationUseCase,
        ) {
        // Fixed to false for this screen.
        override fun isCar(): Boolean = false

        // A new Bundle is built on each call, so the filter uses whatever contact ids the saved
        // state holds when the flow is requested.
        override fun fetchNotifications(): Flow<List<NotificationWithRelation>> = inputUseCases.getFilteredNotifications(buildQueryParams(), itemLimit)

        // Emits a single 0 no matter how many notifications the search returns.
        override fun countNotifications(): Flow<Int> = flowOf(0)

        // A missing key, or a null savedStateHandle, puts a null value under that key. For
        // example, a route with only remoteContactId 42 gives {androidContactId: null,
        // remoteContactId: 42}.
        private fun buildQueryParams(): Bundle {
            return bundleOf(
                "androidContactId" to savedStateHandle?.get<String>("androidContactId"),
                "remoteContactId" to savedStateHandle?.get<Long>("remoteContactId"),
            )
        }

        // The cast throws ClassCastException if the parent returns a builder of any other type.
        override fun buildDigestScript(params: Bundle): GetDigestScriptBuilder = super.buildDigestScript(params) as GetDigestScriptBuilder

        // The params argument is ignored, and the method returns the same contact filter that
        // fetchNotifications uses.
        @Deprecated("This method is considered obsolete as the digest script is now built with the already queried message items.")
        override fun buildDigestQueryParams(params: Bundle): Bundle = buildQueryParams()
    }
