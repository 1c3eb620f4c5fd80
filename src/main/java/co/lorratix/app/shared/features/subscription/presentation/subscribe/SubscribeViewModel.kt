/*
 * Handles the subscribe screen's events on top of the shared subscription view model, passing the
 * application, use cases and preferences manager straight to it. A subscribe request goes to
 * onSubscribe with the activity and subscription id. Declining emits a navigation event, and any
 * other event falls back to the base class. A companion list holds the carousel content for the
 * screen.
 */
package co.lorratix.app.shared.features.subscription.presentation.subscribe

import android.app.Application
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases
import co.lorratix.app.shared.features.subscription.presentation.common.SubscribeCarouselItem
import co.lorratix.app.shared.features.subscription.presentation.common.SubscriptionViewModel
import javax.inject.Inject

class SubscribeViewModel @Inject constructor(
  application: Application,
  subscriptionUseCases: SubscriptionUseCases,
  preferencesManager: PreferencesManager
) : SubscriptionViewModel<ViewModelEvent>(
  application,
  subscriptionUseCases,
  preferencesManager
) {

  /**
   * Matching is by runtime class, so events this screen does not recognise still reach the base
   * handler.
   */
  override fun <T : ViewModelEvent> onEvent(event: T) {
    when (event) {
      is SubscribeEvent.Subscribe -> onSubscribe(event.activity, event.subscriptionId)
      is SubscribeEvent.Decline -> onDecline()
      else -> super.onEvent(event)
    }
  }

  /**
   * Declining only navigates to the decline route and changes no subscription state here.
   */
  private fun onDecline() {
    emit(UIEvent.NavigateAway(Screen.DeclineSubscriptionScreen.route))
  }

  companion object {
    /**
     * Holds a single item: one background, a 200 dp graphic, and the trial-end title and subtitle
     * strings.
     */
    val subscribeCarouselData = listOf(
      SubscribeCarouselItem(
        background = R.drawable.subs_bg_1,
        graphic = R.drawable.subs_graphic_1,
        graphicSize = 200.dp,
        title = R.string.gui_label_subscribe_trial_end_title,
        subtitle = R.string.gui_label_subscribe_trial_end_subtitle,
      )
    )
  }
}
