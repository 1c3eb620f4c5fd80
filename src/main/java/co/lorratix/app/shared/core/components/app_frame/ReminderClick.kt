/*
 * Click handler that builds the reminder details route with a type query argument taken from
 * MemoType.New, then asks the view model to navigate there with widget nav options.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoType

class ReminderClick(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        val reminderDetailsTypeArg = MemoType.New

        val route = "${Screen.ReminderDetailsScreen.route}?type=${reminderDetailsTypeArg.value}"
        viewModel.onEvent(ViewModelEvent.NavigateAway(route, widgetScreenNavOptions()))
    }
}
