/*
 * Repository that adapts MemoDao to MemoRepository. It turns domain arguments such as
 * ReminderState and NotificationState into column values and computes time cutoffs from the
 * current clock. Reads pass the DAO's Flows through mapping extensions that convert rows into
 * ReminderItem and NoteItem. Writes go straight to the DAO, and note updates reuse the replacing
 * insert.
 */
package co.lorratix.app.shared.features.memos.data.repository

import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.Reminder
import co.lorratix.app.features.messages.domain.model.ReminderState
import co.lorratix.app.shared.features.memos.data.data_source.MemoDao
import co.lorratix.app.shared.features.memos.domain.models.NoteItem
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class MemoRepositoryImpl(
    private val dao: MemoDao
) : MemoRepository {

    override fun insertReminder(reminder: Reminder): Long {
        return dao.insertReminder(reminder)
    }

    override fun getReminders(includeCompleted: Boolean): Flow<List<ReminderItem>> {
        // With includeCompleted the cutoff is 0, so the query's expiry test passes for any
        // non-negative expiry. Otherwise the cutoff is now minus the time left until midnight: at
        // 18:00 that is 18:00 − 6 h = 12:00 today, so open reminders that expired before noon are
        // hidden.
        val expiry = if (includeCompleted) 0L else Date().time - getTimeUntilMidnightInMillis()
        return dao.getReminders(expiry).mapToReminderItems()
    }

    override fun getReminders(notificationState: NotificationState): Flow<List<ReminderItem>> {
        return dao.getReminders(notificationState.value).mapToReminderItems()
    }

    override fun deleteReminder(reminderId: Long) {
        // Room's @Delete matches rows by primary key, so only reminderId decides which row is
        // removed; the other constructor values do not affect the delete.
        val reminder = Reminder(reminderId, "", 0L, false)
        dao.deleteReminder(reminder)
    }

    override fun insertNote(note: Note) {
        dao.insertNote(note)
    }

    override fun getNotes(): Flow<List<NoteItem>> {
        return dao.getNotes().mapToNoteItems()
    }

    override fun getNotes(notificationState: Int): Flow<List<NoteItem>> {
        return dao.getNotes(notificationState).mapToNoteItems()
    }

    override fun deleteNote(note: Note) {
        dao.deleteNote(note)
    }

    override fun updateNote(note: Note) {
        // Goes through the REPLACE insert, so a note whose id already exists overwrites its whole
        // row.
        dao.insertNote(note)
    }

    override fun changeState(reminderId: Long, state: ReminderState) {
        // Only a change to Active refreshes the updated timestamp to now; every other state leaves
        // the stored timestamp untouched.
        if (state == ReminderState.Active) {
            dao.updateReminderState(reminderId, Date().time, state.value)
        } else {
            dao.updateReminderState(reminderId, state.value)
        }
    }

    override fun changeReminderNotificationState(reminderId: Long, notificationState: Int) {
        dao.updateReminderNotificationState(reminderId, notificationState)
    }

    override fun changeNoteNotificationState(noteId: Long, notificationState: Int) {
        dao.updateNoteNotificationState(noteId, notificationState)
    }

    override fun getRemindersCount(notificationState: Int): Flow<Int> {
        return dao.getRemindersCount(notificationState)
    }

    override fun getNotesCount(notificationState: Int): Flow<Int> {
        return dao.getNotesCount(notificationState)
    }

    override fun deleteAllNotes() {
        dao.deleteAllNotes()
    }

    override fun deleteAllExpiredReminders() {
        // The cutoff is one minute (60000 ms) before now, so a completed reminder is deleted only
        // once its expiry is more than a minute past.
        dao.deleteAllExpiredReminders(Date().time - 60000)
    }

    /**
     * Measures from now to the start of the next calendar day in the system zone. Converting
     * through atZone follows the zone's real offset that night, so a day with a daylight-saving
     * shift yields 23 or 25 hours. Example: at 23:30 the result is 1,800,000 ms.
     */
    private fun getTimeUntilMidnightInMillis(): Long {
        val zId = ZoneId.systemDefault()
        val today = ZonedDateTime.now(zId)
        val tomorrowStart = LocalDateTime.of(today.toLocalDate().plusDays(1), LocalTime.MIDNIGHT)
            .atZone(zId)
            .toInstant().toEpochMilli()
        return tomorrowStart - Date().time
    }

    private fun Flow<List<Note>>.mapToNoteItems(): Flow<List<NoteItem>> {
        // mapLatest cancels an unfinished mapping when a newer list arrives. A null noteId maps to
        // -1, and every item starts with isRead true and isSelected false.
        return this.mapLatest { notes ->
            notes.map { note ->
                NoteItem(
                    note.noteId ?: -1,
                    note.text,
                    note.completed,
                    Date(note.updatedTimestamp),
                    true,
                    note.notificationState,
                    false
                )
            }
        }
    }

    private fun Flow<List<Reminder>>.mapToReminderItems(): Flow<List<ReminderItem>> {
        // A null reminderId becomes -1, and both stored timestamps are wrapped as Date, so an
        // expiry of 0 shows as the epoch.
        return this.mapLatest { reminders ->
            reminders.map { reminder ->
                ReminderItem(
                    reminder.reminderId ?: -1,
                    reminder.text,
                    Date(reminder.updatedTimestamp),
                    Date(reminder.expiryTimestamp),
                    reminder.notificationState,
                    reminder.isSpecificTime
                )
            }
        }
    }

}
