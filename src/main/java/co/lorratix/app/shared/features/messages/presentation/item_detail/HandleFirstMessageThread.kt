/*
 * Opens the first thread entry of a list by saving its notification id and reloading the content.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

internal fun ItemDetailViewModel.handleFirstMessageThread(list: List<NotificationWithSender>): Boolean {
    list.firstOrNull()?.notification?.notificationId?.let {
        savedStateHandle?.set("notificationId", it)
        loadContent()
    }
    // Any non-empty list returns true, even if the first id is null, and that ends the first { }
    // wait in runSendFirstMessage.
    return list.isNotEmpty()
}
