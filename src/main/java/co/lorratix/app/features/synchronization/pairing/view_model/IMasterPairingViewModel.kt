/*
 * Exposes observable pairing state and starts pairing using a document id and slave public key.
 */
package co.lorratix.app.features.synchronization.pairing.view_model

import androidx.lifecycle.LiveData
import co.lorratix.app.features.synchronization.pairing.states.PairingState

interface IMasterPairingViewModel {
    val pairingState: LiveData<PairingState>
    fun startPairingWithQRCodeData(documentId: String, slavePublicKey: String)
}
