/*
 * Reads and updates the signed-in user's own document in the Firestore "monitor" collection
 * through the inherited flow-based repository, and can clear that document's peer requests.
 */
package co.lorratix.app.features.synchronization.monitor.domain.repository

import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.firebase.firestore.respository.FirestoreDocumentRepositoryWithFlows

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MonitorRepository(
    internal val authRepository: AuthRepository,
    firestore: FirebaseFirestore
): FirestoreDocumentRepositoryWithFlows(
    firestore = firestore,
    collectionName = "monitor",
){

    val scope = CoroutineScope(Dispatchers.IO)

    init {
        // The uid is read once, at construction, and becomes the document id.
        documentId = authRepository.uid
    }

    /**
     * FieldValue.delete() removes the peerRequests field entirely instead of writing an empty
     * value.
     */
    suspend fun clearPendingPeerRequests() = updateDocumentSuspend(
        "peerRequests", FieldValue.delete()
    )
}
