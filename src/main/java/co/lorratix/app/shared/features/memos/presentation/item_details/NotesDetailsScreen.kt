/*
 * Renders a notes screen that shows the selected note, a list of notes under sticky headers, or an
 * empty placeholder, with an input bar at the bottom used both to create and to edit notes.
 * NotesDetailsScreen reads notes, the selected note and the action state from NotesViewModel
 * flows, and keeps the input text in local Compose state. Tapping a note selects it in the model,
 * copies its text into the input and focuses the input. Saving then updates that note, or creates
 * a new one when nothing is selected. Route parameters, UI events and assistant flags are
 * forwarded to the model as events. NotesView draws one note card, and EmptyView draws the
 * placeholder with a create button.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.util.timestampToString
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.RouteParamsChangeWatcher
import co.lorratix.app.shared.features.common.ConfirmationButton
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoActionViews
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoViewContainer
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MessageReplyToolsView
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.coroutines.coroutineScope

/**
 * The opt-in is needed because stickyHeader in LazyListScope is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotesDetailsScreen(model: NotesViewModel = hiltViewModel()) {

    // The input text is seeded once from model.noteContent, or "" when that is null. remember has
    // no key, so later changes to noteContent do not reset what the user has typed.
    var value by remember {
        mutableStateOf(
            TextFieldValue(
                text = model.noteContent ?: "",
            )
        )
    }

    val requester = remember { FocusRequester() }

    // Each map entry is drawn as a sticky header showing its key, followed by the notes in its
    // value list. The empty sorted map makes the first frame take the empty-view branch.
    val notes by model.notes.collectAsState(initial = sortedMapOf())

    val listState = rememberLazyListState()

    val selectedNote by model.selectedNote.collectAsState(initial = null)

    val memoActionState by model.memoActionState.collectAsState()

    // Blank input is ignored, so "  " saves nothing. With a note selected, the note is updated
    // under the same id and keeps its completed flag. Otherwise a new note is created from the
    // text. The input is not cleared here.
    val saveFunc: () -> Unit = {
        if (value.text.isNotBlank()) {
            if (selectedNote != null) {
                selectedNote?.let {
                    model.updateNote(it.id, value.text, it.completed)
                }
            } else {
                model.createNote(value.text)
            }
        }
    }

    val appState = LocalAppState.current

    // Route parameter changes from the shared app state are passed straight to the model as
    // events.
    RouteParamsChangeWatcher(routeParams = appState.routeParams) {
        model.onEvent(it)
    }

    // The dialog runner is handed to the assistant events so the model can drive spoken dialogs.
    val dialogRunner = LocalAppState.current.dialogRunner


    // The supplemental branch maps a ReadScreenContent UI event to the same Readout event that the
    // assistant flag below can trigger.
    UIEventHandler(
        eventFlow = model.eventFlow,
        supplemental = { event ->
            when (event) {
                is UIEvent.ReadScreenContent -> {
                    model.onEvent(NotesViewModelEvent.Assistant.Readout(dialogRunner))
                }
            }
        }
    )

    // These checks run during composition, not inside an effect. The events are therefore sent
    // again on each recomposition while the flags stay set. The flags are compared with true
    // because they are nullable. NewNote fires only while the input is empty and no utterance is
    // in progress.
    if (model.isAssistantControlled == true) {
        if (value.text.isEmpty() && model.assistantNewNote == true && !model.assistantUtteranceInProgress) {
            model.onEvent(NotesViewModelEvent.Assistant.NewNote(dialogRunner))
        }

        if (model.assistantReadout == true) {
            model.onEvent(NotesViewModelEvent.Assistant.Readout(dialogRunner))
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background box is declared before the column, so its image is drawn underneath the
        // content. The image sits 60dp above the bottom edge and is shifted 140dp to the right.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_memo_note_background),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 60.dp)
                    .width(430.dp)
                    .offset(x = 140.dp)
            )
        }
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top,
        ) {
            TopView(
                titleRes = R.string.gui_label_notes,
                icon = R.drawable.ic_memo_note,
                backgroundColor = MaterialTheme.themeColors.notesBackground,
                onBackClicked = { model.onEvent(ViewModelEvent.NavigateBack) }
            )

            val context = LocalContext.current

            // When a note is selected, only that note is shown, with its edit label hidden and
            // taps ignored. Otherwise the list or the empty view is shown.
            selectedNote?.let {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = MaterialTheme.dimensions.xLargePadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    NotesView(
                        text = it.text,
                        updated = timestampToString(
                            timestamp = it.updated.time,
                            context = context
                        ),
                        hideEdit = true,
                        onClick = {}
                    )
                }

            } ?: run {
                if (notes.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.dimensions.largePadding),
                        state = listState,
                        horizontalAlignment = Alignment.End
                    ) {
                        notes.forEach { (title, items) ->
                            stickyHeader {
                                Text(text = title)
                            }
                            // Tapping a note selects it, loads its text into the input and focuses
                            // the input, so the next save through saveFunc or the Update action
                            // edits that note.
                            items(items) { note ->
                                NotesView(
                                    text = note.text,
                                    updated = timestampToString(
                                        timestamp = note.updated.time,
                                        context = context
                                    ),
                                    onClick = {
                                        model.setSelectedNote(note)
                                        value = TextFieldValue(note.text)
                                        requester.requestFocus()
                                    }
                                )
                            }
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // If the input is blank, the button only focuses the input so the user can
                        // type. If text is already entered, a note is created from it directly,
                        // without going through the blank check in saveFunc.
                        EmptyView{
                            if (value.text.isBlank()) {
                                requester.requestFocus()
                            } else {
                                model.createNote(value.text)
                            }
                        }
                    }
                }
            }

            // Cancel and delete both clear the selection side and the input, then release focus.
            // Delete passes selectedNote even when it is null. The action button updates only
            // while the state is MemoActionState.Update.
            MemoActionViews(
                memoActionState = memoActionState,
                id = selectedNote?.id,
                inputValue = value.text,
                onCancel = {
                    model.setSelectedNote(null)
                    value = TextFieldValue("")
                    requester.freeFocus()
                },
                onDelete = {
                    model.deleteNote(selectedNote)
                    value = TextFieldValue("")
                    requester.freeFocus()
                },
                onActionClicked = {
                    if (memoActionState is MemoActionState.Update) {
                        selectedNote?.let {
                            model.updateNote(it.id, value.text, it.completed)
                        }
                    }
                },
            )

            // This input carries the focus requester that note taps and EmptyView call. Submitting
            // runs saveFunc, and each edit replaces the local value.
            MessageReplyToolsView(
                modifier = Modifier.focusRequester(requester),
                inputValue = value,
                onTriggerAction = { saveFunc() },
                onValueChanged = { value = it }
            )
        }
    }

    // The effect is keyed on the note count, so the list jumps to the top whenever a note is added
    // or removed, for example 3 to 4 after a create. Editing a note's text keeps the same count
    // and does not scroll.
    LaunchedEffect(key1 = notes.size) {
        if (notes.isNotEmpty()) {
            coroutineScope {
                listState.scrollToItem(0)
            }
        }
    }
}

/**
 * Draws one note card inside a MemoViewContainer: the note text, a right-aligned timestamp string,
 * and either an edit label or a small spacer. Taps on the card go to onClick.
 */
@Composable
fun NotesView(
    text: String,
    updated: String,
    hideEdit: Boolean = false,
    onClick: () -> Unit,
) {
    MemoViewContainer(
        backgroundColor = MaterialTheme.themeColors.notesBackground,
        horizontalPadding = MaterialTheme.dimensions.mediumPadding,
        onClick = onClick,
    ) {

        Text(
            text = text,
            modifier = Modifier
                .padding(top = MaterialTheme.dimensions.mediumPadding)
                .padding(horizontal = MaterialTheme.dimensions.mediumPadding),
            color = MaterialTheme.colors.surface,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
        )

        Text(
            text = updated,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = MaterialTheme.dimensions.mediumPadding),
            color = MaterialTheme.colors.secondary,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.End
        )

        // The detail view sets hideEdit, and the spacer then keeps the card's bottom spacing in
        // place of the label.
        if (!hideEdit) {
            Text(
                text = stringResource(R.string.memo_details_edit),
                modifier = Modifier
                    .padding(MaterialTheme.dimensions.xSmallPadding)
                    .fillMaxWidth()
                    .padding(
                        end = MaterialTheme.dimensions.xSmallPadding,
                        bottom = MaterialTheme.dimensions.xSmallPadding
                    ),
                color = MaterialTheme.themeColors.headerNavigationBackgroundColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.End
            )
        } else {
            VerticalSpacer(height = MaterialTheme.dimensions.xSmallPadding)
        }
    }
}

/**
 * Emits a text, an image and a button with no container of its own. The caller's centered Column
 * therefore lays them out vertically. The button calls onCreateFirstNote.
 */
@Composable
fun EmptyView(
    onCreateFirstNote: () -> Unit,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 64.dp),
        text = stringResource(R.string.memo_details_no_notes_yet),
        color = MaterialTheme.colors.onBackground,
        fontSize = 18.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center,

        )
    Image(
        modifier = Modifier
            .width(120.dp)
            .padding(top = 10.dp),
        painter = painterResource(id = R.drawable.memo_empty_icon),
        contentDescription = null,
    )
    // The button label is upper-cased at runtime rather than stored that way in resources.
    ConfirmationButton(
        modifier = Modifier.padding(top = 10.dp),
        text = stringResource(R.string.memo_details_create_first_note).uppercase(),
        image = R.drawable.ic_memo_create_first_note
    ) {
        onCreateFirstNote()
    }
}

/**
 * A preview of the empty state inside the app theme, with a no-op create callback.
 */
@Preview
@Composable
fun EmptyViewPreview() {
    LorratixAppTheme {
        EmptyView(onCreateFirstNote = {})
    }
}
