/*
 * Sends a message over a session as one operation in two phases. When an original message key is
 * given, it first asks whether sending is allowed, and it stops with a cancelled result unless the
 * answer says it can send. It then waits one second, sends the message request and waits for the
 * reply. Both waits read the session manager's shared response flow, flatten its batches and keep
 * only a response of the expected type tagged with this operation's id. A timeout sets the TIMEOUT
 * state, cleans up commands unless they are kept after timeout, and counts as a null response.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendMessageRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ValidateCanSendMessageRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SendMessageResponse
import co.lorratix.app.features.synchronization.session.documents.commands.responses.ValidateCanSendMessageResponse
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * A null originalMessageKey skips the validation phase. The base timeout is 5 * 60 * 1000 = 300000
 * ms, and each of the two waits gets it separately.
 */
class SendMessageOperation(
    private val originalMessageKey: String? = null,
    private val recipientId: String? = null,
    private val packageName: String? = null,
    private val message: String
) : Operation(timeout = 5 * 60 * 1000L) { // 5 minutes timeout
    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {
        /**
         * Validate canSendMessage
         */
        if (originalMessageKey != null) {
            val validateRequest = ValidateCanSendMessageRequest(
                originalMessageKey = originalMessageKey
            )
            // The request goes out before the flow is read, so the reply is found only if the
            // response flow still delivers it after subscription.
            sendRequest(sessionManager, request = validateRequest)

            // Wait for the matching response of this operation; null on timeout
            val response: ValidateCanSendMessageResponse? = try {
                Log.d(this::class.simpleName, "(withTimeout) Waiting for ValidateCanSendMessageResponse")
                // take(1) ends the collection at the first match. firstOrNull gives null only if
                // the flow completes without a match, and a failed cast also gives null.
                withTimeout(timeout) {
                    val commands = sessionManager.commands
                    // The id is read once into a local, so the filter compares every response
                    // against the same value.
                    val id = operationId
                    commands.responseFlow
                        .flatMapConcat { it.asFlow() }
                        .filter { it.response is ValidateCanSendMessageResponse && it.operationId == id }
                        .onEach { Log.d(commands::class.simpleName, "Response received: $it") }
                        .take(1)
                        .firstOrNull()
                        ?.response as? ValidateCanSendMessageResponse
                }.also {
                    Log.d(this::class.simpleName, "(withTimeout) result: $it")
                }
            } catch (e: TimeoutCancellationException) {
                // The state changes before cleanup, so the operation is already marked TIMEOUT
                // when its commands are removed.
                updateState(Operation.State.TIMEOUT)
                if (!persistCommandsAfterTimeout) {
                    cleanup(sessionManager)
                }
                Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
                null
            }

            // A null response from timeout, a finished flow or a failed cast counts as a refusal,
            // just like canSend false or null. The result is then complete=false, accepted=false,
            // cancelled=true, and no message is sent.
            if (response?.canSend != true) {
                _result.value = Result(
                    complete = false,
                    accepted = false,
                    cancelled = true
                )
                return
            }
        }

        /**
         * Send message
         */
        delay(1_000)

        // Recipient and package may be null here, while the body is always set.
        val messagePayload = SendMessageRequest.MessagePayload(
            recipientId = recipientId,
            packageName = packageName,
            messageBody = message
        )

        val sendRequest = SendMessageRequest(
            originalMessageKey = originalMessageKey,
            message = messagePayload
        )
        sendRequest(sessionManager, request = sendRequest)

        // Wait for the matching response of this operation; null on timeout
        val response: SendMessageResponse? = try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for SendMessageResponse")
            withTimeout(timeout) {
                val commands = sessionManager.commands
                val id = operationId
                commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { it.response is SendMessageResponse && it.operationId == id }
                    .onEach { Log.d(commands::class.simpleName, "Response received: $it") }
                    .take(1)
                    .firstOrNull()
                    ?.response as? SendMessageResponse
            }.also {
                Log.d(this::class.simpleName, "(withTimeout) result: $it")
            }
        } catch (e: TimeoutCancellationException) {
            updateState(Operation.State.TIMEOUT)
            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
            null
        }

        // complete is true even after a timeout. In that case both flags are false, since a null
        // response fails both == true checks.
        _result.value = Result(
            complete = true,
            accepted = response?.messageSent == true,
            cancelled = response?.cancelled == true
        )
    }
}
