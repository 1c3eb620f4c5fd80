/*
 * Reads and edits one Firestore session document through the base repository, which is bound to
 * the "sessions" collection. Events, commands and participants are array fields changed with
 * arrayUnion and arrayRemove. Most operations exist as a deprecated call that gives the caller
 * nothing back and a suspend call that returns a Result. Removal by command or operation id reads
 * the latest snapshot held in documentSnapshotFlow, so a snapshot must have arrived before those
 * calls can find anything. They map it to EncryptedSessionDocument, pick the matching stored
 * commands and pass those whole objects to arrayRemove.
 */
package co.lorratix.app.features.synchronization.session.repository

import android.util.Log
import co.lorratix.app.features.synchronization.firebase.firestore.respository.FirestoreDocumentRepositoryWithFlows
import co.lorratix.app.features.synchronization.session.documents.EncryptedSessionDocument
import co.lorratix.app.features.synchronization.session.documents.commands.EncryptedCommand
import co.lorratix.app.features.synchronization.session.documents.events.EncryptedEvent
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionRepository(firestore: FirebaseFirestore) :
    FirestoreDocumentRepositoryWithFlows(firestore, "sessions") {

    /**
     * Used only by removeSessionCommandsByIds to run the suspend removal in the background on the
     * IO dispatcher; nothing in this class cancels it.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    @Deprecated("Use the suspend version instead", ReplaceWith("addSessionEventSuspend(event)"))
    fun addSessionEvent(event: EncryptedEvent) {
        // arrayUnion adds the event only if no equal element is already in the array, so adding
        // the same event twice leaves one copy.
        updateDocument("events", FieldValue.arrayUnion(event))
    }
    suspend fun addSessionEventSuspend(event: EncryptedEvent): Result<Unit> {
        return updateDocumentSuspend("events", FieldValue.arrayUnion(event))
    }

    @Deprecated("Use the suspend version instead", ReplaceWith("removeSessionEventSuspend(event)"))
    fun removeSessionEvent(event: EncryptedEvent) {
        // arrayRemove drops every element equal to the given value, so the event must match the
        // stored one field for field.
        updateDocument("events", FieldValue.arrayRemove(event))
    }

    suspend fun removeSessionEventSuspend(event: EncryptedEvent): Result<Unit> {
        return updateDocumentSuspend("events", FieldValue.arrayRemove(event))
    }

    @Deprecated("Use the suspend version instead", ReplaceWith("removeSessionEventsSuspend(*events)"))
    fun addSessionCommand(command: EncryptedCommand) {
        updateDocument("commands", FieldValue.arrayUnion(command))
    }
    suspend fun addSessionCommandSuspend(command: EncryptedCommand): Result<Unit> {
        return updateDocumentSuspend("commands", FieldValue.arrayUnion(command))
    }


    @Deprecated("Use the suspend version instead", ReplaceWith("removeSessionCommandSuspend(command)"))
    fun removeSessionCommand(command: EncryptedCommand) {
        updateDocument("commands", FieldValue.arrayRemove(command))
    }
    suspend fun removeSessionCommandSuspend(command: EncryptedCommand): Result<Unit> {
        return updateDocumentSuspend("commands", FieldValue.arrayRemove(command))
    }

    @Deprecated("Use the suspend version instead", ReplaceWith("removeSessionCommandsSuspend(*commands)"))
    fun removeSessionCommands(vararg commands: EncryptedCommand) {
        updateDocument("commands", FieldValue.arrayRemove(*commands))
    }
    suspend fun removeSessionCommandsSuspend(vararg commands: EncryptedCommand): Result<Unit> {
        return updateDocumentSuspend("commands", FieldValue.arrayRemove(*commands))
    }


    /**
     * The count or null from the suspend version is discarded, so callers cannot learn whether
     * anything was removed.
     */
    fun removeSessionCommandsByIds(vararg commandIds: String) {
        scope.launch {
            removeSessionCommandsByIdsSuspend(commandIds)
        }
    }
    /**
     * Commands are matched by commandId against the cached snapshot rather than a fresh read. The
     * full stored objects are then removed, because arrayRemove compares whole elements, not ids.
     * Example: stored ids a, b, c and arguments a, c give two matches, one arrayRemove carrying
     * both, and 2 on success.
     */
    suspend fun removeSessionCommandsByIdsSuspend(commandIds: Array<out String>): Int? {
        val currentDocumentSnapshot = documentSnapshotFlow.value

        Log.d("SessionRepository", "removeSessionCommandsByIds: currentDocumentSnapshot: $currentDocumentSnapshot")
        // Null means no snapshot has been received yet or the removal failed, while 0 below means the snapshot could not
        // be mapped to a command list.
        if (currentDocumentSnapshot == null) return null

        // toObject yields null when the snapshot has no data, and a null commands list also leads
        // to the 0 below.
        val commands = currentDocumentSnapshot.toObject(EncryptedSessionDocument::class.java)?.commands?.filter { it.commandId in commandIds }

        Log.d("SessionRepository", "removeSessionCommandsByIds: $commands")

        if (commands == null) {
            Log.d("SessionRepository", "removeSessionCommandsByIds: no commands")
            return 0
        }

        try {
            val result = removeSessionCommandsSuspend(*commands.toTypedArray())
            if (result.isSuccess) {
                Log.d("SessionRepository", "removeSessionCommandsByIds: removed")
                // The count is of commands matched in the snapshot, not of elements Firestore
                // reports as removed.
                return commands.size
            } else {
                Log.d("SessionRepository", "removeSessionCommandsByIds: failed")
                return null
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the catch-all below does not swallow coroutine
            // cancellation.
            if (e is CancellationException) throw e
            Log.e("SessionRepository", "removeSessionCommandsByIds: failed", e)
            return null
        }
    }
    /**
     * Single-id form that goes through the background path, so it also returns nothing useful.
     */
    fun removeSessionCommandsById(commandId: String) = removeSessionCommandsByIds(commandId)

    /**
     * Same steps as the commandId version but matched on operationId; a null argument selects
     * commands whose operationId is null. Its log messages reuse the removeSessionCommandsByIds
     * text.
     */
    suspend fun removeSessionCommandsByOperationIdsSuspend(vararg operationIds: String?): Int? {
        val currentDocumentSnapshot = documentSnapshotFlow.value

        Log.d("SessionRepository", "removeSessionCommandsByIds: currentDocumentSnapshot: $currentDocumentSnapshot")
        if (currentDocumentSnapshot == null) return null

        val commands = currentDocumentSnapshot.toObject(EncryptedSessionDocument::class.java)?.commands?.filter { it.operationId in operationIds }

        Log.d("SessionRepository", "removeSessionCommandsByIds: $commands")

        if (commands == null) {
            Log.d("SessionRepository", "removeSessionCommandsByIds: no commands")
            return 0
        }

        try {
            val result = removeSessionCommandsSuspend(*commands.toTypedArray())
            if (result.isSuccess) {
                Log.d("SessionRepository", "removeSessionCommandsByIds: removed")
                return commands.size
            } else {
                Log.d("SessionRepository", "removeSessionCommandsByIds: failed")
                return null
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("SessionRepository", "removeSessionCommandsByIds: failed", e)
            return null
        }
    }


    /**
     * Not deprecated, but like the other non-suspend updates it gives the caller no result.
     */
    fun removeUIDFromParticipants(uid: String) {
        updateDocument("participants", FieldValue.arrayRemove(uid))
    }

    suspend fun removeUIDFromParticipantsSuspend(uid: String): Result<Unit> =
        updateDocumentSuspend("participants", FieldValue.arrayRemove(uid))

    suspend fun getParticipantUIDs(): List<String>? {
        val documentSnapshot = documentSnapshotFlow.value
        // Reads the cached snapshot without a Firestore call, so this is null until a snapshot has
        // arrived or when the document has no data.
        return documentSnapshot?.toObject(EncryptedSessionDocument::class.java)?.participants
    }

}
