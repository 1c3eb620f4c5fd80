/*
 * Connects a session's document streams to its repository. eventFlow turns each filtered session
 * document into its list of events. Once launched, a cleanup job waits half a second after each
 * encrypted session document that carries events, then removes those events from the repository.
 * sendEvent stamps an event with the active session's sender uid, encrypts it with the receiver's
 * public key and adds it to the repository. Calling launch again cancels and replaces the running
 * cleanup job, and destroy cancels it; sendEvent does not need launch.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.events.EncryptedEvent
import co.lorratix.app.features.synchronization.session.documents.events.Event
import co.lorratix.app.features.synchronization.session.repository.SessionRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SessionEventHandler(
    override val parentScope: CoroutineScope,
    private val sessionManager: SessionManager,
    private val sessionRepository: SessionRepository,
    private val sessionDocumentHandler: SessionDocumentHandler
) : ISessionHandler {

    // Flow of events coming inside session document
    val eventFlow: Flow<List<Event>> = sessionDocumentHandler.filteredSessionDocumentFlow
        .filterNotNull()
        .map {
            Log.d(this::class.simpleName, "SessionDocumentFlow received events: ${it.events}")
            // A document with null events maps to an empty list, so collectors always get a list.
            it.events ?: emptyList()
        }

    /**
     * Job for cleaning up session events
     * This removes the events of each received encrypted session document
     */
    private var cleanupJob: Job? = null

    // Flow for handling session events
    private val sessionEventCleanupFlow = sessionDocumentHandler.filteredEncryptedSessionDocumentFlow
        .filterNotNull()
        .onEach {
            // Null and empty event lists both skip the delay and the removal.
            if (it.events != null && it.events?.isEmpty() == false) {
                Log.d(this::class.simpleName, "Removing session events")
                // The delay and the removals all run inside onEach, so the next encrypted document
                // is handled only after these finish.
                delay(500)
                // Remove session events
                it.events?.forEach { event ->
                    sessionRepository.removeSessionEventSuspend(event)
                }
            }
        }

    override fun launch() {
        Log.d(this::class.simpleName, "Starting session event handler: ${this@SessionEventHandler}")

        // Cleanup job
        cleanupJob?.cancel()
        // The launched job's parent is a new SupervisorJob rather than the scope's own job, so a
        // failure in this flow is not passed on to parentScope's job.
        cleanupJob = sessionEventCleanupFlow.launchIn(parentScope + SupervisorJob())
            .apply {
                invokeOnCompletion {
                    // Cancellation from launch or destroy ends the job with a
                    // CancellationException, which is not logged; only real failures are.
                    if (it != null && it !is CancellationException) {
                        Log.e(this::class.simpleName, "Session event cleanup job failed", it)
                    }
                }
            }
    }

    override fun destroy() {
        Log.d(this::class.simpleName, "Stopping session event handler: ${this@SessionEventHandler}")

        // Cancel cleanup job
        cleanupJob?.cancel()
    }

    fun sendEvent(event: Event) {
        Log.d(this::class.simpleName, "Sending event: $event in IO scope")
        parentScope.launch {
            Log.d(this::class.simpleName, "Sending event: $event")
            // first() takes only the current session information, once per call, and does not wait
            // for later updates.
            val sessionInformation = sessionManager.deviceActiveSessionInformation.first()

            if (sessionInformation == null) {
                Log.e(this::class.simpleName, "Session information is null")
                return@launch
            }
            Log.d(this::class.simpleName, "Sending event: $event")

            // Receiver must have public key saved to encrypt the event
            if (sessionInformation.receiver.publicKey == null) {
                Log.e(this::class.simpleName, "Sender has no public key")
                return@launch
            }

            // Set senderUid to event
            val eventWithSenderUid =
                event.copy(senderUID = sessionInformation.sender.uid)

            // Add encrypted event to the session
            val encryptedEvent = EncryptedEvent.fromEvent(
                eventWithSenderUid,
                sessionInformation.receiver.publicKey
            )
            // This runs in the launched coroutine, so the caller returns at once and is not told
            // whether the event was stored.
            sessionRepository.addSessionEventSuspend(encryptedEvent)
        }
    }
}
