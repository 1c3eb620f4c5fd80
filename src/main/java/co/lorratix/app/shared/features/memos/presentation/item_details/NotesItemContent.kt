/*
 * Renders one note row of a lazy list, looked up by index in the given items. The row is a
 * full-width box whose background depends on the note's isSelected flag, and NotesView shows the
 * note's text and formatted update time inside it. Clicking the row selects the note in the view
 * model, puts its text into the shared input fully selected and moves focus there, the same steps
 * as the note select handler.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import co.lorratix.app.core.util.timestampToString
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.memos.domain.models.NoteItem
import co.lorratix.app.ui.theme.dimensions

/**
 * The outer call captures the list, context, view model, focus requester and input state; the
 * returned item lambda indexes items directly, so an index outside the list throws.
 */
private val notesItemContentL: (
    List<NoteItem>,
    Context,
    NotesViewModel,
    FocusRequester,
    MutableState<TextFieldValue>
) -> @Composable LazyItemScope.(Int) -> Unit =
    { items: List<NoteItem>,
      context: Context,
      viewModel: NotesViewModel,
      inputFocusRequester: FocusRequester,
      inputValue: MutableState<TextFieldValue> ->
        { index: Int ->
            items[index].apply {
                // isSelected and the two colours go to condition, and the !! throws if it returns
                // null.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = condition(isSelected, Color(0x99424242), Color(0x424242))!!
                        )
                        .padding(top = MaterialTheme.dimensions.xSmallPadding),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // this@apply is the note itself, since the body runs inside apply on
                    // items[index]; updated.time is formatted with the context by
                    // timestampToString.
                    NotesView(
                        text = text,
                        updated = timestampToString(updated.time, context = context),
                        onClick = {
                            viewModel.setSelectedNote(this@apply)

                            inputValue.value =
                                TextFieldValue(
                                    text,
                                    selection = TextRange(0, text.length),
                                )
                            inputFocusRequester.requestFocus()
                        })
                }
            }
        }
    }
