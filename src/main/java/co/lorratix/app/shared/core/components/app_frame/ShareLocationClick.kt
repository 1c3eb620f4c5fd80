/*
 * Click handler that appends isDataSharingRequest=false to the share location timeout route,
 * giving route?isDataSharingRequest=false, then requests navigation through the view model with
 * widget nav options.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent

class ShareLocationClick(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        val isDataSharingRequest = false

        val route = "${Screen.ShareLocationTimeoutScreen.route}?isDataSharingRequest=$isDataSharingRequest"
        viewModel.onEvent(ViewModelEvent.NavigateAway(route, widgetScreenNavOptions()))
    }
}
