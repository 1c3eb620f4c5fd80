/*
 * Sends a delete request for one note, then waits up to the base class timeout for the first
 * SendMessageResponse tagged with this operation's id. That response's messageSent flag becomes
 * the accepted result, while a timeout marks the state TIMEOUT and yields an unaccepted result.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.DeleteNoteRequest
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

class DeleteNoteOperation(
    private val noteId: Long
) : Operation(10_000L) {

    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {
        val request = DeleteNoteRequest(noteId).also {
            sendRequest(sessionManager, it)
        }

        val result = try {
            Log.d(javaClass.kotlin.simpleName, "(withTimeout) Waiting for SendMessageResponse")

            // withTimeout cancels the wait when time runs out and throws
            // TimeoutCancellationException, which is handled below; collection ends at the first
            // match.
            val response = withTimeout(timeout) {
                val commands = sessionManager.commands
                commands
                    .responseFlow
                    .flatMapConcat {
                        // Each responseFlow emission is a batch, and flattening it keeps arrival
                        // order so responses are checked one at a time.
                        it.asFlow()
                    }
                    .filter {
                        // Matching on operationId ignores responses that belong to other
                        // operations sharing the same response stream.
                        it.response is SendMessageResponse && it.operationId == operationId
                    }
                    .onEach {
                        Log.d(commands.javaClass.kotlin.simpleName, "Response received: $it")
                    }
                    .take(1)
                    .firstOrNull()?.response as? SendMessageResponse
            }

            Log.d(javaClass.kotlin.simpleName, "(withTimeout) result: $response")
            response
        } catch (e: TimeoutCancellationException) {
            updateState(Operation.State.TIMEOUT)

            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }

            Log.d(javaClass.kotlin.simpleName, "(withTimeout) Timed out: ${e.message}")
            null
        }

        // A null response, whether from a timeout or a stream that ends with no match, gives
        // accepted = false.
        _result.value = Operation.Result(
            accepted = result?.messageSent ?: false
        )
    }
}
