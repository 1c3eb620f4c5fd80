package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import android.content.Context
import android.util.Log

import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class CreateNoteUseCase(
    private val context: Context,
    private val repository: MemoRepository
) {

    /**
     * Created on the first invoke, not at construction.
     */
    private val analyticsHandler by lazy { AnalyticsHandler.getInstance(context) }

    /**
     * Analytics is tracked only after insertNote returns, so a throwing insert records nothing.
     * The log line does not include the note text.
     */
    operator fun invoke(text: String) {
        repository.insertNote(
            Note(
                text = text
            )
        )
        Log.d("NoteStatus", "Note inserted")
        analyticsHandler.trackUserAction("note_created")
    }
}
