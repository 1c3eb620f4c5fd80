/*
 * Contract for starting pairing, either by writing a new pairing document or by fetching an
 * existing one by id.
 */
package co.lorratix.app.features.synchronization.pairing.repositry

import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot

interface IPairingRepository {
    fun initiatePairing(pairingDocument: PairingDocument): Task<Void>
    fun initiatePairingWithDocumentId(documentId: String): Task<DocumentSnapshot>
}
