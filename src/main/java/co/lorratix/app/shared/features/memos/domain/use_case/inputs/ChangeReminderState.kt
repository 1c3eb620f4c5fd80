/*
 * Its invoke overloads are not marked operator, so callers must write .invoke(...). One overload
 * rebuilds a Reminder from an item, keeping its id, and returns insertReminder's Long. The other
 * forwards an id and a ReminderState to changeState.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Reminder
import co.lorratix.app.features.messages.domain.model.ReminderState
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class ChangeReminderState(
    private val repository: MemoRepository
) {
    fun invoke(reminder: ReminderItem): Long {
        return repository.insertReminder(
            Reminder(
                reminderId = reminder.id,
                text = reminder.title,
                expiryTimestamp = reminder.expiration.time,
                isSpecificTime = reminder.isSpecificTime,
            )
        )
    }

    fun invoke(reminderId: Long, state: ReminderState) {
        repository.changeState(reminderId, state)
    }
}
