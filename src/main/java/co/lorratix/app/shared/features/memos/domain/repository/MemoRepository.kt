/*
 * Declares the storage contract the memo use cases call for notes and reminders. Reads return
 * Flows of lists or counts, and writes are non-suspending calls that return Unit, except
 * insertReminder, which returns a Long. Most methods take notification state as an Int, but one
 * getReminders overload takes a NotificationState object.
 */
package co.lorratix.app.shared.features.memos.domain.repository

import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.Reminder
import co.lorratix.app.features.messages.domain.model.ReminderState
import co.lorratix.app.shared.features.memos.domain.models.NoteItem
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem

import kotlinx.coroutines.flow.Flow

interface MemoRepository {
    fun getReminders(includeCompleted: Boolean): Flow<List<ReminderItem>>
    fun getReminders(notificationState: NotificationState): Flow<List<ReminderItem>>
    fun getNotesCount(notificationState: Int): Flow<Int>
    fun getRemindersCount(notificationState: Int): Flow<Int>
    fun getNotes(): Flow<List<NoteItem>>
    fun getNotes(notificationState: Int): Flow<List<NoteItem>>

    fun deleteAllExpiredReminders()
    fun deleteAllNotes()

    /**
     * The reminder use cases return this Long to their callers unchanged.
     */
    fun insertReminder(reminder: Reminder): Long
    fun insertNote(note: Note)

    // update
    fun updateNote(note: Note)

    // delete
    fun deleteNote(note: Note)
    fun deleteReminder(reminderId: Long)

    // Change notification state
    fun changeNoteNotificationState(noteId: Long, notificationState: Int)
    fun changeReminderNotificationState(reminderId: Long, notificationState: Int)
    /**
     * Unlike changeReminderNotificationState, this method takes a ReminderState value rather than
     * an Int.
     */
    fun changeState(reminderId: Long, state: ReminderState)
}
