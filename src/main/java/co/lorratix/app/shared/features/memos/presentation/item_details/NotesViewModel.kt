/*
 * Backs the memo screen: route arguments read from SavedStateHandle set the starting MemoType, the
 * memo to highlight and the assistant flags. The notes stream is grouped into date buckets,
 * marking the note whose id matches memoId and computing the list row to scroll to. Create, update
 * and delete run on Dispatchers.IO, then create navigates away while update and delete clear the
 * selection. Clearing the selection switches _memoType, which feeds the action state recomputed
 * whenever selectedNote emits. Assistant events start voice dialogs, and commands in later route
 * params end them or save the dictated note.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import android.app.Application
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.timestampToDateString
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.script.memos.CreateNewMemoScriptBuilder
import co.lorratix.app.shared.core.voice.script.memos.ReadMemosScriptBuilder
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ScrollItem
import co.lorratix.app.shared.features.memos.domain.models.NoteItem
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class NotesViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val memoUseCases: MemoUseCases
) : EventedViewModel<NotesViewModelEvent, UIEvent>(application, savedStateHandle) {

    private val startingType = MemoType.fromValue(savedStateHandle.get<Int?>("memoType"))
    private val memoId: Long? = savedStateHandle.get<Long?>("memoId")

    /**
     * Done only when memoId is exactly -1; a missing (null) memoId still starts as Pending.
     */
    var scrollToItem: ScrollItem = if (memoId == null || memoId != -1L) ScrollItem.Pending else ScrollItem.Done
        private set

    private val _memoType = MutableStateFlow(startingType)

    var isAssistantControlled: Boolean? by mutableStateOf(
        savedStateHandle["isAssistantControlled"]
    )
    var assistantReadout: Boolean? by mutableStateOf(savedStateHandle["readout"])
    var assistantNewNote: Boolean? by mutableStateOf(savedStateHandle["newNote"])
    var assistantUtteranceInProgress: Boolean by mutableStateOf(false)
    var noteContent: String? by mutableStateOf(null)

    private val _selectedNote = MutableStateFlow<NoteItem?>(null)
    /**
     * The lambda reads _memoActionState, which is declared below; it only runs once selectedNote
     * is collected, after construction, and it only updates action state while a collector is
     * active.
     */
    val selectedNote = _selectedNote.asStateFlow().onEach {
        _memoActionState.value = handleMemoActionState(startingType, _memoType.value)
    }
    /**
     * Before any selection both arguments are startingType, so the initial state depends on the
     * starting type alone.
     */
    private val _memoActionState = MutableStateFlow(handleMemoActionState(startingType, startingType))
    val memoActionState = _memoActionState.asStateFlow()

    /**
     * mutableMapOf keeps insertion order, so date groups follow the order in which their first
     * note appears in the source list.
     */
    val notes: Flow<Map<String, ArrayList<NoteItem>>> = memoUseCases.getNotesUseCase()
        .map { notes ->
            val notesMap = mutableMapOf<String, ArrayList<NoteItem>>()

            notes.forEach { note ->
                val noteDate = timestampToDateString(note.updated.time, context = application.baseContext)

                if (notesMap[noteDate] == null) {
                    notesMap[noteDate] = arrayListOf(note)
                } else {
                    notesMap[noteDate]?.add(note)
                }

                // Mutates each NoteItem in place, so selection marking happens as a side effect of
                // mapping.
                note.isSelected = note.id == memoId

                // Example: the selected note is the second note of the second date group, after
                // three notes in the first group; map size 2 plus 5 notes minus 1 gives row 6
                // (header 0, notes 1 to 3, header 4, notes 5 and 6).
                if (note.isSelected) {
                    // One header row per date group plus the notes listed so far
                    scrollToItem = ScrollItem.Scroll(notesMap.size + notesMap.values.flatten().size - 1)
                }
            }
            notesMap
        }

    fun createNote(text: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                memoUseCases.createNoteUseCase(text)
            }
            // Navigation is sent before the snackbar; both go through the overridden onEvent and
            // on to super.
            onEvent(ViewModelEvent.NavigateAway(Screen.WidgetScreen.route, Screen.WidgetScreen.popUpToNavOptions()))
            onEvent(ViewModelEvent.ShowSnackbar(application.getString(R.string.note_created)))
        }
    }

    fun deleteNote(selectedNote: NoteItem?) {
        // A null note does nothing, without launching a coroutine.
        selectedNote?.let { note ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    memoUseCases.deleteNoteUseCase(note.id)
                }
                setSelectedNote(null)
            }
        }
    }

    fun updateNote(id: Long, text: String, completed: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                memoUseCases.updateNoteUseCase(id, text, completed)
            }
            setSelectedNote(null)
        }
    }

    fun setSelectedNote(note: NoteItem?) {
        _selectedNote.value = note

        // A non-null note always gives New; a null note gives List unless the screen started as
        // New.
        _memoType.value = if (note == null && startingType != MemoType.New) MemoType.List else MemoType.New
    }

    private fun handleMemoActionState(
        startingType: MemoType,
        targetType: MemoType
    ): MemoActionState {
        val selected = _selectedNote.value
        // Passes whether nothing is selected plus the selected id and text; all three are read at
        // call time, not when the selection changed.
        return startingType.handleMemoActionState(
            selected == null,
            selected?.id,
            selected?.text,
            targetType
        )
    }

    /**
     * Every event, handled here or not, is also forwarded to super.onEvent.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ViewModelEvent.RouteParamsChanged -> onRouteParamsChanged(event)
            is NotesViewModelEvent.Assistant.NewNote -> {
                // Prevents starting a second dictation dialog; the flag is cleared only by the
                // readoutFinished or saveNote route commands.
                if (!assistantUtteranceInProgress) {
                    assistantUtteranceInProgress = true
                    event.dialogRunner.startDialog(
                        CreateNewMemoScriptBuilder(getApplication<Application>().applicationContext).build()
                    )
                }
            }
            is NotesViewModelEvent.Assistant.Readout -> {
                // Takes only the current notes emission, sorts each date group newest first, then
                // flattens while keeping the group order; this branch does not set
                // assistantUtteranceInProgress.
                viewModelScope.launch {
                    val dialogRunner = event.dialogRunner
                    val context = getApplication<Application>().applicationContext
                    dialogRunner.startDialog(
                        ReadMemosScriptBuilder(
                            context,
                            notes.first().values.map { it.sortedByDescending { note -> note.updated } }.flatten()
                        ).build()
                    )
                }
            }
        }
        super.onEvent(event)
    }

    private fun onRouteParamsChanged(event: ViewModelEvent.RouteParamsChanged) {
        val routeParams = event.routeParams

        if (routeParams != null) {
            // Bundle.getBoolean returns false when the key is absent, so any non-null params reset
            // this flag.
            isAssistantControlled = routeParams.getBoolean("isAssistantControlled")
            if (!routeParams.isEmpty) {
                if (routeParams.containsKey("command")) {
                    when (routeParams.getString("command")) {
                        "readoutFinished" -> {
                            assistantUtteranceInProgress = false
                        }

                        "saveNote" -> {
                            assistantUtteranceInProgress = false
                            noteContent = routeParams.getString("noteContent")
                            // Empty content is only logged; the in-progress flag has already been
                            // cleared above.
                            if (!noteContent.isNullOrEmpty()) {
                                noteContent?.let { createNote(it) }
                            } else {
                                Log.w("NotesViewModel", "Note content is null or empty")
                            }
                        }
                    }
                }
                // Sent for any non-empty bundle, whether or not it carried a recognised command.
                emit(UIEvent.ClearRouteParams)
            }
        }
    }

    /**
     * Later notes emissions can still set Scroll again while a note matching memoId is present.
     */
    fun resetScrollToItem() {
        scrollToItem = ScrollItem.Done
    }
}
