/*
 * Builds a localized snackbar message for a changed read state and sends it through the model as a
 * UI event.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import android.app.Application
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEvent

private class ReadStateSnackbarLambda(
    private val model: TimelineItemViewModel,
    private val newReadState: Boolean,
) {
    suspend operator fun invoke() {
        val app = model.getApplication<Application>()
        // True selects the read label and false selects the unread label.
        val readState =
            if (newReadState) app.getString(R.string.gui_label_read)
            else app.getString(R.string.gui_label_unread)
        // The chosen label fills the format argument of the state-changed string resource.
        val message = app.getString(R.string.gui_label_item_read_state_changed, readState)
        // emit suspends, so the caller waits until the model has accepted the event.
        model.emit(UIEvent.ShowSnackbar(message))
    }
}
