/*
 * Sends a disconnect request through the session manager, then waits up to the timeout for the
 * first disconnect confirmation tagged with this operation's id and turns it into the operation's
 * result. A timeout sets the TIMEOUT state and yields no confirmation; a confirmation flagged
 * cancelled gives an incomplete result, and anything else counts as complete.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.DisconnectRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.DisconnectConfirmationResponse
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

class DisconnectSessionOperation(timeout: Long = 5000) :
    Operation(timeout, persistCommandsAfterTimeout = true) {

    override suspend fun perform(
        scope: CoroutineScope,
        sessionManager: SessionManager
    ) {
        val request = DisconnectRequest()
        sendRequest(sessionManager, request)
        val result = try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for DisconnectConfirmationResponse")
            // withTimeout throws TimeoutCancellationException once timeout milliseconds pass (5000
            // by default), which the catch below turns into a null result.
            val result = withTimeout<DisconnectConfirmationResponse?>(timeout) {
                val commands = sessionManager.commands
                // Each emission of responseFlow is a batch that is flattened, so only the first
                // matching item across batches is taken.
                val operationId = this@DisconnectSessionOperation.operationId
                // First disconnect confirmation that belongs to this operation
                (commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { it.response is DisconnectConfirmationResponse && it.operationId == operationId }
                    .onEach { Log.d(commands::class.simpleName, "Response received: $it") }
                    .take(1)
                    .firstOrNull()
                    ?.response) as? DisconnectConfirmationResponse
            }
            Log.d(this::class.simpleName, "(withTimeout) result: $result")
            result
        } catch (e: TimeoutCancellationException) {
            updateState(Operation.State.TIMEOUT)
            if(!persistCommandsAfterTimeout)
                this.cleanup(sessionManager)
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
            null
        }

        // A null result, from a timeout or a flow that ends without a match, is not cancelled and
        // falls through to the else branch.
        if (result?.cancelled == true) {
            _result.value = Result(complete = false, accepted = false, cancelled = true)
        } else {
            Log.d("DisconnectSessionOperation", "Disconnect confirmed. accepted=${result?.accepted}")
            // For example, a timeout gives complete=true, accepted=false, cancelled=false, while a
            // confirmation with accepted=true gives complete=true, accepted=true.
            _result.value = Result(complete = true, accepted = result?.accepted == true, cancelled = false)
        }
    }
}
