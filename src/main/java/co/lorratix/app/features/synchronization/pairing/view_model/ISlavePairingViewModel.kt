/*
 * Declares the slave side of pairing: observable, nullable state plus the QR code, session setup,
 * document id and public key it offers.
 */
package co.lorratix.app.features.synchronization.pairing.view_model

import androidx.lifecycle.LiveData
import co.lorratix.app.features.synchronization.pairing.qr_code.PairingQrCode
import co.lorratix.app.features.synchronization.pairing.states.PairingState

interface ISlavePairingViewModel {
    val pairingState: LiveData<PairingState?>
    fun generateQrCode(): PairingQrCode
    fun initializeSession()
    fun getDocumentId(): String
    fun getSlavePublicKey(): String
}
