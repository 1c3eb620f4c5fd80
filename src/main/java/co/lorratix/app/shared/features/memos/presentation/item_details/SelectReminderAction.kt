/*
 * Click handler for a reminder row. It first sets the shared specific-time calendar, in place, to
 * the reminder's expiration time, then marks that reminder selected in the view model.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.runtime.MutableState

import co.lorratix.app.shared.features.memos.domain.models.ReminderItem

import java.util.Calendar

internal class SelectReminderAction(
    private val specificTimeCalendar: MutableState<Calendar>,
    private val reminder: ReminderItem,
    private val viewModel: MemoDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        specificTimeCalendar.value.timeInMillis = reminder.expiration.time
        viewModel.setSelectedReminder(reminder)
    }
}
