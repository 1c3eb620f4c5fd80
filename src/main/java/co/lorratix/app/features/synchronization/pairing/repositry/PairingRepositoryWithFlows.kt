/*
 * Flow-based counterpart to PairingRepository on the same "pairing" collection. initiatePairing
 * hands the document map to the parent's createDocument, while initiatePairingWithDocumentId only
 * records the id and performs no read itself.
 */
package co.lorratix.app.features.synchronization.pairing.repositry

import co.lorratix.app.features.synchronization.firebase.firestore.respository.FirestoreDocumentRepositoryWithFlows
import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument
import co.lorratix.app.features.synchronization.pairing.documents.toMap
import com.google.firebase.firestore.FirebaseFirestore

class PairingRepositoryWithFlows(
    firestore: FirebaseFirestore
) : FirestoreDocumentRepositoryWithFlows(firestore, "pairing") {


    fun initiatePairing(pairingDocument: PairingDocument) {
        createDocument(pairingDocument.toMap())
    }

    fun initiatePairingWithDocumentId(documentId: String) {
        this.documentId = documentId
    }

}
