/*
 * Base view model for subscription screens that watches the subscription status, runs purchases
 * and turns purchase failures into snackbar messages. The status flow is collected in
 * viewModelScope from construction, and currentSubscriptionStatus keeps the previous value so that
 * only a change between SUBSCRIBED and NOT_SUBSCRIBED triggers a reaction. A change to SUBSCRIBED
 * emits navigation to the splash route and stops the collection. onSubscribe sets isSubscribing
 * for the length of the suspend call and routes a Resource.Error to handleSubscriptionError.
 */
package co.lorratix.app.shared.features.subscription.presentation.common

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.subscription.domain.SubscriptionStatus
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases
import io.sentry.Sentry
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class SubscriptionViewModel<T : ViewModelEvent>(
    application: Application,
    private val subscriptionUseCases: SubscriptionUseCases,
    private val preferencesManager: PreferencesManager
) : EventedViewModel<T, UIEvent>(application) {

    /**
     * Compose state that subclasses can read but only this class can set; it is true from the
     * start of onSubscribe until subscribe returns.
     */
    var isSubscribing by mutableStateOf(false)
        private set

    private var subscriptionStatusJob: Job? = null
    /**
     * Stays null until the first emission, so the first status is only recorded and never counts
     * as a change. For example, a first SUBSCRIBED matches neither branch.
     */
    private var currentSubscriptionStatus: SubscriptionStatus? = null

    init {
        subscriptionStatusJob?.cancel()
        subscriptionStatusJob = subscriptionUseCases.getSubscriptionStatus()
            .onEach { status ->
                if (currentSubscriptionStatus == SubscriptionStatus.SUBSCRIBED && status == SubscriptionStatus.NOT_SUBSCRIBED) {
                    userUnsubscribed()
                } else if (currentSubscriptionStatus == SubscriptionStatus.NOT_SUBSCRIBED && status == SubscriptionStatus.SUBSCRIBED) {
                    userSubscribed()
                }
                // Set after the comparison so that the next emission is compared with this one.
                currentSubscriptionStatus = status
            }.launchIn(viewModelScope)
    }

    protected fun onSubscribe(activity: Activity, subscriptionId: String) {
        isSubscribing = true
        viewModelScope.launch {
            val response = subscriptionUseCases.subscribe(activity, subscriptionId)
            if (response is Resource.Error) {
                handleSubscriptionError(response.message)
            }
            // Reset after both success and error, so the flag always ends false once subscribe
            // returns.
            isSubscribing = false
        }
    }

    private fun handleSubscriptionError(error: String?) {
        // Every error is reported before the user sees it.
        Sentry.captureMessage("Subscription error: $error")
        // Known error strings map to localized resources. Any other value, including null, falls
        // to generic text with the raw value, so "Timeout" gives "An error occurred while
        // subscribing: Timeout".
        val messageId = when (error) {
            "CanceledPurchase" -> R.string.subs_error_canceled_purchase
            "PurchaseInvalid" -> R.string.subs_error_purchase_invalid
            "BillingUnavailable" -> R.string.subs_error_billing_unavailable
            "PurchasePending" -> R.string.subs_error_purchase_pending
            else -> null
        }
        val message = if (messageId == null) {
            "An error occurred while subscribing: $error"
        } else {
            getApplication<Application>().resources.getString(messageId)
        }

        emit(
            UIEvent.ShowSnackbar(
                message = message
            )
        )
    }

    private fun userSubscribed() {
        // Close the screen
        emit(UIEvent.NavigateAway(Screen.SplashScreen.route))
        // Stops the status collection, so no later status changes are handled after navigating
        // away.
        subscriptionStatusJob?.cancel()
    }

    private fun userUnsubscribed() {
        // Only logs and sends no UI event.
        Log.d("SubscriptionViewModel", "userUnsubscribed")
    }

}
