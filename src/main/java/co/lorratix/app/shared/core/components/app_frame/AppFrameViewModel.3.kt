package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import co.lorratix.app.features.synchronization.monitor.domain.manager.IPeerRequestCallbacks
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.HeartbeatServiceHelper
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppFrameViewModel(
    private val heartbeatServiceHelper: HeartbeatServiceHelper,
    private val onboardingStateFlow: Flow<List<OnboardingState>>,
    lazyAnalyticsHandler: Lazy<AnalyticsHandler>
) : EventedViewModel<AppFrameEvent, UIEvent>(), IPeerRequestCallbacks {

    var uiState: AppFrameUiState by mutableStateOf(AppFrameUiState())

    fun stopHeartbeat() {
        heartbeatServiceHelper.stop()
    }

    /**
     * Resolved on first access, not when the ViewModel is built.
     */
    private val analyticsHandler: AnalyticsHandler by lazyAnalyticsHandler

    private fun trackOnboardingState() {
        // An empty list counts as complete because no required step is left. Each emission
        // recomputes from the whole list, and collection stops when the ViewModel is cleared.
        onboardingStateFlow.onEach { steps ->

            // Complete once no required step is left unfinished.
            val isOnboardingComplete = !steps.any {
                !it.isComplete && it.step.isRequired
            }

            // Only this flag changes and copy keeps the other fields. Assigning a new state lets
            // Compose readers recompose.
            uiState = uiState.copy(
                isOnboardingComplete = isOnboardingComplete
            )

        }.launchIn(viewModelScope)
    }
}
