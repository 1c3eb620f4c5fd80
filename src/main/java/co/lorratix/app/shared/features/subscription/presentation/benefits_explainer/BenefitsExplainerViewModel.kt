/*
 * Drives the subscription benefits explainer screen by turning screen events into stored
 * agreements and one-off UI events. AgreeToTerms and Decline are handled here, and every other
 * event, including Subscribe and StartTrial, is passed to the SubscriptionViewModel base. The
 * companion object holds the fixed carousel content that the screen renders.
 */
package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer

import android.app.Application

import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope

import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases
import co.lorratix.app.shared.features.subscription.presentation.common.SubscribeCarouselItem
import co.lorratix.app.shared.features.subscription.presentation.common.SubscriptionViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * ViewModel for the subscription benefits explainer screen
 *
 * @param application Composition root of the app
 * @param subscriptionUseCases Subscription use cases
 */

class BenefitsExplainerViewModel @Inject constructor(
    application: Application,
    subscriptionUseCases: SubscriptionUseCases,
    private val termsAndConditionsUseCases: TermsAndConditionsUseCases,
    private val preferencesManager: PreferencesManager,
) : SubscriptionViewModel<ViewModelEvent>(application, subscriptionUseCases, preferencesManager) {

    /**
     * Dispatch is by the event's runtime type. A new BenefitsExplainerEvent with no branch here
     * falls through to super.onEvent rather than being ignored.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        if(event is BenefitsExplainerEvent.AgreeToTerms) {
            onAgreeToTerms()
        } else if(event is BenefitsExplainerEvent.Decline) {
            onDecline()
        } else {
            super.onEvent(event)
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled if the view model is cleared. Navigation is
     * emitted only after the insert call returns, so if the insert throws, the user stays on this
     * screen.
     */
    private fun onAgreeToTerms() {
        viewModelScope.launch {
            // Whole seconds since the Unix epoch, unlike TRIAL_DURATION, which is in milliseconds.
            val now = Clock.System.now().epochSeconds
            // One record marks both the terms and the privacy policy as accepted at the same
            // instant.
            val agreement = Agreement(
                timestamp = now,
                agreedTermsAndConditions = true,
                agreedPrivacyPolicy = true
            )
            termsAndConditionsUseCases.insertTermsAndConditionsAgreement.invoke(agreement)
            // Both UI events go out in a single emission, with navigation listed before tracking.
            emit(listOf<UIEvent>(
                UIEvent.NavigateAway(Screen.SplashScreen.route),
                UIEvent.TrackUserAction("agree_and_continue_clicked")
            ))
        }
    }

    /**
     * Leaves the screen without storing any agreement.
     */
    private fun onDecline() {
        emit(UIEvent.NavigateAway(Screen.DeclineTrialScreen.route))
    }

    companion object {
        /**
         * Pages are shown in list order, so title 1 comes last. Its graphic is drawn at 200.dp,
         * while the other four use 400.dp.
         */
        val carouselData = listOf<SubscribeCarouselItem>(
            SubscribeCarouselItem(
                title = R.string.gui_label_trial_carousel_title_2,
                background = R.drawable.subs_bg_dark,
                graphic = R.drawable.subs_graphic_2,
                graphicSize = 400.dp
            ),
            SubscribeCarouselItem(
                title = R.string.gui_label_trial_carousel_title_3,
                background = R.drawable.subs_bg_dark,
                graphic = R.drawable.subs_graphic_3,
                graphicSize = 400.dp
            ),
            SubscribeCarouselItem(
                title = R.string.gui_label_trial_carousel_title_4,
                background = R.drawable.subs_bg_dark,
                graphic = R.drawable.subs_graphic_4,
                graphicSize = 400.dp
            ),
            SubscribeCarouselItem(
                title = R.string.gui_label_trial_carousel_title_5,
                background = R.drawable.subs_bg_dark,
                graphic = R.drawable.subs_graphic_5,
                graphicSize = 400.dp
            ),
            SubscribeCarouselItem(
                title = R.string.gui_label_trial_carousel_title_1,
                background = R.drawable.subs_bg_dark,
                graphic = R.drawable.subs_graphic_1,
                graphicSize = 200.dp
            )
        )
    }
}
