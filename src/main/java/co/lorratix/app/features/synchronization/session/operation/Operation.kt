/*
 * Runs one session operation as a coroutine job, exchanging commands through a SessionManager that
 * all carry this operation's id, and reports progress through the state and result flows. run sets
 * PENDING, launches the subclass's perform in the given scope and suspends until that job ends;
 * how perform ends decides the final state. Inside perform, subclasses send with sendRequest or
 * sendResponse and wait with waitForResponse or waitForRequest. Each of these is bounded by
 * timeout; on expiry it sets TIMEOUT, removes the operation's commands unless
 * persistCommandsAfterTimeout is set, and returns null.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.IRPCRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.IRPCResponse
import co.lorratix.app.features.synchronization.session.manager.SessionManager

import java.util.UUID

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

abstract class Operation(val timeout: Long = 3000L, val maxRetries: Int = 3, val persistCommandsAfterTimeout: Boolean = false, overrideOperationId: String? = null) {
    class CommunicationException(message: String) : Exception(message)

    class RetriesExhaustedException(message: String) : Exception(message)

    /**
     * Negative codes are the unsuccessful end states. run compares codes so that, for example,
     * TIMEOUT (-3) set by a wait inside perform is not overwritten by COMPLETED when perform then
     * returns normally.
     */
    enum class State(val code: Int) {
        IDLE(0),
        PENDING(1),
        RETRYING(2),
        COMPLETED(3),
        CANCELLED(-1),
        FAILED(-2),
        TIMEOUT(-3),
    }

    open class Result(val complete: Boolean = false, val accepted: Boolean = false, val cancelled: Boolean = false, val timedOut: Boolean = false)

    private var retryCount: Int = 0
    private var startedAt: Long? = null
    private var job: Job? = null

    protected val _result = MutableStateFlow(Result())
    val result = _result.asStateFlow()

    /**
     * The same id tags every Command sent, matches incoming responses and requests, and selects
     * what cleanup removes.
     */
    val operationId = overrideOperationId ?: UUID.randomUUID().toString()

    protected var _state = MutableStateFlow(State.IDLE)
    var state = _state.asStateFlow()

    fun updateState(state: State) {
        _state.value = state
    }

    open fun cancel() {
        job?.cancel()
    }

    suspend fun run(scope: CoroutineScope, sessionManager: SessionManager) {
        startedAt = System.currentTimeMillis()
        _state.value = State.PENDING

        job = scope.launch {
            try {
                perform(scope, sessionManager)

                // Only codes above -1 (IDLE, PENDING, RETRYING, COMPLETED) become COMPLETED;
                // CANCELLED, FAILED and TIMEOUT set during perform are kept.
                if (_state.value.code > State.CANCELLED.code) {
                    _state.value = State.COMPLETED
                }
            } catch (e: CommunicationException) {
                Log.e(this::class.simpleName, "Exception: " + e.message)
                Log.w(this::class.simpleName, "Retries exhausted: $retryCount")
                _state.value = State.TIMEOUT

                if (!persistCommandsAfterTimeout) {
                    cleanup(sessionManager)
                }
            } catch (e: CancellationException) {
                // Rethrown so the job ends cancelled and the completion handler records CANCELLED
                // instead of FAILED.
                throw e
            } catch (e: Exception) {
                Log.e(this::class.simpleName, "Exception: " + e.message)

                _state.value = State.FAILED
            }
        }.apply {
            // The handler receives a non-null exception when the job was cancelled, through
            // cancel() or the scope, or failed with something the catches did not absorb.
            invokeOnCompletion { exception ->
                if (exception != null) {
                    Log.e(this::class.simpleName, "Exception: " + exception.message)
                    _state.value = if (exception is CancellationException) State.CANCELLED else State.FAILED
                }
            }
        }

        // Joining makes run return only after the final state is set, so callers can read it right
        // afterwards.
        job?.join()
    }

    suspend fun cleanup(sessionManager: SessionManager): Int {
        Log.d(this::class.simpleName, "Cleaning up operation: " + operationId)
        // Returns the count that the session manager reports for this operation id.
        return sessionManager.cleanupOperation(operationId)
    }

    abstract suspend fun perform(scope: CoroutineScope, sessionManager: SessionManager)

    @Throws(CommunicationException::class)
    protected suspend fun sendCommand(sessionManager: SessionManager, command: Command): Boolean {
        val result = sessionManager.commands.sendSuspend(command)

        if (!result) {
            throw CommunicationException("There was a problem sending the command")
        }

        return true
    }

    /**
     * Returns true when sent, or null when the send outlasts timeout; a failed send throws
     * CommunicationException.
     */
    protected suspend fun sendRequest(sessionManager: SessionManager, request: IRPCRequest): Boolean? {
        val command = Command(operationId = operationId, request = request)

        return withTimeout<Boolean>(sessionManager) {
            sendCommand(sessionManager, command)
        }
    }

    protected suspend fun sendResponse(sessionManager: SessionManager, response: IRPCResponse): Boolean? {
        val command = Command(operationId = operationId, response = response)

        return withTimeout<Boolean>(sessionManager) {
            sendCommand(sessionManager, command)
        }
    }

    // Runs the block within the operation timeout; returns null when it times out.
    suspend inline fun <reified T> withTimeout(sessionManager: SessionManager, crossinline block: suspend () -> T): T? {
        var result: T?

        try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for " + T::class.java.simpleName)
            // timeout is in milliseconds, so the default of 3000 allows three seconds.
            result = kotlinx.coroutines.withTimeout(timeout) {
                block()
            }
            Log.d(this::class.simpleName, "(withTimeout) result: $result")
        } catch (e: TimeoutCancellationException) {
            updateState(State.TIMEOUT)

            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }

            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")

            result = null
        }

        return result
    }

    suspend inline fun <reified T> waitForResponse(sessionManager: SessionManager): T? {
        return withTimeout(sessionManager) {
            // The payload of the first command that arrives is cast to T. Null means a timeout, a
            // missing payload or one of a different type; only a timeout also sets TIMEOUT.
            sessionManager.commands.waitForResponse<T>(operationId).firstOrNull()?.response as? T
        }
    }

    suspend inline fun <reified T> waitForRequest(sessionManager: SessionManager): T? {
        return withTimeout(sessionManager) {
            sessionManager.commands.waitForRequest<T>(operationId).firstOrNull()?.request as? T
        }
    }
}
