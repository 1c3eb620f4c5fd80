/*
 * Sends a shared-state request through the session manager, then waits up to the operation's
 * timeout for the first matching response on the command response flow. Responses arrive in
 * batches, which are flattened and then filtered by response type and operation id. On timeout the
 * state becomes TIMEOUT and cleanup may run; in every path a result holding the shared state or
 * null is published.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SharedStateRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SharedState
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SharedStateResponse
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

class RequestSharedStateOperation : Operation(15000) {
    class SharedStateResult(
        val response: SharedState?
    ) : Result()

    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {
        SharedStateRequest()
            .also { sendRequest(sessionManager, it) }

        val response = try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for SharedStateResponse")
            // If the response flow completes without a match, firstOrNull yields null, so response
            // is null without any timeout being raised.
            withTimeout(timeout) {
                // First shared state response matching this operation's id
                sessionManager.commands
                    .responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter {
                        // Both checks are needed, since other operations' responses and other
                        // response types share the same flow.
                        it.response is SharedStateResponse && it.operationId == operationId
                    }
                    .onEach {
                        Log.d(sessionManager.commands::class.simpleName, "Response received: $it")
                    }
                    .take(1)
                    .firstOrNull()
                    ?.response as? SharedStateResponse
            }.also {
                Log.d(this::class.simpleName, "(withTimeout) result: $it")
            }
        } catch (e: TimeoutCancellationException) {
            updateState(State.TIMEOUT)
            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
            null
        }

        /**
         * This is set after both success and timeout, so a timed-out or unmatched request still
         * yields SharedStateResult(null).
         */
        _result.value = SharedStateResult(response?.sharedState)
    }
}
