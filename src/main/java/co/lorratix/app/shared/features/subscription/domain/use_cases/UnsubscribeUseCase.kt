/*
 * Holds a SubscriptionManager and exposes an invoke operator that takes a Context, reached through
 * SubscriptionUseCases.
 */
package co.lorratix.app.shared.features.subscription.domain.use_cases

import android.content.Context
import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager

class UnsubscribeUseCase(
    private val subscriptionManager: SubscriptionManager
) {
    operator fun invoke(context: Context) {
    }
}
