package co.lorratix.app.features.synchronization.session.operation

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.requests.RequestContactsRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.ContactsResponse
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SessionContactData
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

class RequestContactsOperation(
    private val search: List<String>,
    private val onlyVip: Boolean,
) : Operation(defaultTimeout) {

    override suspend fun perform(
        scope: CoroutineScope,
        sessionManager: SessionManager,
    ) {
        val request = RequestContactsRequest(search, onlyVip)
        sendRequest(sessionManager, request)

        var contactsResponse: ContactsResponse? = null
        try {
            Log.d(this::class.simpleName, "(withTimeout) Waiting for ContactsResponse")
            // On expiry this throws TimeoutCancellationException, caught below, leaving
            // contactsResponse null.
            contactsResponse = withTimeout(timeout) {
                val commands = sessionManager.commands
                // First contacts response that belongs to this operation
                commands.responseFlow
                    .flatMapConcat { it.asFlow() }
                    .filter { it.response is ContactsResponse && it.operationId == operationId }
                    .onEach { Log.d(commands::class.simpleName, "Response received: $it") }
                    .take(1)
                    .firstOrNull()
                    ?.response as? ContactsResponse
            }
            Log.d(this::class.simpleName, "(withTimeout) result: $contactsResponse")
        } catch (e: TimeoutCancellationException) {
            updateState(State.TIMEOUT)
            // Sent commands are cleaned up only when they are not meant to outlive the timeout.
            if (!persistCommandsAfterTimeout) {
                cleanup(sessionManager)
            }
            Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")
        }

        // Always set, even after a timeout or an empty flow: a missing response gives an empty
        // list, no permission and success false, so callers can tell failure from an empty contact
        // list.
        _result.value = contactsResponse?.let {
            ContactsResult(it.contacts, it.hasContactsPermission, true)
        } ?: ContactsResult(emptyList(), false, false)
    }

    class ContactsResult(
        val contacts: List<SessionContactData>,
        val hasPermission: Boolean,
        val success: Boolean,
    ) : Result()

    companion object {
        /**
         * Milliseconds, so 10000L waits ten seconds for the response.
         */
        private const val defaultTimeout = 10000L
    }
}
