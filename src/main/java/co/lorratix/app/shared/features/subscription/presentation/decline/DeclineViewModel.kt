/*
 * Handles the decline screen's actions: closing finishes the hosting Activity directly, and
 * changing mind emits a navigation event whose route comes from saved state. The fixed content the
 * screen renders lives in the companion object, and any other event falls through to
 * EventedViewModel.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

import android.app.Activity
import android.app.Application
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import co.lorratix.app.assets.R
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.subscription.presentation.common.SubscribeCarouselItem
import javax.inject.Inject

class DeclineViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle
) : EventedViewModel<DeclineEvent, UIEvent>(application, savedStateHandle) {


    /**
     * Events other than the two decline events go to the base class handler unchanged.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is DeclineEvent.CloseApp -> onClose(event.activity)
            is DeclineEvent.ChangeMind -> onChangeMind()
            else -> super.onEvent(event)
        }
    }

    private fun onChangeMind() {
        // If the saved-state handle is null or has no "changeMindRoute" entry, the route falls
        // back to the decline screen's own route.
        val route =
            savedStateHandle?.get<String>(key = "changeMindRoute") ?: Screen.DeclineSubscriptionScreen.route

        emit(UIEvent.NavigateAway(route = route))
    }

    private fun onClose(activity: Activity) {
        // Closes the Activity right away, with no UI event emitted through the event flow.
        activity.finish()
    }

    companion object {
        /**
         * A single shared value read directly by DeclineScreen.
         */
        val data = SubscribeCarouselItem(
            title = R.string.decline_subscription_title,
            subtitle = R.string.decline_subscription_subtitle,
            background = R.drawable.subs_bg_1,
            graphic = R.drawable.subs_sad,
            graphicSize = 200.dp,
            primaryButtonText = R.string.btn_gui_close,
            secondaryButtonText = R.string.ok_i_will_try_it_out,
        )
    }
}
