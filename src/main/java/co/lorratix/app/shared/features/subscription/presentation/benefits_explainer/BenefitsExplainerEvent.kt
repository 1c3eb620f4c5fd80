/*
 * Defines the events the benefits explainer screen sends to its view model. AgreeToTerms and
 * Decline are handled by BenefitsExplainerViewModel itself, and all others go to its base class.
 */
package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer

import android.app.Activity

import co.lorratix.app.shared.core.ViewModelEvent

sealed class BenefitsExplainerEvent : ViewModelEvent() {
    data class Subscribe(val activity: Activity, val subscriptionId: String) : BenefitsExplainerEvent()

    object StartTrial : BenefitsExplainerEvent()

    object AgreeToTerms : BenefitsExplainerEvent()

    object Decline : BenefitsExplainerEvent()
}
