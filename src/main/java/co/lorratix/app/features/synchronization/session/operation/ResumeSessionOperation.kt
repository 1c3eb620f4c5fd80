/*
 * Runs one resume-session exchange over the session's command channel, either as the side that
 * asks or the side that answers. perform picks the role from isResponse, which is true by default
 * when an operationId is passed in. The requester sends a ResumeSessionRequest, waits up to the
 * timeout for a ResumeSessionResponse with the same operationId, and records the outcome in
 * _result. The responder sends one response built from isSuccess.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.requests.ResumeSessionRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.ResumeSessionResponse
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

class ResumeSessionOperation(
    val code: String? = null,
    operationId: String? = null,
    private val isResponse: Boolean = operationId != null,
    private val isSuccess: Boolean? = null,
) :
    Operation(timeout = 30 * 1000, overrideOperationId = operationId) {
    override suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager) {
        if (!isResponse) {
            performAsRequester(sessionManager)
        } else {
            performAsResponder(sessionManager)
        }
    }

    private suspend fun performAsRequester(sessionManager: SessionManager) {
        val request = ResumeSessionRequest(code = code)
        sendRequest(sessionManager, request)
        var responseResult: ResumeSessionResponse? = null
        try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for ResumeSessionResponse")
            // A timeout throws and is caught below, so responseResult stays null in that case.
            responseResult = withTimeout(timeout) {
                waitForResponse(sessionManager, this@ResumeSessionOperation)
            }
            Log.d(this::class.simpleName, "(withTimeout) result: $responseResult")
        } catch (ex: TimeoutCancellationException) {
            updateState(State.TIMEOUT)
            // Commands are cleaned up on timeout only when persistCommandsAfterTimeout is false.
            if (!this.persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${ex.message}")
        }
        Log.d("ResumeSessionOperation", "Resume operation status = ${state.value}")
        val timedOut = state.value == State.TIMEOUT
        // A missing, cancelled or rejected response counts as failure. For example, accepted true
        // and cancelled false give Result(true, true, false, timedOut).
        if (responseResult == null || responseResult.cancelled || !responseResult.accepted) {
            _result.value =
                Result(false, false, true, timedOut)
        } else {
            _result.value =
                Result(true, true, false, timedOut)
        }
    }

    private suspend fun performAsResponder(sessionManager: SessionManager) {
        // Without isSuccess, nothing is sent and _result is left unchanged.
        if (isSuccess == null) {
            Log.d(
                "ResumeSessionOperation",
                "Must provide a success status when responding to a resume session request"
            )
            return
        }
        val response = ResumeSessionResponse(isSuccess)
        sendResponse(sessionManager, response)
        _result.value = Result(true, isSuccess, false)
    }

    private suspend fun waitForResponse(
        sessionManager: SessionManager,
        operation: Operation
    ): ResumeSessionResponse? {
        val responses = sessionManager.commands
        // Each emitted command is flattened into its responses, and only a ResumeSessionResponse
        // for this operation's id is kept. take(1) stops collecting at the first match, and the
        // result is null if the flow ends first.
        return responses.responseFlow
            .flatMapConcat { command -> command.asFlow() }
            .filter { response ->
                response.response is ResumeSessionResponse && response.operationId == operation.operationId
            }.onEach {
                Log.d(responses::class.simpleName, "Response received: $it")
            }.take(1).firstOrNull()?.response as? ResumeSessionResponse
    }
}
