/*
 * The first two values come from local trial data, and the last two from entitlements.
 */
package co.lorratix.app.shared.features.subscription.domain

enum class SubscriptionStatus {
    NEW_USER,
    TRIAL_ACTIVE,
    SUBSCRIBED,
    NOT_SUBSCRIBED,
}
