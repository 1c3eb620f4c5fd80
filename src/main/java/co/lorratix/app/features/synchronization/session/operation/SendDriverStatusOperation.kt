/*
 * Sends a driver status request built from the share flag, phone number and optional status, then
 * waits for the matching reply. Incoming responses are flattened and filtered down to the first
 * SendMessageResponse carrying this operation's operationId. A timeout sets the TIMEOUT state and
 * may run cleanup. The outcome is always published as a Result whose accepted flag is true only
 * when a reply arrived and reported messageSent.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.IRPCRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendDriverStatusRequest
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

class SendDriverStatusOperation(
    private val isShare: Boolean,
    private val phoneNumber: String,
    private val status: String?
) : Operation(
    timeout = 10 * 1000
) {
    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {

        val commands = sessionManager.commands

        // Send the request
        val command: IRPCRequest = SendDriverStatusRequest(isShare, phoneNumber, status)
        // The request is sent before waiting starts, so the reply is expected on responseFlow
        // under this operation's operationId.
        sendRequest(sessionManager, command)

        // Wait for response
        var result = try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for SendMessageResponse")

            withTimeout(timeout) {
                // Each emission of responseFlow is a collection that flatMapConcat unpacks item by
                // item, in order; matching on operationId skips replies meant for other
                // operations.
                commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { it.response is SendMessageResponse && it.operationId == operationId }
                    .onEach { Log.d(commands::class.simpleName, "Response received: $it") }
                    .take(1)
                    .firstOrNull()?.response as? SendMessageResponse
            }.also {
                Log.d(this::class.simpleName, "(withTimeout) result: $it")
            }
        } catch (ex: TimeoutCancellationException) {
            // Cleanup is skipped when persistCommandsAfterTimeout is true.
            updateState(State.TIMEOUT)
            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${ex.message}")
            // A null result, from a timeout or from the flow ending without a match, makes
            // accepted false.
            null
        }

        // Update the result
        _result.value =
            Result(
                accepted = result?.messageSent ?: false
            )
    }
}
