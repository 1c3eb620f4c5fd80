/*
 * Sends a forget-session request and waits, within the operation's timeout, for the confirmation
 * matching this operation among the session manager's response batches, then publishes a Result. A
 * timeout is recorded in the operation state, and that state, not the caught value, picks the
 * timeout Result. Otherwise a cancelled confirmation yields a cancelled Result, and any other
 * outcome is accepted, with completion set by the confirmation's accepted flag.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.requests.ForgetSessionRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.ForgetSessionConfirmationResponse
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
 * Because persistCommandsAfterTimeout is true here, the cleanup call in the timeout handler is
 * skipped for this operation.
 */
class ForgetSessionOperation : Operation(3000, persistCommandsAfterTimeout = true) {

    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {
        val forgetSessionRequest = ForgetSessionRequest()
        sendRequest(sessionManager, forgetSessionRequest)
        val forgetSessionConfirmationResponse: ForgetSessionConfirmationResponse? = try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for ForgetSessionConfirmationResponse")
            withTimeout(timeout) {
                // Each emission is a batch of commands, so it is flattened to single commands
                // before filtering.
                val confirmationCommand = sessionManager.commands.responseFlow.flatMapConcat { commands ->
                    commands.asFlow()
                }.filter {
                    // Matching on both response type and operationId keeps confirmations for other
                    // operations out.
                    it.response is ForgetSessionConfirmationResponse && it.operationId == this@ForgetSessionOperation.operationId
                }.onEach { command ->
                    Log.d(sessionManager.commands::class.simpleName, "Response received: $command")
                }.take(1).firstOrNull()
                // Yields null when the flow ends with no match or the response is of another type.
                confirmationCommand?.response as? ForgetSessionConfirmationResponse
            }.also {
                Log.d(this::class.simpleName, "(withTimeout) result: $it")
            }

        } catch (e: TimeoutCancellationException) {
            // Setting TIMEOUT here is what the state check below relies on to report the timeout.
            updateState(State.TIMEOUT)
            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }

            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
            null
        }
        // A timeout is reported as accepted but not complete.
        if (state.value == State.TIMEOUT) {
            _result.value = Result(
                accepted = true,
                complete = false,
                cancelled = false
            )
        } else {
            // Cancellation wins over acceptance. A null response is not cancelled and gives
            // accepted=true, complete=false.
            if (forgetSessionConfirmationResponse?.cancelled == true) {
                _result.value = Result(
                    accepted = false,
                    complete = false,
                    cancelled = true
                )
            } else {
                Log.d("ForgetSessionOperation", "Forget confirmed. accepted=${forgetSessionConfirmationResponse?.accepted}")
                // For example, a confirmation with accepted=false gives accepted=true,
                // complete=false.
                _result.value = Result(
                    accepted = true,
                    complete = forgetSessionConfirmationResponse?.accepted == true,
                    cancelled = false
                )
            }
        }

    }
}
