/*
 * Builds a click handler from a view model, a note, a focus requester and an input state; the
 * handler selects the note, loads it into the input and focuses it.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import co.lorratix.app.shared.features.memos.domain.models.NoteItem

/**
 * Takes its four arguments once and returns a fresh no-argument handler, so nothing runs until
 * that handler is called.
 */
private val noteSelectActionL: (
    NotesViewModel,
    NoteItem,
    FocusRequester,
    MutableState<TextFieldValue>
) -> () -> Unit =
    { viewModel: NotesViewModel,
      note: NoteItem,
      inputFocusRequester: FocusRequester,
      inputValue: MutableState<TextFieldValue> ->
        {
            viewModel.setSelectedNote(note)
            // Load the note into the input with its whole text selected
            inputValue.value =
                TextFieldValue(
                    note.text,
                    selection = TextRange(0, note.text.length),
                )
            // Focus is requested last, once the input already holds the note's text.
            inputFocusRequester.requestFocus()
        }
    }
