package co.lorratix.app.shared.features.subscription.presentation.subscribe

import android.app.Activity

import co.lorratix.app.shared.core.ViewModelEvent

sealed class SubscribeEvent : ViewModelEvent() {
    /**
     * Carries the calling Activity together with the id of the chosen subscription.
     */
    data class Subscribe(val activity: Activity, val subscriptionId: String) : SubscribeEvent()
    object Decline : SubscribeEvent()
}
