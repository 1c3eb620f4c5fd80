/*
 * Turns the stream of session documents into command traffic, and sends encrypted commands back
 * through the repository. Each document update from sessionDocumentHandler becomes a command list
 * in commandFlow. requestFlow and responseFlow split that list by whether a command carries a
 * request or a response. The typed flows pick one command kind out of each list, and
 * waitForResponse and waitForRequest match a single command by operationId. launch() starts three
 * collectors: one deletes received commands, and the other two answer forget-session and
 * disconnect requests. destroy() cancels those collectors, and a later launch() cancels any
 * earlier jobs before starting new ones.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.EncryptedCommand
import co.lorratix.app.features.synchronization.session.documents.commands.requests.DeleteNoteRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.DisconnectRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ForgetSessionRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ReadNotificationsMessagesRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.RequestContactsRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendCancelLocationShareRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendDriverStatusRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendETARequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendLocationRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendMessageRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendNoteRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SharedStateRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ValidateCanSendMessageRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.DisconnectConfirmationResponse
import co.lorratix.app.features.synchronization.session.documents.commands.responses.ForgetSessionConfirmationResponse
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SharedStateResponse
import co.lorratix.app.features.synchronization.session.repository.SessionRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * sessionManager supplies the active session information that sendSuspend reads, and the
 * commands.sendSuspend target that the confirmation replies go through.
 */
class SessionCommandHandler(
    override val parentScope: CoroutineScope,
    internal val sessionManager: SessionManager,
    internal val sessionRepository: SessionRepository,
    private val sessionDocumentHandler: SessionDocumentHandler
) : ISessionHandler {

    /**
     * Jobs of the collectors started by launch(), kept so that a repeated launch() or destroy()
     * can cancel them; all three are null until launch() first runs.
     */
    private var forgetSessionJob: Job? = null
    private var disconnectJob: Job? = null
    private var cleanupJob: Job? = null


    /**
     * Flattens each response list into single commands and emits the first one whose operationId
     * matches and whose response is a T, then completes. Reified T is what allows the runtime
     * is-check. For example, waitForResponse<SharedStateResponse>("op-1") fed [Command(op-1,
     * SharedStateResponse)] emits that command and stops. Nothing happens until the caller
     * collects it, and it stays open until a match arrives or upstream ends.
     */
    inline fun <reified T> waitForResponse(operationId: String): Flow<Command> {
        return responseFlow
            .flatMapConcat { responses ->
                responses.orEmpty().asFlow()
            }.filter { command -> command.operationId == operationId && command.response is T }
            .onEach { command ->
                Log.d(this::class.simpleName, "Wait for response received: $command")
            }.take(1)
    }

    /**
     * Same matching as waitForResponse, but over requestFlow and on the request's type.
     */
    inline fun <reified T> waitForRequest(operationId: String): Flow<Command> {
        return requestFlow
            .flatMapConcat { requests ->
                requests.orEmpty().asFlow()
            }.filter { command -> command.operationId == operationId && command.request is T }
            .onEach { command ->
                Log.d(this::class.simpleName, "Wait for response received: $command")
            }.take(1)
    }


    override fun launch() {
        Log.d(this::class.simpleName, "Starting session command handler: $this")

        // Cancelling first stops a repeated launch() from leaving two collectors answering the
        // same request.
        forgetSessionJob?.cancel()
        // Adding SupervisorJob() replaces the scope's Job with a new one that has no parent. These
        // collectors are therefore not cancelled along with parentScope's Job and run until
        // destroy() or the next launch().
        forgetSessionJob = forgetSessionCommandFlow.launchIn(parentScope + SupervisorJob()).apply { invokeOnCompletion { Log.d(SessionCommandHandler::class.simpleName, "Forget session job completed: $this") } }

        disconnectJob?.cancel()
        disconnectJob = disconnectCommandFlow.launchIn(parentScope + SupervisorJob()).apply { invokeOnCompletion { Log.d(SessionCommandHandler::class.simpleName, "Disconnect job completed: $this") } }

        cleanupJob?.cancel()
        // Runs commandCleanup, which deletes received commands from the repository after each
        // document update.
        cleanupJob = commandCleanup.launchIn(parentScope + SupervisorJob()).apply { invokeOnCompletion { Log.d(SessionCommandHandler::class.simpleName, "Cleanup job completed: $this") } }
    }


    /**
     * Cancels without waiting for completion; the jobs stay in their fields, and cancelling them
     * again in launch() has no further effect.
     */
    override fun destroy() {
        Log.d(this::class.simpleName, "Stopping session command handler: $this")
        forgetSessionJob?.cancel()
        disconnectJob?.cancel()
        cleanupJob?.cancel()
    }


    /**
     * Fire-and-forget: returns before the command is written, and the Boolean result of
     * sendSuspend is dropped.
     */
    @Deprecated("Use sendSuspend instead")
    fun send(command: Command) {
        parentScope.launch {
            sendSuspend(command)
        }
    }


    /**
     * Returns true only when the repository write reports success. It returns false when there is
     * no active session, when the receiver has no public key, or when encryption or the write
     * throws. first() takes only the current session information, suspending until it emits once.
     */
    suspend fun sendSuspend(command: Command): Boolean {
        Log.d(this::class.simpleName, "Preparing to send command: $command")
        val senderSessionInformation = sessionManager.deviceActiveSessionInformation.first()

        if (senderSessionInformation == null) {
            Log.e(this::class.simpleName, "Session information is null")
            return false
        }
        if (senderSessionInformation.receiver.publicKey == null) {
            Log.e(this::class.simpleName, "Sender has no public key")
            return false
        }

        Log.d(this::class.simpleName, "Sending command: $command")
        return try {
            // senderUID is overwritten with the sender uid before encryption, whatever the caller
            // set. The payload is encrypted with the receiver's public key.
            val encryptedCommand = EncryptedCommand.fromCommand(
                command.copy(senderUID = senderSessionInformation.sender.uid),
                senderSessionInformation.receiver.publicKey
            )
            sessionRepository.addSessionCommandSuspend(encryptedCommand).isSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(this::class.simpleName, "Failed to send command: $e")
            false
        }
    }


    /**
     * Null documents are dropped, but a document's commands list may itself be null, so the
     * element type stays nullable and each downstream flow filters again.
     */
    val commandFlow: Flow<List<Command>?> = sessionDocumentHandler
        .filteredSessionDocumentFlow
        .onEach { sessionDocument ->
            Log.d(this::class.simpleName, "SessionDocumentFlow received: $sessionDocument")
        }
        .filterNotNull()
        .map { document -> document.commands }

    /**
     * Each new command list triggers removal of the received commands in it (in an ephemeral
     * session only those that can be cleaned up there). Until the removal lands, the flows below
     * can see the same commands again on a later update.
     */
    private val commandCleanup: Flow<List<Command>> = CleanableCommandsFlow(commandFlow.filterNotNull(), this)
        .filter { commands -> commands.isNotEmpty() }
        .onEach { commands ->
            sessionRepository.removeSessionCommandsByIds(*commands.map { command -> command.commandId.toString() }.toTypedArray())
        }

    /**
     * The received commands that carry a request; lists without one are skipped.
     */
    val requestFlow: Flow<List<Command>> = commandFlow
        .filterNotNull()
        .map { commands -> commands.filter { command -> command.request != null } }
        .filter { commands -> commands.isNotEmpty() }

    /**
     * Mirror of requestFlow: the received commands that carry a response.
     */
    val responseFlow: Flow<List<Command>> = commandFlow
        .filterNotNull()
        .map { commands -> commands.filter { command -> command.response != null } }
        .filter { commands -> commands.isNotEmpty() }


    /**
     * Handles only the first ForgetSessionRequest in each list. For [SendMessageRequest,
     * ForgetSessionRequest(op A), ForgetSessionRequest(op B)], op A is answered and op B is
     * skipped on that update. The trailing catch swallows any upstream exception, which completes
     * the flow and thus the job launch() started for it.
     */
    val forgetSessionCommandFlow: Flow<Command> = requestFlow
        .onStart<List<Command>?> { emit(null) }
        .map { commands ->
            commands
                ?.filterNotNull()
                ?.firstOrNull { command -> command.request is ForgetSessionRequest }
        }
        .filterNotNull()
        .onEach { command ->
            Log.d(this::class.simpleName, "Forget device command received: $command")
            // Sets the shared stopDocumentSnapshotUpdates flag before the command is removed and
            // confirmed.
            sessionDocumentHandler.stopDocumentSnapshotUpdates.value = true
        }
        .onEach { command ->
            try {
                // Removes every queued command with this operationId, not just this one. If
                // operationId is null, the !! throws inside the try, so the error is only logged
                // and the confirmation below is still sent.
                val removedCount = sessionRepository.removeSessionCommandsByOperationIdsSuspend(*arrayOf(command.operationId!!))
                Log.d(this::class.simpleName, "$removedCount disconnect command removed from the command queue")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(this::class.simpleName, "Failed to remove forget session command: $e")
            }
        }
        .onEach { command ->
            Command(operationId = command.operationId, response = ForgetSessionConfirmationResponse(true)).also {
                // The reply reuses the request's operationId, so a
                // waitForResponse<ForgetSessionConfirmationResponse> keyed on that id can match
                // it. Whether the send succeeded is not checked.
                sessionManager.commands.sendSuspend(it)
            }
        }
        .catch {}
    
    /**
     * Same steps as forgetSessionCommandFlow, here for DisconnectRequest and without the leading
     * onStart. Only the first disconnect request per list is handled, and any exception ends the
     * flow through the trailing catch.
     */
    val disconnectCommandFlow: Flow<Command> = requestFlow
        .map { commands ->
            commands
                ?.filterNotNull()
                ?.firstOrNull { command -> command.request is DisconnectRequest }
        }
        .filterNotNull()
        .onEach { command ->
            Log.d(this::class.simpleName, "Disconnect command received: $command")
            // Raised first, as in the forget-session path, before removal and confirmation.
            sessionDocumentHandler.stopDocumentSnapshotUpdates.value = true
        }
        .onEach { command ->
            try {
                // Deletes all queued commands sharing this operationId; a failure, including a
                // null operationId, is logged and the reply still goes out.
                val removedCount = sessionRepository.removeSessionCommandsByOperationIdsSuspend(*arrayOf(command.operationId!!))
                Log.d(this::class.simpleName, "$removedCount disconnect command removed from the command queue")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(this::class.simpleName, "Failed to remove disconnect command: $e")
            }
        }
        .onEach { command ->
            Command(operationId = command.operationId, response = DisconnectConfirmationResponse(true)).also {
                // Answered with the request's operationId so the requester can match the
                // confirmation by id and type.
                sessionManager.commands.sendSuspend(it)
            }
        }
        .catch {}


    /**
     * Each typed flow emits at most one command per list, the first of its type, and skips lists
     * without one. These flows are collected by callers, not by launch(), and each collector runs
     * its own operator chain up to filteredSessionDocumentFlow.
     */
    val sharedStateRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is SharedStateRequest } }
        .filterNotNull()

    /**
     * Built on responseFlow, so it sees only commands that carry a response.
     */
    val sharedStateResponseFlow: Flow<Command> = responseFlow
        .map { commands -> commands?.find { command -> command!!.response is SharedStateResponse } }
        .filterNotNull()

    val messageSendVerificationRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is ValidateCanSendMessageRequest } }
        .filterNotNull()

    /**
     * Emits the first SendMessageRequest of each list; a second one in the same list is not
     * emitted on that update.
     */
    val messageSendRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is SendMessageRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "MessageSendRequestCommandResponse received: $it") }

    val etaSendRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is SendETARequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "EtaSendRequestCommandResponse received: $it") }

    val locationSendRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is SendLocationRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "LocationSendRequestCommandResponse received: $it") }

    /**
     * Same first-match rule for SendDriverStatusRequest; the log line runs for each emitted
     * command.
     */
    val driverStatusRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is SendDriverStatusRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "DriverStatusRequestCommandResponse received: $it") }

    val cancelLocationShareFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is SendCancelLocationShareRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "CancelLocationShareCommandResponse received: $it") }

    val contactsRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is RequestContactsRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "ContactsRequestCommandResponse received: $it") }

    /**
     * Emits the first SendNoteRequest per list; note deletions arrive separately through
     * noteDeleteFlow.
     */
    val noteSendFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is SendNoteRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "NoteSendCommandResponse received: $it") }

    val noteDeleteFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is DeleteNoteRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "NoteDeleteCommandResponse received: $it") }

    /**
     * Emits the first ReadNotificationsMessagesRequest of each list; with two such requests in one
     * list, only the first is emitted.
     */
    val readNotificationRequestFlow: Flow<Command> = requestFlow
        .map { commands -> commands?.find { command -> command!!.request is ReadNotificationsMessagesRequest } }
        .filterNotNull()
        .onEach { Log.d(SessionCommandHandler::class.simpleName, "ReadNotificationRequestCommandResponse received: $it") }
}
