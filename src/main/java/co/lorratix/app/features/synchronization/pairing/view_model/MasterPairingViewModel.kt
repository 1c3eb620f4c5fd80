/*
 * Runs the master side of device pairing. It takes a pairing document id and the other device's
 * public key, signs in anonymously, finds the shared pairing document and writes this device's
 * uid, name, sync id and public key into it. It then waits for the other side to post an encrypted
 * confirmation and sends it back re-encrypted as an acknowledgement. Finally it marks itself
 * confirmed, records a session and clears the repository. Each step starts only from the success
 * listener of the step before, so the order is fixed, and every step reports progress through one
 * PairingState LiveData. Two permanent listeners run alongside to report abort flags and error
 * codes, and several failures write abort plus the failing state's ordinal back into the document.
 */
package co.lorratix.app.features.synchronization.pairing.view_model

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.features.synchronization.device.di.AddSession
import co.lorratix.app.features.synchronization.extensions.SessionInformation.fromPairingDocument
import co.lorratix.app.features.synchronization.extensions.SessionInformation.SessionRole
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.pairing.getDeviceName
import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.utils.MessageEncryption

import java.util.Base64

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * deviceUUID becomes this device's sync id in the pairing document, and deviceAddSession receives
 * the finished SessionInformation once pairing succeeds.
 */
class MasterPairingViewModel @Inject constructor(
    @Named("DeviceUUID") deviceUUID: String,
    private val authRepository: AuthRepository,
    private val pairingRepository: PairingRepository,
    @Named("DeviceAddSession") private val deviceAddSession: AddSession
) :
    ViewModel(), IMasterPairingViewModel {

    /**
     * Single source of progress for observers; several failure handlers read it back to ignore
     * late errors once it holds Success.
     */
    internal val _pairingState = MutableLiveData<PairingState>()
    override val pairingState: LiveData<PairingState>
        get() = _pairingState

    /**
     * A getter rather than a stored value, so it gives the uid after signInAnonymously has
     * finished, not whatever the repository held when the view model was built.
     */
    private val masterUid
        get() = authRepository.uid

    private val masterSyncId = deviceUUID

    /**
     * Fetched from MessageEncryption on every access instead of being cached.
     */
    private val masterPublicKey
        get() = MessageEncryption.getPublicKey()

    private val masterPrivateKey
        get() = MessageEncryption.getPrivateKey()

    /**
     * Evaluated once at construction and written into the document as master_device_name.
     */
    private val deviceName = getDeviceName()

    /**
     * Set by startPairingWithQRCodeData and read only when the confirmation is re-encrypted for
     * the other device.
     */
    private lateinit var slavePublicKey: String

    /**
     * Set before any work on the first confirmation, so later document events that still carry
     * confirm are skipped; each new pairing start resets it.
     */
    private var slaveConfirmationHandled = false

    /**
     * Any snapshot whose abort field is exactly true moves the state to AbortReceived; a null or
     * false abort is ignored.
     */
    internal fun listenForAbortChanges() {
        pairingRepository.listenPermanentlyForDocumentChanges(
            { document ->
                val pairingDoc = document.toObject(PairingDocument::class.java)
                if (pairingDoc != null && pairingDoc.abort != null && pairingDoc.abort) {
                    _pairingState.value = PairingState.AbortReceived
                    Log.e(this::class.simpleName, "Abort received.")
                }
            },
            { e ->
                if (e != null) {
                    _pairingState.value = PairingState.ErrorWhileListeningToAbort
                    Log.e(this::class.simpleName, e.toString())
                }
            }
        )
    }

    /**
     * Any non-null error_code triggers ErrorReceivingErrorCode, including 0, because only null is
     * excluded; the code itself is only logged.
     */
    internal fun listenForErrorChanges() {
        pairingRepository.listenPermanentlyForDocumentChanges(
            { document ->
                val pairingDoc = document.toObject(PairingDocument::class.java)
                if (pairingDoc != null && pairingDoc.error_code != null) {
                    _pairingState.value = PairingState.ErrorReceivingErrorCode
                    Log.e(this::class.simpleName, "Error received: ${pairingDoc.error_code}")
                }
            },
            { e ->
                if (e != null) {
                    _pairingState.value = PairingState.ErrorWhileListeningToErrorCode
                    Log.e(this::class.simpleName, e.toString())
                }
            }
        )
    }

    /**
     * Entry point for pairing started from QR code data; everything else runs from the callbacks
     * started here.
     */
    override fun startPairingWithQRCodeData(documentId: String, slavePublicKey: String) {

        this.slavePublicKey = slavePublicKey
        // Cleared so a fresh pairing attempt can handle a confirmation again after an earlier one.
        slaveConfirmationHandled = false

        _pairingState.value = PairingState.StartedAsMaster

        // A failed task fires both the complete listener (not successful) and the failure
        // listener, so MasterAuthFailed is set twice with the same value.
        authRepository.signInAnonymously()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    _pairingState.value = PairingState.MasterAuthSuccess
                    Log.d(this::class.simpleName, "State changed to: Master auth success")
                    getPairingDocument(documentId)
                } else {
                    _pairingState.value = PairingState.MasterAuthFailed
                    Log.e(this::class.simpleName, "State changed to: Master auth failed")
                }
            }
            .addOnFailureListener { e ->
                _pairingState.value = PairingState.MasterAuthFailed
                Log.e(this::class.simpleName, "State changed to: Master auth failed")
                Log.e(this::class.simpleName, "Master auth error: ${e.message}")
            }
    }

    private fun getPairingDocument(documentId: String) {
        _pairingState.value = PairingState.MasterSearchingForPairingDocument

        Log.d(
            this::class.simpleName,
            "State changed to: Master searching for pairing document with id: $documentId"
        )

        // After this call the repository tracks the chosen document; later getDocument,
        // updateDocument, documentId and the change listeners all take no id.
        val pairingDoc = pairingRepository.initiatePairingWithDocumentId(documentId)

        pairingDoc
            .addOnSuccessListener {
                _pairingState.value = PairingState.MasterDocumentFound
                Log.d(this::class.simpleName, "Master found pairing document")
                // The abort and error listeners are registered before the first write, so problems
                // reported during the rest of the flow reach the state.
                CoroutineScope(Dispatchers.IO).launch {
                    listenForAbortChanges()
                    listenForErrorChanges()
                    setMasterUid()
                }
            }
            .addOnFailureListener { e ->
                if(_pairingState.value == PairingState.Success) { return@addOnFailureListener }
                _pairingState.value = PairingState.MasterDocumentNotFound
                Log.d(this::class.simpleName, "Master did not find pairing document")
                Log.e(this::class.simpleName, "Master document error: ${e.message}")
            }
    }

    /**
     * Reads the document first and writes only if that read succeeds; the snapshot's content is
     * not used.
     */
    internal fun setMasterUid() {
        val document = pairingRepository.getDocument()

        document
            .addOnSuccessListener {
                // Only master_uid and master_device_name are set here; the sync id and public key
                // follow in a separate write after this one succeeds.
                val pairingDocument =
                    PairingDocument(master_uid = masterUid, master_device_name = deviceName)

                pairingRepository
                    .updateDocument(pairingDocument)
                    .addOnSuccessListener {
                        _pairingState.value = PairingState.MasterUidSet
                        Log.d(this::class.simpleName, "State changed to: Master uid set")
                        CoroutineScope(Dispatchers.IO).launch {
                            setMasterSyncIdAndMasterPublicKey()
                        }
                    }
                    .addOnFailureListener { e ->
                        _pairingState.value = PairingState.MasterCantWriteUid
                        Log.e(this::class.simpleName, "State changed to: Master can't write uid")
                        Log.e(this::class.simpleName, "Master uid error: ${e.message}")
                    }
            }
            .addOnFailureListener { e ->
                _pairingState.value = PairingState.MasterDocumentNotFound
                Log.d(this::class.simpleName, "Master could not read pairing document")
                Log.e(this::class.simpleName, "Master document error: ${e.message}")
            }
    }

    /**
     * Second write of master data; its success starts listening for the other device's
     * confirmation.
     */
    internal fun setMasterSyncIdAndMasterPublicKey() {
        val document = PairingDocument(
            master_public_key = masterPublicKey,
            master_sync_id = masterSyncId
        )

        pairingRepository
            .updateDocument(document)
            .addOnSuccessListener {

                _pairingState.value = PairingState.MasterSyncIdAndPublicKeySet
                Log.d(
                    this::class.simpleName, "State changed to: Master sync id and public key set"
                )

                CoroutineScope(Dispatchers.IO).launch {
                    listenForSlaveToWriteSecretMessageToConfirm()
                }
                _pairingState.value = PairingState.MasterListeningForSlaveToWriteSecretMessageToConfirm
                Log.d(
                    this::class.simpleName,
                    "State changed to: Master listening for slave to write secret message to confirm"
                )
            }
            .addOnFailureListener { e ->
                _pairingState.value = PairingState.MasterSyncIdAndPublicKeyFailed
                Log.e(this::class.simpleName, "State changed to: Master can't write sync id and public key")
                Log.e(this::class.simpleName, e.toString())

                // Abort plus this state's ordinal is written so the document itself records why
                // the master stopped.
                pairingRepository.updateDocument(
                    pairingCode = PairingDocument(
                        abort = true,
                        error_code = PairingState.MasterSyncIdAndPublicKeyFailed.ordinal
                    )
                )
            }
    }

    /**
     * Handles the other device's confirm field: decrypt, re-encrypt for the other side, write
     * acknowledge, then mark the master as confirmed.
     */
    internal fun listenForSlaveToWriteSecretMessageToConfirm() {
        pairingRepository.listenForDocumentChanges(
            { document ->

                val data = document.toObject(PairingDocument::class.java)

                // Handles only the first snapshot that has confirm set, and only while pairing has
                // not yet succeeded.
                if (data != null && !slaveConfirmationHandled && _pairingState.value != PairingState.Success && data.confirm != null) {
                    slaveConfirmationHandled = true
                    _pairingState.value = PairingState.MasterReceivedSlaveConfirmation
                    Log.d(
                        this::class.simpleName,
                        "State changed to: Master received slave confirmation"
                    )

                    // confirm holds Base64 text; it is decoded to bytes and decrypted with this
                    // device's stored private key. Bad Base64 or a failed decryption ends this
                    // event with MasterAcknowledgeFailed, and since the handled flag is already
                    // set, later confirmations are ignored.
                    val decryptedMessage = try {
                        MessageEncryption.decryptWithStoredPrivateKey(Base64.getDecoder().decode(data.confirm))
                    } catch (e: Exception) {
                        _pairingState.value = PairingState.MasterAcknowledgeFailed
                        Log.e(this::class.simpleName, "Error while reading confirm. Error: $e")
                        return@listenForDocumentChanges
                    }
                    // Only the length is logged, never the decrypted content.
                    Log.d(this::class.simpleName, "Decrypted message: ${decryptedMessage.size} bytes")

                    if(!this::slavePublicKey.isInitialized) {
                        Log.e(this::class.simpleName, "Slave public key not initialized")
                        pairingRepository.updateDocument(pairingCode = PairingDocument(error_code = PairingState.MasterHasNotReceivedSlavePublicKey.ordinal, abort = true))
                    }

                    // The secret that the other side encrypted for this device's public key is
                    // returned encrypted with the other side's key, so only that side can read it
                    // back.
                    val reEncryptedMessage: ByteArray = MessageEncryption.encryptWithForeignPublicKey(
                        decryptedMessage,
                        slavePublicKey
                    )

                    pairingRepository
                        .updateDocument(
                            pairingCode = PairingDocument(
                                acknowledge = Base64.getEncoder()
                                    .encodeToString(reEncryptedMessage)
                            )
                        )
                        .addOnSuccessListener {
                            // Passes the snapshot that carried confirm, which later becomes the
                            // session data.
                            CoroutineScope(Dispatchers.IO).launch {
                                setMasterConfirmed(data)
                            }
                        }
                        .addOnFailureListener { e ->
                            if(_pairingState.value == PairingState.Success) { return@addOnFailureListener }
                            _pairingState.value = PairingState.MasterCantWriteAcknowledge
                            Log.d(
                                this::class.simpleName,
                                "State changed to: Master can't write acknowledge"
                            )
                            Log.e(this::class.simpleName, e.toString())

                            // Like the other write failures, this records abort and the state's
                            // ordinal in the document.
                            pairingRepository.updateDocument(
                                pairingCode = PairingDocument(
                                    abort = true,
                                    error_code = PairingState.MasterCantWriteAcknowledge.ordinal
                                )
                            )
                        }
                }
            },
            { e ->
                if(_pairingState.value == PairingState.Success) { return@listenForDocumentChanges }
                if (e != null) {
                    _pairingState.value = PairingState.SlaveCantReadMasterProperties
                    Log.e(
                        this::class.simpleName,
                        "State changed to: Slave can't read master properties"
                    )
                    Log.e(this::class.simpleName, e.toString())

                    pairingRepository.updateDocument(
                        pairingCode = PairingDocument(
                            abort = true,
                            error_code = PairingState.SlaveCantReadMasterProperties.ordinal
                        )
                    )
                }
            }
        )
    }

    /**
     * Final write: a PairingDocument whose eleventh constructor argument is true and whose other
     * ten are null. On success the session is recorded.
     */
    internal fun setMasterConfirmed(pairingDocument: PairingDocument) {
        pairingRepository
            .updateDocument(PairingDocument(null, null, null, null, null, null, null, null, null, null, true))
            .addOnSuccessListener {
                // documentId is read here, before clear() below, while the repository still refers
                // to this pairing document.
                SessionInformation.fromPairingDocument(
                    pairingRepository.documentId, pairingDocument, SessionRole.MASTER
                ).let {
                    deviceAddSession(it)
                }
                pairingRepository.clear()
                // Success is set last, after the session is stored and the repository cleared; the
                // failure guards throughout the class test for this value.
                _pairingState.value = PairingState.Success
                Log.d(this::class.simpleName, "State changed to: Success")
            }
            .addOnFailureListener { e ->
                if(_pairingState.value == PairingState.Success) { return@addOnFailureListener }
                _pairingState.value = PairingState.MasterCantWriteMasterConfirmed
                Log.d(
                    this::class.simpleName,
                    "State changed to: Master can't write master confirmed"
                )
                Log.e(this::class.simpleName, e.toString())

                pairingRepository.updateDocument(
                    pairingCode = PairingDocument(
                        abort = true,
                        error_code = PairingState.MasterCantWriteMasterConfirmed.ordinal
                    )
                )
            }
    }

}
