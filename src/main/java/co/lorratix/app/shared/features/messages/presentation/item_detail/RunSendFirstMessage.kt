/*
 * Sends a Flags message and acts on the Resource result. On success it tracks analytics, then
 * waits for the new thread to appear and opens it through handleFirstMessageThread. On error it
 * tracks the reason and shows a snackbar. Any other result is ignored.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import androidx.core.os.bundleOf
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import kotlinx.coroutines.flow.first

internal suspend fun ItemDetailViewModel.runSendFirstMessage(
    message: FlagsMessage,
    analyticsHandler: AnalyticsHandler,
) {
    // The contact and isInvitation values come from the view model's own state.
    when (val result = flagsUseCases.sendMessage(message, contact, isInvitation)) {
        is Resource.Success -> {
            analyticsHandler.trackUserAction(
                "flags_send_message_success",
            )
            (result.data as FlagsMessage?)?.threadId?.let {
                // Suspends until getFlagsThread emits a non-empty list, then stops collecting. A
                // null result or threadId skips this step.
                inputUseCases.getFlagsThread(it).first { list ->
                    handleFirstMessageThread(list)
                }
            }
        }
        is Resource.Error -> {
            analyticsHandler.trackUserAction(
                "flags_send_message_failed",
                bundleOf("reason" to result.message),
            )
            // Tell the user why the message could not be sent
            result.message.let { resultMessage ->
                if (resultMessage == "recipient_not_found") {
                    emit(UIEvent.ShowSnackbar("The recipient does not have a Flags account"))
                } else {
                    emit(UIEvent.ShowSnackbar("Error sending message: $resultMessage"))
                }
            }
        }
        else -> Unit
    }
}
