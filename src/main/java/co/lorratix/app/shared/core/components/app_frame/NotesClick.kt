/*
 * Click handler that asks the view model to navigate away to the note details route, with options
 * from widgetScreenNavOptions.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent

class NotesClick(private val viewModel: AppFrameViewModel) : () -> Unit {
    override fun invoke() {
        val route = Screen.NoteDetailsScreen.route
        viewModel.onEvent(ViewModelEvent.NavigateAway(route, widgetScreenNavOptions()))
    }
}
