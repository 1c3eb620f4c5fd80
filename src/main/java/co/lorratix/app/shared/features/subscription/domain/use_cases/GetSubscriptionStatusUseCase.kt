/*
 * Decides the subscription status by checking the locally stored trial end date before asking the
 * SubscriptionManager. No stored date yields NEW_USER, and a date still in the future yields
 * TRIAL_ACTIVE, each as a one-item flow. Only an expired trial reaches the manager's live flow.
 */
package co.lorratix.app.shared.features.subscription.domain.use_cases

import android.app.Application
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager
import co.lorratix.app.shared.features.subscription.domain.SubscriptionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetSubscriptionStatusUseCase(
    private val subscriptionManager: SubscriptionManager,
    private val application: Application,
    private val preferencesManager: PreferencesManager
) {
    private val isTrialActive: Boolean
        get() {
            val trialEndDate = preferencesManager.trialEndDate
            // The comparison is strict, so a trial ending this very millisecond counts as expired.
            if (trialEndDate != null && trialEndDate.time > System.currentTimeMillis()) {
                return true
            }
            return false
        }

    operator fun invoke(): Flow<SubscriptionStatus> {
        val status: SubscriptionStatus? = when {
            preferencesManager.trialEndDate == null -> SubscriptionStatus.NEW_USER
            isTrialActive -> SubscriptionStatus.TRIAL_ACTIVE
            else -> null
        }

        status?.let { return flowOf(it) }

        return subscriptionManager.fetchSubscriptionState()
    }
}
