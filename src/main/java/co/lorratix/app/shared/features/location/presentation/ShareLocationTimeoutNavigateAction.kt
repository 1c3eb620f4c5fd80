/*
 * Handles leaving the timeout screen by sending exactly one navigation event to the view model.
 * Which event is sent depends on whether the assistant controls the screen.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel

internal class ShareLocationTimeoutNavigateAction(private val viewModel: NewFlagsMessageViewModel) :
    () -> Unit {
    override fun invoke() {
        // Under assistant control this goes to the widget screen with its pop-up-to options, not
        // one step back.
        if (viewModel.isAssistantControlled) {
            viewModel.onEvent(
                ViewModelEvent.NavigateAway(
                    route = Screen.WidgetScreen.route,
                    navOptions = Screen.WidgetScreen.popUpToNavOptions()
                )
            )
        } else {
            // Under normal control the screen simply steps back.
            viewModel.onEvent(ViewModelEvent.NavigateBack)
        }
    }
}
