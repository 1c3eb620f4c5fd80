/*
 * Turns reminder input into a Reminder, stores it through insertReminder and returns that call's
 * Long. The first overload leaves reminderId to the Reminder default and takes the expiry in epoch
 * milliseconds.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Reminder
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class CreateReminderUseCase(
    private val repository: MemoRepository
) {
    operator fun invoke(text: String, expiryTimestamp: Long, isSpecificTime: Boolean): Long {
        return repository.insertReminder(
            Reminder(
                text = text,
                expiryTimestamp = expiryTimestamp,
                isSpecificTime = isSpecificTime,
            )
        )
    }

    /**
     * This overload uses the same mapping as ChangeReminderState's item overload;
     * notificationState, updated and isSelected are not carried over.
     */
    operator fun invoke(reminder: ReminderItem): Long {
        return repository.insertReminder(
            Reminder(
                reminderId = reminder.id,
                text = reminder.title,
                expiryTimestamp = reminder.expiration.time,
                isSpecificTime = reminder.isSpecificTime,
            ),
        )
    }
}
