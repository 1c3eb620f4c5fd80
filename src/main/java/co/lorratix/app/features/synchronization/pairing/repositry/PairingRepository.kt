/*
 * Firestore-backed pairing repository that works on the "pairing" collection through its parent.
 * Each entry point sets the shared documentId before returning the Firestore task, so the id is
 * recorded even if that task later fails.
 */
package co.lorratix.app.features.synchronization.pairing.repositry

import co.lorratix.app.features.synchronization.firebase.firestore.respository.FirestoreDocumentRepository
import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument
import co.lorratix.app.features.synchronization.pairing.documents.toMap
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject

class PairingRepository @Inject constructor(
    firestore: FirebaseFirestore
) : FirestoreDocumentRepository(firestore, "pairing"), IPairingRepository {

    override fun initiatePairing(pairingDocument: PairingDocument) : Task<Void> {
        // Calling document() with no argument makes Firestore generate a new id locally, so the id
        // is known before the write starts.
        val documentReference = firestore.collection(collectionName).document()
        documentId = documentReference.id

        return documentReference.set(
            pairingDocument.toMap()
        )
    }

    override fun initiatePairingWithDocumentId(documentId: String) : Task<DocumentSnapshot> {
        this.documentId = documentId

        return firestore.collection(collectionName).document(documentId).get()
    }
}
