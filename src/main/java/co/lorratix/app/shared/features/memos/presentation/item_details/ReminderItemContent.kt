/*
 * Renders one reminder row of a lazy list by taking the item at the given index and building a
 * time label. The label is either a specific-time text using localized today, tomorrow and
 * yesterday words, or a duration measured from the current time. Selected rows get a tinted
 * background. Clicking a row runs a SelectReminderAction that loads the reminder's expiration into
 * the shared calendar state and selects it in the view model.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import co.lorratix.app.core.util.durationTo
import co.lorratix.app.core.util.specificTimeString
import co.lorratix.app.core.util.timestampToString
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import co.lorratix.app.ui.theme.dimensions

import java.util.Calendar
import java.util.Date

@Composable
private fun LazyItemScope.ReminderItemContent(
    index: Int,
    items: List<ReminderItem>,
    specificTimeCalendar: MutableState<Calendar>,
    viewModel: MemoDetailsViewModel,
) {
    // The index must be within items, or the lookup throws.
    val reminder = items[index]
    val (expired, duration) = reminder.expiration.durationTo(Date().time)
    // Both candidate pairs are evaluated eagerly before condition runs, so all string resources
    // for both branches are read on every composition. A null duration becomes an empty string,
    // and line breaks in it become spaces.
    val (typeTime, timeString) = condition(
        reminder.isSpecificTime,
        reminder.expiration.specificTimeString(
            stringResource(R.string.gui_tile_today),
            stringResource(R.string.gui_tile_tomorrow),
            stringResource(R.string.gui_tile_yesterday)
        ),
        expired to stringResource(
            R.string.reminder_duration,
            duration?.replace("\n", " ") ?: ""
        )
    )!!

    // The two colors differ only in alpha: selected rows use a translucent 0x99 alpha, and the
    // others use zero alpha, which is fully transparent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                condition(
                    reminder.isSelected,
                    Color(0x99424242L),
                    Color(0x00424242L)
                )!!
            )
            .padding(top = MaterialTheme.dimensions.xSmallPadding),
        contentAlignment = Alignment.TopEnd,
    ) {
        // A new SelectReminderAction is built on each composition, bound to this row's reminder.
        ReminderView(
            text = reminder.title,
            timeText = timeString,
            isExpired = typeTime,
            updated = timestampToString(reminder.updated.time, context = LocalContext.current),
            onClick = SelectReminderAction(specificTimeCalendar, reminder, viewModel)
        )
    }
}
