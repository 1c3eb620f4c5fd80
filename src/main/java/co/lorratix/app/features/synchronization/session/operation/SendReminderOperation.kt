/*
 * Sends a reminder through the session and records whether it was accepted. perform builds a
 * SendReminderRequest, passes it to sendRequest, then watches the command response flow for the
 * first SendMessageResponse tagged with this operation's operationId. If none arrives within the
 * timeout, the state becomes TIMEOUT and cleanup runs unless persistCommandsAfterTimeout is set.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendReminderRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SendMessageResponse
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withTimeout

class SendReminderOperation(
    private val text: String,
    private val expiryTimestamp: Long
):Operation(
    timeout = 10_000
){
    override suspend fun perform(
        scope: CoroutineScope,
        sessionManager: SessionManager
    ) {
        val request = SendReminderRequest(
            text,
            expiryTimestamp)
        sendRequest(sessionManager, request)

        val response = try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for SendMessageResponse")
            // responseFlow emits collections, so flatMapConcat flattens each one and the filter
            // checks every response on its own.
            withTimeout(timeout) {
                // Wait for the first SendMessageResponse that belongs to this operation
                sessionManager.commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { it.response is SendMessageResponse && it.operationId == operationId }
                    .onEach { Log.d(sessionManager.commands::class.simpleName, "Response received: $it") }
                    .take(1)
                    .firstOrNull()
                    ?.let { it.response as? SendMessageResponse }
            }.also { Log.d(this::class.simpleName, "(withTimeout) result: $it") }
        } catch (e:TimeoutCancellationException) {
            updateState(State.TIMEOUT)
            if(!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
            // A null response here makes the result below report not accepted.
            null
        }

        // Accepted only when a matching response arrived and its messageSent is true. A timeout
        // gives false.
        _result.value = Operation.Result(
            accepted = response != null && response.messageSent
        )
    }
}
