/*
 * Handles each reminder list. A BooleanRef shared with the caller marks the first call, which only
 * stores the list in the view model's uiState. On later calls, each expired reminder goes to
 * showPopupItem as a reminder popup, where the unread, owner and displayed-key checks decide
 * whether it appears.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.assets.R
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import kotlin.jvm.internal.Ref

/**
 * Shows a popup for each expired reminder (skipped on the first run) and
 * stores the reminders in the UI state.
 */
internal class SyncReminderPopups(
    private val isFirstReminderRun: Ref.BooleanRef,
    private val viewModel: AppFrameViewModel,
) : suspend (List<ReminderItem>) -> Unit {
    override suspend fun invoke(it: List<ReminderItem>) {
        if (!isFirstReminderRun.element) {
            val dueReminders = it.filter { r -> r.isExpired() }
            // One showPopupItem call per expired reminder, so with several due, appPopup ends on
            // the last one shown.
            for (r in dueReminders) {
                viewModel.showPopupItem(
                    listOf(
                        AppFramePopupItem(
                            message = r.title,
                            contact = AndroidContactData("", viewModel.app.getString(R.string.reminder_notification_due)),
                            notification = r.toNotificationWithSenderForAppPopup(),
                            popupType = AppFramePopupType.Reminder,
                        ),
                    ),
                )
            }
        }
        // Cleared after the check, so the first list, even an empty one, never shows popups.
        isFirstReminderRun.element = false
        viewModel.uiState = viewModel.uiState.copy(reminders = it)
    }
}
