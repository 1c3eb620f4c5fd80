/*
 * Turns the repository's document snapshots into decrypted session documents through a chain of
 * cold flows. Null snapshots and snapshots without data are dropped, and each remaining one
 * becomes an EncryptedSessionDocument. Events and commands whose senderUID matches this device's
 * active sender uid are then removed, and the result is converted to a SessionDocument, or to null
 * if conversion throws.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.session.documents.EncryptedSessionDocument
import co.lorratix.app.features.synchronization.session.documents.SessionDocument
import co.lorratix.app.features.synchronization.session.documents.fromEncryptedSessionDocument
import co.lorratix.app.features.synchronization.session.repository.SessionRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Handles the event flow for the current session document.
 */
class SessionDocumentHandler(
    override val parentScope: CoroutineScope,
    private val sessionRepository: SessionRepository,
    private val secureDevicePreferences: SecureDevicePreferences,
    internal val stopDocumentSnapshotUpdates: MutableStateFlow<Boolean>,
): ISessionHandler {
    private val nonNullableDocumentSnapshotFlow = sessionRepository.documentSnapshotFlow
        .filterNotNull()
        .onEach { Log.d(this::class.simpleName, "SessionDocumentFlow received document: $it") }
        .filter { it.data != null }
    /**
     * The uid is read for each element as it arrives, so changing the active session affects the
     * next document. With no active sender uid, only items whose senderUID is null are dropped.
     */
    private val encryptedSessionDocumentsFlow = nonNullableDocumentSnapshotFlow.map {
        it.toObject(EncryptedSessionDocument::class.java)
    }
    internal val filteredEncryptedSessionDocumentFlow = encryptedSessionDocumentsFlow.map { document ->
        Log.d(this::class.simpleName, "Filtering commands for session ID: ${secureDevicePreferences.activeSessionInformation?.sender?.uid}")
        // Drop events and commands that this device sent itself
        document?.copy(
            events = document.events?.filter {
                it.senderUID != secureDevicePreferences.activeSessionInformation?.sender?.uid
            },
            commands = document.commands?.filter {
                it.senderUID != secureDevicePreferences.activeSessionInformation?.sender?.uid
            }
        )
    }
    /**
     * Emits null both for a null input and for a failed conversion, so collectors must handle
     * null.
     */
    internal val filteredSessionDocumentFlow = filteredEncryptedSessionDocumentFlow.map {
        if (it == null) {
            Log.e(this::class.simpleName, "EncryptedSessionDocument is null")
            return@map null
        }
        try {
            SessionDocument.fromEncryptedSessionDocument(it)
        } catch (e: Exception) {
            Log.w(this::class.simpleName, "Could not convert document to SessionDocument: $it")
            Log.w(this::class.simpleName, "We probably already removed the session")
            null
        }
    }

    /**
     * Starts no collection: the flows run only while a caller collects them.
     */
    override fun launch() {
        Log.d(this::class.simpleName, "Starting session document handler: $this")
    }

    override fun destroy() {
        Log.d(this::class.simpleName, "Stopping session document handler: $this")
    }

}
