/*
 * Click handler that appends isDataSharingRequest=false to the share ETA route, giving
 * route?isDataSharingRequest=false, and asks the view model to navigate there with widget nav
 * options.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent

class ShareEtaClick(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        val isDataSharingRequest = false

        val route = "${Screen.ShareETAScreen.route}?isDataSharingRequest=$isDataSharingRequest"
        viewModel.onEvent(ViewModelEvent.NavigateAway(route, widgetScreenNavOptions()))
    }
}
