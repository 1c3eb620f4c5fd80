/*
 * Groups the three subscription use cases so they can be injected as one object.
 */
package co.lorratix.app.shared.features.subscription.domain.use_cases

class SubscriptionUseCases(
    val getSubscriptionStatus: GetSubscriptionStatusUseCase,
    val subscribe: SubscribeUseCase,
    val unsubscribe: UnsubscribeUseCase
)
