/*
 * Sends an ETA request for a phone number through the session and turns the matching reply into a
 * result. perform issues the SendETARequest first, then suspends on the session's response stream
 * until a SendMessageResponse tagged with this operation's id arrives or the timeout expires. A
 * missing reply, whether from a timeout or from the stream ending without a match, yields a result
 * with accepted set to false.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendETARequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SendMessageResponse
import co.lorratix.app.features.synchronization.session.manager.SessionCommandHandler
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * [SendEtaOperation] is responsible for sending an ETA message to a phone number.
 */
class SendEtaOperation(
    private val isShare: Boolean,
    private val phoneNumber: String,
    private val eta: String
) : Operation(
    10000L,
) {

    override suspend fun perform(
        scope: CoroutineScope,
        sessionManager: SessionManager
    ) {
        // Send the SendETARequest
        sendRequest(
            sessionManager,
            SendETARequest(
                isShare = isShare,
                phoneNumber = phoneNumber,
                eta = eta
            )
        )

        // Null here covers both a timeout and a response stream that completes without a matching
        // command.
        val response: SendMessageResponse? = waitForSendMessageResponse(sessionManager)

        // accepted is true only when a response arrived and its messageSent is true; for example,
        // a timeout gives null, so accepted is false.
        _result.value = Result(
            accepted = response?.messageSent ?: false,
        )

    }

    private suspend fun waitForSendMessageResponse(
        sessionManager: SessionManager
    ): SendMessageResponse? {

        d("(withTimeout) Waiting for SendMessageResponse")

        return try {
            val response = withTimeout(timeout) {
                // Wait for the SendMessageResponse
                val commands: SessionCommandHandler = sessionManager.commands
                // A null operationId still filters by equality, so it matches only commands whose
                // operationId is also null.
                val operationId: String? = operationId

                // Each emission is a collection of commands; flatMapConcat flattens them in order
                // so the filter sees single commands, and take(1) stops collection at the first
                // match.
                val responseFlow: Flow<Command> = commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { cmd ->
                        cmd.response is SendMessageResponse
                                && cmd.operationId == operationId
                    }
                    .onEach { Log.d(commands::class.simpleName, "Response received: $it") }
                    .take(1)

                // firstOrNull gives null if the flow ends with no match.
                responseFlow.firstOrNull()?.response as? SendMessageResponse
            }

            d("(withTimeout) result: $response")

            response
        } catch (e: TimeoutCancellationException) {
            // On timeout the state becomes TIMEOUT, and session cleanup runs only when
            // persistCommandsAfterTimeout is false.
            updateState(State.TIMEOUT)

            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }

            d("(withTimeout) Timed out: ${e.message}")

            null
        }

    }

    private fun d(message: String) {
        Log.d(this::class.simpleName, message)
    }

}
