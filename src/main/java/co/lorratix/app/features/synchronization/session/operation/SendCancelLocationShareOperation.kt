/*
 * Sends a cancel-location-share request for the given key, then waits up to the operation's
 * timeout for the first SendMessageResponse tagged with this operation's id. Whether that message
 * was sent becomes the published result, so a timeout or missing response both yield a rejected
 * result.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendCancelLocationShareRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SendMessageResponse
import co.lorratix.app.features.synchronization.session.manager.SessionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * The timeout is passed to withTimeout in milliseconds, so 10000 allows ten seconds.
 */
class SendCancelLocationShareOperation(
    private val key: String
) : Operation(
    timeout = 10000
) {
    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {

        val request = SendCancelLocationShareRequest(key)
        // The request goes out before waiting, and the reply is matched only by operationId.
        sendRequest(sessionManager, request)

        val response = try {
            Log.d(javaClass.simpleName, "(withTimeout) Waiting for SendMessageResponse")
            val result = withTimeout(timeout) {
                // Each emission is a batch that is flattened in order. Collection stops at the
                // first match, or yields null if the flow completes first.
                val commands = sessionManager.commands
                // First SendMessageResponse that answers this operation
                commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { it.response is SendMessageResponse && it.operationId == operationId }
                    .onEach { Log.d(commands.javaClass.simpleName, "Response received: $it") }
                    .take(1)
                    .firstOrNull()
                    ?.response as? SendMessageResponse
            }
            Log.d(javaClass.simpleName, "(withTimeout) result: $result")
            result
        } catch(e: TimeoutCancellationException) {
            updateState(State.TIMEOUT)

            // Cleanup is skipped when commands should persist after a timeout.
            if(!persistCommandsAfterTimeout)
                cleanup(sessionManager)

            Log.d(javaClass.simpleName, "(withTimeout) Timed out: ${e.message}")
            null
        }
        // A null response maps to accepted = false.
        _result.value = Result(accepted = response?.messageSent ?: false)
    }
}
