/*
 * Click handler that records a car_connection_selected user action through analytics, then hands a
 * NavItem holding only the car connection route to the supplied navigation callback.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.analytics.AnalyticsHandler

class CarConnectionClick(
    private val analytics: AnalyticsHandler,
    private val onNavigationItemClick: (NavItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        analytics.trackUserAction("car_connection_selected")
        onNavigationItemClick(
            NavItem(
                route = Screen.CarConnectionScreen.route
            )
        )
    }
}
