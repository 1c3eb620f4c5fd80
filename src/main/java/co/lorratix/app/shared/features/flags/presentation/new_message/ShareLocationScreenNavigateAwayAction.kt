/*
 * Asks the view model to go to the share-location timeout screen by sending a NavigateAway event.
 * The event carries the route and the navigation options; the navigation itself happens wherever
 * that event is handled.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import androidx.navigation.NavOptions

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent

internal class ShareLocationScreenNavigateAwayAction(
    private val viewModel: NewFlagsMessageViewModel
) : () -> Unit {
    override fun invoke() {
        // requestNotificationId is read each time invoke runs, so the route uses the view model's
        // current value, not a value captured at construction.
        viewModel.onEvent(
            event = ViewModelEvent.NavigateAway(
                route = Screen.ShareLocationTimeoutScreen.createLocationRoute(
                    route = Screen.ShareLocationTimeoutScreen.route,
                    requestNotificationId = viewModel.requestNotificationId
                ),
                // Replaces any existing timeout screen instead of stacking a new one
                navOptions = NavOptions
                    .Builder()
                    .setPopUpTo(
                        route = Screen.ShareLocationTimeoutScreen.route,
                        inclusive = true
                    )
                    .setLaunchSingleTop(true)
                    .build()
            )
        )
    }
}
