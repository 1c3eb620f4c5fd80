/*
 * Starts the monitor side as soon as it is constructed: it requests an anonymous sign-in, then
 * builds and launches a document handler and a peer-request handler. Both handlers share one
 * IO-dispatcher scope, and the peer-request handler also receives this manager and the document
 * handler. Callers can peek at a session's pending commands and register callbacks for peer
 * requests.
 */
package co.lorratix.app.features.synchronization.monitor.domain.manager

import android.app.Application
import android.util.Log

import co.lorratix.app.features.authorization.domain.AuthorizationRepository
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeout

class MonitorManager(
    private val application: Application,
    private val secureDevicePreferences: SecureDevicePreferences,
    private val monitorRepository: MonitorRepository,
    private val authRepository: AuthRepository,
    private val pinAuthorizationRepository: AuthorizationRepository?,
    private val ephemeralSessionManagerFactory: EphemeralSessionManagerFactory,
) {
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var documentHandler: MonitorDocumentHandler
    lateinit var peerRequests: PeerRequestsHandler
    init {
        // This listener runs later, so the handlers below launch before documentId is assigned,
        // and it is set only if sign-in succeeds.
        authRepository.signInAnonymously().addOnSuccessListener {
            monitorRepository.documentId = authRepository.uid
        }
        documentHandler = MonitorDocumentHandler(
            scope,
            monitorRepository
        )
        documentHandler.launch()

        // Built after documentHandler, since it takes that instance.
        peerRequests = PeerRequestsHandler(
            scope,
            this,
            documentHandler,
            secureDevicePreferences,
            pinAuthorizationRepository,
            ephemeralSessionManagerFactory
        )
        peerRequests.launch()
    }

    /**
     * Returns the first batch of commands a session emits within five seconds, or an empty list on
     * timeout, on an empty flow or on any other error.
     */
    suspend fun peekSessionCommands(sessionId: String): List<Command> {
        try {
            val commands = mutableListOf<Command>()
            // The block appends to commands, so the result holds only what the block added before
            // getInstance returned.
            ephemeralSessionManagerFactory.getInstance(sessionId) {
                Log.d(this::class.simpleName, "Peeking session. Waiting for commands: $sessionId")
                val receivedCommands = try {
                    // Waits at most 5000 ms; a flow that ends without emitting gives an empty
                    // list.
                    withTimeout(5000) {
                        it.commands.requestFlow.firstOrNull() ?: listOf()
                    }
                } catch (e: TimeoutCancellationException) {
                    listOf()
                } finally {
                    // Destroys the peeked session whether commands arrived, the wait timed out or
                    // the collection failed.
                    it.destroy()
                }
                Log.d(this::class.simpleName, "Peeking session. Received commands: $receivedCommands")
                commands.addAll(receivedCommands)
            }
            return commands
        }
        catch (e: CancellationException) {
            throw e
        }
        catch (e: Exception) {
            Log.e(this::class.simpleName, "Error peeking session commands: $e")
            e.printStackTrace()
            return emptyList()
        }
    }

    fun setPeerRequestCallbacks(callbacks: IPeerRequestCallbacks) {
        peerRequests.setCallbacks(callbacks)
    }
}
