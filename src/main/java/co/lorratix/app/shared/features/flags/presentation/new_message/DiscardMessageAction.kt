/*
 * Discards the message draft and then leaves the screen.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import androidx.navigation.NavHostController

internal class DiscardMessageAction(
    private val viewModel: NewFlagsMessageViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(NewFlagsMessageEvent.DiscardMessage)
        // This runs only after the view model has received the DiscardMessage event.
        navController.popBackStack()
    }
}
