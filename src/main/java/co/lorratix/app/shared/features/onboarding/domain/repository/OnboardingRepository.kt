/*
 * Contract for the onboarding data source: it gives step state for one step or for all, once or as
 * a flow, the screen for a step, and a way to start a step's process.
 */
package co.lorratix.app.shared.features.onboarding.domain.repository

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import kotlinx.coroutines.flow.Flow

interface OnboardingRepository {
    suspend fun getOnboardingState(step: OnboardingStep): OnboardingState
    suspend fun getOnboardingState(): List<OnboardingState>
    fun getScreenForStep(step: OnboardingStep): Screen
    fun triggerOnboardingProcess(step: OnboardingStep): Screen?
    fun getOnboardingStateFlow(): Flow<List<OnboardingState>>
}
