/*
 * Watches the monitor document stream for pending peer requests and acts on the commands queued
 * for each session. `pending` exposes the non-empty peer-request maps taken from documentsFlow.
 * The private pipeline built on it reads each session's commands and sends forget requests to an
 * ephemeral session manager and resume requests to PIN validation. Resume outcomes are reported
 * through the registered callbacks. launch() starts collection in a child supervisor scope of
 * parentScope and destroy() cancels it, and resume results are dropped while no callback is set.
 */
package co.lorratix.app.features.synchronization.monitor.domain.manager

import android.util.Log
import co.lorratix.app.features.authorization.domain.AuthResult
import co.lorratix.app.features.authorization.domain.AuthorizationRepository
import co.lorratix.app.features.authorization.domain.Credentials
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.monitor.domain.documents.SessionMeta
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ForgetSessionRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ResumeSessionRequest
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry

class PeerRequestsHandler(
    override val parentScope: CoroutineScope,
    private val monitorManager: MonitorManager,
    private val monitorDocumentHandler: MonitorDocumentHandler,
    private val secureDevicePreferences: SecureDevicePreferences,
    private val pinAuthorizationRepository: AuthorizationRepository?,
    private val ephemeralSessionManagerFactory: EphemeralSessionManagerFactory
) : IMonitorHandler {

    private var peerRequestCallbacks: IPeerRequestCallbacks? = null
    private var peerRequestJob: Job? = null

    /**
     * Null documents, null request maps and empty maps are all filtered out, so downstream only
     * sees maps with at least one session id key.
     */
    val pending: Flow<HashMap<String, SessionMeta>> = monitorDocumentHandler
        .documentsFlow
        .onStart { Log.d("PeerRequestsHandler", "Starting peer requests handler: $this") }
        .onCompletion { Log.d("PeerRequestsHandler", "Stopping peer requests handler: $this") }
        .map { monitorDocument -> monitorDocument?.peerRequests }
        .filterNotNull()
        .filterNot { requests -> requests.isEmpty() }
        .onCompletion { cause -> Log.d("PeerRequestsHandler", "completed with cause: $cause") }

    private val peerRequestsFlow = pending
        .onStart {
            Log.d(this::class.simpleName, "Starting peer requests handler: $this")
        }
        .onCompletion { cause ->
            Log.d(this::class.simpleName, "Stopping peer requests handler: $this")
            cause?.printStackTrace()
        }
        .onEach { requests ->
            // A failing entry is logged and the remaining entries are still processed
            requests.forEach { entry ->
                try {
                    val sessionId = entry.key
                    // Commands are looked up by session id in monitorManager; the SessionMeta
                    // values of the map are not read here.
                    val commands = monitorManager.peekSessionCommands(sessionId)
                    commands.forEach { command ->
                        Log.d(this@PeerRequestsHandler::class.simpleName, "Peer request command: $command")
                        // Request types other than forget and resume are ignored. A resume command
                        // with a null operationId throws at the non-null assertion, which the
                        // catch below logs, skipping that session's remaining commands.
                        when (val request = command.request) {
                            is ForgetSessionRequest -> handleForgetSessionRequest(sessionId)
                            is ResumeSessionRequest -> handleResumeSessionRequest(
                                sessionId, command.operationId!!, request
                            )
                            else -> Unit
                        }
                    }
                    Log.d(this@PeerRequestsHandler::class.simpleName, "Peer request: $entry")
                } catch (e: Exception) {
                    Log.e(this@PeerRequestsHandler::class.simpleName, "Failed to handle peer request", e)
                }
            }

            Log.d(this@PeerRequestsHandler::class.simpleName, "Finished processing requests")
        }
        .retry {
            Log.e(this@PeerRequestsHandler::class.simpleName, "Failed to handle peer requests", it)
            // Returning true makes every upstream exception resubscribe the pipeline, collecting
            // documentsFlow again from the start.
            true
        }
        .catch { e -> Log.e(this::class.simpleName, "Failed to handle peer requests", e) }

    private fun handleForgetSessionRequest(sessionId: String) {
        val activeSessionInformation = secureDevicePreferences.activeSessionInformation
        // The device's own active session is never forgotten; when no active session is stored the
        // comparison is false and the request proceeds.
        if (sessionId == activeSessionInformation?.sessionId) {
            return
        }

        // Runs on parentScope rather than the handler's job, so destroy() does not cancel work
        // already started; the session is deactivated before it is removed.
        parentScope.launch {
            ephemeralSessionManagerFactory.getInstance(sessionId) {
                it.deactivateSession()
                it.removeSession(sessionId)
            }
        }
    }

    private fun handleResumeSessionRequest(
        sessionId: String,
        operationId: String,
        request: ResumeSessionRequest
    ) {
        // Without a repository the request is only logged, and no callback fires for it.
        if (pinAuthorizationRepository == null) {
            Log.d(
                "PeerRequestsHandler",
                "Cannot handle resume session requests without an authorization repository"
            )
            return
        }

        parentScope.launch {
            val result = pinAuthorizationRepository
                .validateCredentials(Credentials(request.code))

            // The request counts as authorized when the result code is at or above that of
            // NOT_REQUIRED; with no callback set the result is discarded.
            peerRequestCallbacks?.onResumeRequest(
                sessionId,
                operationId,
                result.code >= AuthResult.NOT_REQUIRED.code
            )
        }
    }

    override fun launch() {
        Log.d("PeerRequestsHandler", "Starting peer requests handler: $this")
        // The SupervisorJob is a child of the parent's Job, so cancelling parentScope stops
        // collection while a failure here does not cancel the parent. A second launch() overwrites
        // peerRequestJob, and destroy() cancels only the latest job.
        peerRequestJob = peerRequestsFlow
            .launchIn(parentScope + SupervisorJob(parentScope.coroutineContext[Job])).also {
                it.invokeOnCompletion { throwable ->
                    Log.d("PeerRequestsHandler", "Stopping peer requests handler: $it")
                    throwable?.printStackTrace()
                }
            }
    }

    override fun destroy() {
        Log.d("PeerRequestsHandler", "Stopping peer requests handler: $this")
        peerRequestJob?.cancel()
    }

    /**
     * Replaces any earlier callbacks; the field is read each time a resume validation completes.
     */
    fun setCallbacks(callbacks: IPeerRequestCallbacks) {
        peerRequestCallbacks = callbacks
    }
}
