/*
 * Click handler that opens the driving status screen in its New mode by adding a type query
 * argument from DrivingStatusScreenType.New to the route, then asks the view model to navigate
 * there with widget nav options.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusScreenType

class StatusClick(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        val drivingStatusType = DrivingStatusScreenType.New

        val route = "${Screen.DrivingStatusScreen.route}?type=${drivingStatusType.value}"
        viewModel.onEvent(ViewModelEvent.NavigateAway(route, widgetScreenNavOptions()))
    }
}
