/*
 * Sends a note to the session manager, then waits up to the operation's timeout for the
 * send-message response that carries this operation's id, and publishes whether the note was sent.
 * On timeout it sets the TIMEOUT state and may clean up its commands.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendNoteRequest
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

class SendNoteOperation(
    private val noteText: String,
) : Operation(10000) {

    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {
        this.sendRequest(sessionManager, SendNoteRequest(noteText))
        // Wait for the SendMessageResponse that belongs to this operation; null on timeout.
        val responses = try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for SendMessageResponse")
            val response = withTimeout(timeout) {
                val commands = sessionManager.commands
                // Captured once so the filter checks each response against this operation's own
                // id.
                val operationId = this@SendNoteOperation.operationId
                // Each emission is a batch of responses, flattened in order. Only the first
                // matching response is kept, and the result is null if the flow ends first.
                commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { it.response is SendMessageResponse && it.operationId == operationId }
                    .onEach { Log.d(commands::class.simpleName, "Response received: $it") }
                    .take(1)
                    .firstOrNull()
                    ?.response as? SendMessageResponse
            }
            Log.d(this::class.simpleName, "(withTimeout) result: $response")
            response
        } catch (e: TimeoutCancellationException) {
            updateState(Operation.State.TIMEOUT)
            // Commands are kept after a timeout only when persistCommandsAfterTimeout is set.
            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
            null
        }
        // Accepted only when a response arrived with messageSent true, so a timeout gives false.
        _result.value = Operation.Result(
            accepted = responses?.messageSent == true,
        )
    }
}
