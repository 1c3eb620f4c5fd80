/*
 * Closes the date picker and, if a day was picked, copies that day's year and day-of-year into the
 * shared calendar state, then rebuilds the displayed date text from it. Both the calendar and the
 * text are updated, and the calendar keeps whatever time of day it already held.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState

import java.util.Calendar
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
private class DateViewConfirmDateAction(
    private val datePickerState: DatePickerState,
    private val showDatePicker: MutableState<Boolean>,
    private val calendar: MutableState<Calendar>,
    private val date: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        showDatePicker.value = false

        // When nothing is selected, only the picker is hidden, and the calendar and date text stay
        // unchanged.
        datePickerState.selectedDateMillis?.let {
            // Take the picked day and year, keep the time of day already set
            val selected = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // The millis are read through a UTC calendar, the zone the Material date picker
            // reports its selection in, so the picked day does not shift by one in other zones.
            selected.timeInMillis = it
            // The Calendar inside the state is changed in place rather than replaced, so the next
            // line formats the updated object.
            val value = calendar.value
            value.set(Calendar.DAY_OF_YEAR, selected.get(Calendar.DAY_OF_YEAR))
            value.set(Calendar.YEAR, selected.get(Calendar.YEAR))
            date.value = calendar.value.toDateString()
        }
    }
}
