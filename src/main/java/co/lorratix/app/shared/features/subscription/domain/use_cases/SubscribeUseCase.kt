/*
 * Hands the purchase straight to the SubscriptionManager and suspends until the SDK reports back,
 * giving either Success(true) or Error with the SDK error code name.
 */
package co.lorratix.app.shared.features.subscription.domain.use_cases

import android.app.Activity
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager

class SubscribeUseCase(
    private val subscriptionManager: SubscriptionManager
) {
    suspend operator fun invoke(
        activity: Activity,
        subscriptionId: String,
    ): Resource<Boolean> = subscriptionManager.startSubscriptionProcess(activity, subscriptionId)
}
