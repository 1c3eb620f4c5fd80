/*
 * Events the notes view model can emit; both assistant events carry a DialogRunner.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.DialogRunner

sealed class NotesViewModelEvent : ViewModelEvent() {
    /**
     * Groups the two assistant events under one sealed type.
     */
    sealed class Assistant : NotesViewModelEvent() {
        class NewNote(val dialogRunner: DialogRunner) : Assistant()
        class Readout(val dialogRunner: DialogRunner) : Assistant()
    }
}
