/*
 * Room access layer for the reminder and note tables. Inserts replace rows on key conflict, and
 * deletes match entities by primary key. Update queries change single columns by id, and each read
 * returns a Flow that emits again when the table changes. Reads filter by notification state or
 * expiry, and list queries put completed items after open ones.
 */
package co.lorratix.app.shared.features.memos.data.data_source

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.features.messages.domain.model.Reminder
import kotlinx.coroutines.flow.Flow

@Dao
interface MemoDao {

    /**
     * With REPLACE, inserting a reminder whose id already exists overwrites that row, and the
     * returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insertReminder(reminder: Reminder): Long

    @Delete
    fun deleteReminder(reminder: Reminder)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insertNote(note: Note)

    @Delete
    fun deleteNote(note: Note)

    /**
     * Open notes come first and completed ones last; within each group, rows are ordered by the
     * cast updated timestamp, ascending.
     */
    @Query("SELECT * FROM note ORDER BY CASE WHEN note_completed = 1 THEN 1 ELSE 0 END, CAST(note_updated_timestamp AS STRING)")
    fun getNotes(): Flow<List<Note>>

    /**
     * Excludes only the notes whose notification state equals the argument; every other state is
     * returned.
     */
    @Query("SELECT * FROM note WHERE note_notification_state != :notificationState ORDER BY CASE WHEN note_completed = 1 THEN 1 ELSE 0 END, CAST(note_updated_timestamp AS STRING)")
    fun getNotes(notificationState: Int): Flow<List<Note>>

    @Query("UPDATE reminder SET reminder_completed = :state WHERE reminder_id = :reminderId")
    fun updateReminderState(reminderId: Long, state: Int)

    /**
     * Same as the overload above, but it also stamps a new updated timestamp in the same
     * statement.
     */
    @Query("UPDATE reminder SET reminder_completed = :state, reminder_updated_timestamp = :updatedTimestamp WHERE reminder_id = :reminderId")
    fun updateReminderState(reminderId: Long, updatedTimestamp: Long, state: Int)

    @Query("UPDATE note SET note_notification_state = :state WHERE note_id = :noteId")
    fun updateNoteNotificationState(noteId: Long, state: Int)

    @Query("UPDATE reminder SET reminder_notification_state = :state WHERE reminder_id = :reminderId")
    fun updateReminderNotificationState(reminderId: Long, state: Int)

    /**
     * Completed reminders are kept whatever their expiry; open ones are kept if they have no
     * expiry (0) or expire after the cutoff. Sorting by completed, then expiry, puts no-expiry
     * rows first within each group.
     */
    @Query("SELECT * FROM reminder WHERE reminder_completed = 1 OR (reminder_expiry_timestamp=0 OR reminder_expiry_timestamp > :expiry) ORDER BY reminder_completed, reminder_expiry_timestamp")
    fun getReminders(expiry: Long): Flow<List<Reminder>>

    @Query("SELECT * FROM reminder WHERE reminder_notification_state != :notificationState ORDER BY reminder_completed, reminder_expiry_timestamp")
    fun getReminders(notificationState: Int): Flow<List<Reminder>>

    /**
     * The completed check drops rows whose completed value is neither 0 nor 1, including NULL.
     */
    @Query("SELECT count(*) FROM reminder WHERE reminder_notification_state != :notificationState AND (reminder_completed = 0 OR reminder_completed = 1)")
    fun getRemindersCount(notificationState: Int): Flow<Int>

    @Query("SELECT count(*) FROM note WHERE note_notification_state != :notificationState AND (note_completed = 0 OR note_completed = 1)")
    fun getNotesCount(notificationState: Int): Flow<Int>

    /**
     * Expiry 0 means no expiry, so such reminders are never removed here; open reminders are never
     * removed either.
     */
    @Query("DELETE FROM reminder WHERE reminder_completed = 1 AND (reminder_expiry_timestamp > 0 AND reminder_expiry_timestamp < :now)")
    fun deleteAllExpiredReminders(now: Long)

    /**
     * Removes only notes marked completed; open notes stay.
     */
    @Query("DELETE FROM note WHERE note_completed = 1")
    fun deleteAllNotes()

}
