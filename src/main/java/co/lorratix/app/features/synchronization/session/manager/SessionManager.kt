package co.lorratix.app.features.synchronization.session.manager

import android.util.Log
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SharedState
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SharedStateResponse
import co.lorratix.app.features.synchronization.session.operation.Coordinator
import co.lorratix.app.features.synchronization.session.operation.DeleteNoteOperation
import co.lorratix.app.features.synchronization.session.operation.DisconnectSessionOperation
import co.lorratix.app.features.synchronization.session.operation.ForgetSessionOperation
import co.lorratix.app.features.synchronization.session.operation.Operation
import co.lorratix.app.features.synchronization.session.operation.RequestContactsOperation
import co.lorratix.app.features.synchronization.session.operation.RequestSharedStateOperation
import co.lorratix.app.features.synchronization.session.operation.SendCancelLocationShareOperation
import co.lorratix.app.features.synchronization.session.operation.SendDriverStatusOperation
import co.lorratix.app.features.synchronization.session.operation.SendEtaOperation
import co.lorratix.app.features.synchronization.session.operation.SendLocationOperation
import co.lorratix.app.features.synchronization.session.operation.SendMessageOperation
import co.lorratix.app.features.synchronization.session.operation.SendNoteOperation
import co.lorratix.app.features.synchronization.session.operation.SendReminderOperation
import co.lorratix.app.features.synchronization.session.repository.SessionRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Clock

// SessionManager orchestrates a synchronization session,
// being responsible for managing the session state
// and routing operations between callers and the session handlers.
// Handlers:
//   SessionDocumentHandler, SessionEventHandler, SessionCommandHandler live for the whole session manager lifetime.
//   They span and survive connected and disconnected session states, meaning that even while no active session is established.
open class SessionManager(
    internal val secureDevicePreferences: SecureDevicePreferences,
    protected val sessionRepository: SessionRepository,
    private val authRepository: AuthRepository,
    internal val isEphemeral: Boolean = false,
) {
    var heartbeatMonitor: HeartbeatMonitor? = null

    /**
     * Plain IO scope. The two lifecycle jobs below run under their own SupervisorJob, which is not
     * a child of this scope's Job, so cancelling this scope does not stop them; destroy cancels
     * them by reference.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    internal val coordinator = Coordinator(this)

    /**
     * Shared with SessionDocumentHandler. It starts false and only destroy sets it to true, which
     * tells the handler to stop snapshot updates.
     */
    private var stopDocumentSnapshotUpdates: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Provide the current active session information.
    internal val deviceActiveSessionInformation =
        secureDevicePreferences.activeSessionInformationFlow
            .onEach { sessionInformation ->
                Log.d(
                    this::class.simpleName,
                    "Setting the active session id: ${sessionInformation?.sessionId}",
                )
                // The repository document id follows the stored active session only while this
                // flow is collected. That happens in activeSessionInformationJob and in each
                // first() call made by setupSession and removeSession.
                sessionRepository.documentId = sessionInformation?.sessionId
            }

    // We use this flag to check whether the current session has become not active.
    // This is different from the current session information in that it goes to null
    // as soon we clean up the current session which would make it hard
    // to keep down track of this behavior.
    private val _sessionIsActive = MutableStateFlow(false)
    val sessionIsActive = _sessionIsActive.asStateFlow()

    /**
     * The epoch millis timestamp of when the current LFMH session was started.
     * Null if no session is active.
     */
    private val _currentSessionStart = MutableStateFlow<Long?>(null)
    val currentSessionStart = _currentSessionStart.asStateFlow()

    // Handlers
    private var documentHandler: SessionDocumentHandler
    var events: SessionEventHandler
    var commands: SessionCommandHandler

    // Lifecycle tracking
    private var activeSessionInformationJob: Job? = null
    private var activeSessionJob: Job? = null

    init {

        authRepository
            .signInAnonymously()
            .addOnSuccessListener {
                // Re-applies the stored active session id once anonymous sign-in succeeds. The
                // listener runs asynchronously, so it may fire after init has finished.
                sessionRepository.documentId = secureDevicePreferences.activeSessionId
            }

        // Immediately on initialization, check for the active session id
        // and set is on the session repository.
        Log.d(
            this::class.simpleName,
            "Setting the active session id right from the initialization: ${secureDevicePreferences.activeSessionId}",
        )

        // We can initialize the session document handler with the active session id set in the session store.
        documentHandler =
            SessionDocumentHandler(
                scope,
                sessionRepository,
                secureDevicePreferences,
                stopDocumentSnapshotUpdates,
            )

        // ... the same with handlers.
        events = SessionEventHandler(scope, this, sessionRepository, documentHandler)
        // Both handlers take the same documentHandler, so it must be built first.
        commands = SessionCommandHandler(scope, this, sessionRepository, documentHandler)

        events.launch()
        commands.launch()

        // A job that internally keeps track of the active session id.
        activeSessionInformationJob?.cancel()

        activeSessionInformationJob =
            deviceActiveSessionInformation.launchIn(scope + SupervisorJob()).also { job ->
                job.invokeOnCompletion { e ->
                    if (e != null && e !is CancellationException) {
                        // On the JVM, coroutine cancellation is
                        // java.util.concurrent.CancellationException, so a normal cancel from
                        // destroy is not logged as an error.
                        Log.e(job::class.simpleName, "Device active session information flow failed: $e")
                    }
                }
            }

        // Active session job only listens to emissions from the filtered snapshot
        // flow in SessionDocumentHandler.
        // Any document deletion symbolizes session end for us.
        activeSessionJob?.cancel()

        activeSessionJob =
            documentHandler.filteredSessionDocumentFlow
                .onEach { document ->
                    val isActive = document != null
                    Log.d("SessionManager", "Session active state changed to: $isActive")
                    // A null document, whether filtered out or deleted, marks the session
                    // inactive.
                    _sessionIsActive.value = isActive

                    if (!isEphemeral) {
                        if (isActive) {
                            // Only the first active emission sets the start time. Later document
                            // updates for the same session keep it until an inactive emission
                            // resets it. Ephemeral managers never set it, so it stays null.
                            if (_currentSessionStart.value == null) {
                                _currentSessionStart.value = Clock.System.now().toEpochMilliseconds()
                                Log.d("SessionManager", "LFMH session start time state changed to: ${_currentSessionStart.value}")
                            }
                        } else {
                            _currentSessionStart.value = null
                            Log.d("SessionManager", "LFMH session start time reset to null")
                        }
                    }
                }.launchIn(scope + SupervisorJob())
    }

    /**
     * Perform any [Operation] that is then awaited on the caller thread.
     * Perform each call to this function on an appropriate CoroutineScope
     * to allow it to be cancellable!
     */
    internal suspend fun performOperation(operation: Operation): Operation.Result {
        // Waits for the first terminal state (COMPLETED, CANCELLED, FAILED or TIMEOUT) and ignores
        // intermediate states. Upstream exceptions are turned into FAILED, so they end the wait
        // instead of reaching the caller. The result is null if the flow ends without any terminal
        // state.
        val result =
            coordinator
                .perform(operation)
                .onEach { state ->
                    when (state) {
                        Operation.State.COMPLETED, Operation.State.CANCELLED, Operation.State.FAILED, Operation.State.TIMEOUT -> {
                            Log.d(
                                "SessionManager#performOperation",
                                "${operation::class.simpleName} completed with state: $state",
                            )
                        }
                        else -> {
                            Log.d("SessionManager#performOperation", "${operation::class.simpleName} operation state: $state")

                        }
                    }
                }
                .catch { e ->
                    Log.e(
                        "SessionManager#performOperation",
                        "${operation::class.simpleName} failed with exception: $e",
                    )
                    emit(Operation.State.FAILED)
                }
                .firstOrNull { state ->
                    state == Operation.State.COMPLETED ||
                        state == Operation.State.CANCELLED ||
                        state == Operation.State.FAILED ||
                        state == Operation.State.TIMEOUT
                }

        // A terminal state alone is not enough. The value comes from operation.result, and a null
        // there also yields the failure result.
        if (result != null) {
            Log.d(
                "SessionManager#performOperation",
                "${operation::class.simpleName} returning: accepted=${operation.result.value?.accepted}",
            )
            val value = operation.result.value
            if (value != null) {
                return value
            }
        }
        Log.d("SessionManager#performOperation", "${operation::class.simpleName} returning failure result")

        // Both flags are false, so callers reading complete or accepted see failure.
        return Operation.Result(false, false)
    }

    /**
     * Cancels the running operation of the [Coordinator].
     * Use to free up resources and to avoid a long-running operation to block others.
     */
    fun cancelOperation(operationClass: Class<out Operation>) {
        coordinator.cancel(operationClass)
    }

    /**
     * Suspend the caller until there is an active session.
     *
     */
    suspend fun waitForSession() {
        // sessionIsActive is a StateFlow, so this returns at once if a session is already active.
        // Otherwise it suspends until one becomes active, with no timeout.
        sessionIsActive.first { it }
    }

    /*
     * Forgetting a session performs a [ForgetSessionOperation] for the given session
     * and removes the session locally afterwards.
     */
    suspend fun forgetSession(sessionId: String?): Operation.Result {
        // Based on the session identifier we get from outside,
        // change the session document id in SessionStore.
        setupSession(sessionId)

        // Perform operation
        val result = performOperation(ForgetSessionOperation())

        // The session is removed whether or not the operation completed.
        if (result.complete) {
            // If complete, remove it entirely.
            removeSession()
        } else {
            // In any case.
            // Remove the session. Complete or not.
            removeSession()
        }

        // The removeSession call passes no id, so it resolves the session through the
        // active-session fallback. The result is returned unchanged.
        return result
    }

    /*
     * Disconnecting a session performs a [DisconnectSessionOperation] and deactivates
     * the session afterwards, so that it can be activated again later.
     */
    suspend fun disconnectSession(timeoutOverride: Long = 5000L): Operation.Result {
        Log.d(this::class.simpleName, "Disconnect session triggered")

        try {
            // The timeout defaults to 5000. deactivateSession runs only if performOperation
            // returns normally. If it throws, the session stays active and a failure result is
            // returned.
            val result = performOperation(DisconnectSessionOperation(timeoutOverride))

            Log.d(this::class.simpleName, "Disconnect session result: $result")

            // Deactivate session
            deactivateSession()

            return result
        } catch (e: Exception) {
            Log.e(this::class.simpleName, "Disconnect session failed: $e")
        }

        return Operation.Result(false, false)
    }

    /*
     * Establish a session.
     *
     * Sets up the session and, if it is known on this device, marks it as established
     * and saves it as the active session. Otherwise the session is deactivated.
     *
     * @param sessionId The unique session identifier.
     */
    open suspend fun establishSession(sessionId: String?) {
        // Based on the session identifier we get from outside,
        // change the document id for the session document repository in SessionStore.
        setupSession(sessionId)

        // Also covers a null sessionId. setupSession has already stored an active session id at
        // this point, and deactivateSession clears it again.
        if (secureDevicePreferences.sessions[sessionId] == null) {
            Log.w(this::class.simpleName, "Could not establish session. Session id was null")
            deactivateSession()
            return
        }

        // The documentId here was just set by setupSession.
        secureDevicePreferences.sessionEstablished = true

        // We can even save the general active session identifier
        // as soon as we establish the session.
        secureDevicePreferences.activeSessionId = sessionId
    }

    /*
     * Remove a session for this device/identifier.
     * Falls back to the active session when no session matches the identifier.
     *
     * @return True if the session document was successfully updated, false otherwise.
     */
    suspend fun removeSession(sessionId: String? = null): Boolean {
        // An unknown or null id falls back to the active session. The repository is pointed at
        // that session before participants are edited.
        val session = secureDevicePreferences.sessions[sessionId] ?: deviceActiveSessionInformation.first()
        sessionRepository.documentId = session?.sessionId

        if (session == null) {
            Log.e(this::class.simpleName, "Could not remove session. Session id was null")
            return false
        }

        // Returns before any local cleanup, so the session stays in secureDevicePreferences.
        if (session.sender.uid == null) {
            Log.e(
                this::class.simpleName,
                "Session sender UID is already null so we probably triggered this remove command oruselves",
            )
            return false
        }

        Log.d(
            this::class.simpleName,
            "Removing session UID from participants.",
        )

        val result =
            sessionRepository.removeUIDFromParticipantsSuspend(
                session.sender.uid,
            )

        if (result.isSuccess) {
            Log.d(this::class.simpleName, "Document updated. Removing session.")
        } else {
            Log.e(this::class.simpleName, "Document not updated. Will remove session either way")
        }

        // Local removal happens even if the remote update failed. The return value reflects only
        // the remote update.
        secureDevicePreferences.removeSession(session.sessionId)

        _sessionIsActive.value = false

        return result.isSuccess
    }

    /**
     * Sending a reply to a message received from the user.
     *
     */
    suspend fun sendReply(originalMessageKey: String?, message: String): Boolean {
        val result =
            performOperation(
                SendMessageOperation(originalMessageKey, null, null, message),
            )
        return result.accepted
    }

    /**
     * Send a request for the shared state of the current connected session.
     * {@see SharedState.kt}
     */
    suspend fun sendSharedStateRequest(): RequestSharedStateOperation.SharedStateResult? {
        // A failed operation returns a plain Operation.Result, which this safe cast turns into
        // null.
        return performOperation(RequestSharedStateOperation()) as? RequestSharedStateOperation.SharedStateResult
    }

    /**
     * Sends a [SharedStateResponse] to the server.
     *
     */
    suspend fun deliverSharedState(
        operationId: String? = null,
        flagsIdentifier: String?,
        latitude: Double? = null,
        longitude: Double? = null,
        location: String? = null,
        hasLocationPermission: Boolean,
    ): Boolean {
        Log.d("SessionManager", "Delivering shared state: $flagsIdentifier, $latitude, $longitude, $location, $hasLocationPermission")
        val state =
            SharedState(
                flagsIdentifier = flagsIdentifier,
                latitude = latitude,
                longitude = longitude,
                location = location,
                hasLocationPermission = hasLocationPermission,
            )
        val data = SharedStateResponse(sharedState = state)

        // This bypasses the Coordinator and writes a command directly. operationId links the
        // response to the request it answers.
        return commands.sendSuspend(
            Command(
                operationId = operationId,
                response = data,
            ),
        )
    }

    /**
     * Send a request to get a list of required contacts.
     */
    suspend fun sendContactsRequest(
        search: List<String>,
        onlyVip: Boolean,
    ): RequestContactsOperation.ContactsResult {
        // The plain failure Result from performOperation becomes an unsuccessful ContactsResult.
        return performOperation(RequestContactsOperation(search, onlyVip)) as? RequestContactsOperation.ContactsResult
            ?: RequestContactsOperation.ContactsResult(emptyList(), false, false)
    }

    /**
     * Send a new ETA share to apps/users using the Lorratix app.
     */
    suspend fun sendEta(
        isShare: Boolean,
        phoneNumber: String,
        eta: String,
    ): Boolean {
        val result =
            performOperation(
                SendEtaOperation(isShare, phoneNumber, eta),
            )
        return result.accepted
    }

    /**
     * Send a new location share to apps/users using the Lorratix app.
     */
    suspend fun sendLocation(
        isShare: Boolean,
        phoneNumber: String,
        latitude: Double?,
        longitude: Double?,
        expiry: Int?,
    ): Boolean {
        val result =
            performOperation(
                SendLocationOperation(isShare, phoneNumber, latitude, longitude, expiry),
            )
        return result.accepted
    }

    /**
     * Send a new driver status share to apps/users using the Lorratix app.
     */
    suspend fun sendDriverStatus(
        isShare: Boolean,
        phoneNumber: String,
        status: String?,
    ): Boolean {
        val result =
            performOperation(
                SendDriverStatusOperation(isShare, phoneNumber, status),
            )
        return result.accepted
    }

    /**
     * Cancel a existing outgoing location share. The [key] is the key of the operation that started the location share.
     */
    suspend fun sendCancelLocationShare(key: String): Boolean {
        val result =
            performOperation(
                SendCancelLocationShareOperation(key),
            )
        return result.accepted
    }

    /**
     * Send a new note to the connected Lorratix app.
     */
    suspend fun sendNote(noteText: String): Boolean {
        val result =
            performOperation(
                SendNoteOperation(noteText),
            )
        return result.accepted
    }

    /**
     * Set a new reminder that will be delivered to the connected Lorratix app.
     */
    suspend fun sendReminder(text: String, expiryTimestamp: Long): Boolean {
        val result =
            performOperation(
                SendReminderOperation(text, expiryTimestamp),
            )
        return result.accepted
    }

    /**
     * Deletes a note from the connected Lorratix app.
     */
    suspend fun deleteNote(noteId: Long): Boolean {
        val result =
            performOperation(
                DeleteNoteOperation(noteId),
            )
        return result.accepted
    }

    /**
     * Internal method to deactivate a session at the manager level.
     * Clears the active session id and marks the session as inactive.
     */
    fun deactivateSession() {
        // The session stays in secureDevicePreferences.sessions, so establishSession can activate
        // it again later.
        secureDevicePreferences.activeSessionId = null
        _sessionIsActive.value = false
    }

    /**
     * Utility to centralize setup of the session. This goes through the
     * process of setting session document identifier for the SessionStore and saving
     * it as the active session id in the local store.
     */
    protected suspend fun setupSession(sessionId: String?) {
        // Same fallback as removeSession. Collecting via first() also runs the onEach above, which
        // sets the document id before this line sets it again.
        val session = secureDevicePreferences.sessions[sessionId] ?: deviceActiveSessionInformation.first()
        sessionRepository.documentId = session?.sessionId
        // Whatever session was resolved, possibly none, becomes the stored active session id.
        secureDevicePreferences.activeSessionId = session?.sessionId
    }

    /**
     * Remove the commands associated with an operation we have performed.
     */
    suspend fun cleanupOperation(operationId: String?): Int {
        // Returns the count reported by the repository for the removed commands.
        return sessionRepository.removeSessionCommandsByOperationIdsSuspend(operationId) ?: 0
    }

    /**
     * Destroy the session manager and clean up all resources.
     */
    fun destroy() {
        Log.d(this::class.simpleName, "Destroying session manager: $this")
        activeSessionInformationJob?.cancel()
        activeSessionJob?.cancel()
        // The lifecycle jobs are cancelled first, then snapshot updates are signalled to stop,
        // then the handlers are destroyed. Cancelling the scope last stops whatever the handlers
        // launched on it.
        stopDocumentSnapshotUpdates.value = true
        documentHandler.destroy()
        events.destroy()
        commands.destroy()
        scope.cancel()
    }
}
