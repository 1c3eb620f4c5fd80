/*
 * Runs the slave side of a device pairing handshake through one shared pairing document held by
 * PairingRepository, and publishes every step as a PairingState through LiveData.
 * initializeSession signs in anonymously, creates the document with the slave uid and device name,
 * starts the abort and error listeners, and then writes the slave public key and sync id. When the
 * master has written its uid, public key and sync id, the slave encrypts its random message with
 * the master key into confirm and waits for acknowledge, which must decrypt with the slave private
 * key to the same bytes. A match writes slave_confirmed, stores the session through AddSession and
 * clears the repository. Failures in the later steps write an error_code with abort set.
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
import co.lorratix.app.features.synchronization.pairing.qr_code.PairingQrCode
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.utils.MessageEncryption

import java.util.Arrays
import java.util.Base64
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every step reports progress only by assigning _pairingState.value, so observers see the
 * handshake as a sequence of PairingState values.
 */
class SlavePairingViewModel @Inject constructor(
    @Named("DeviceUUID") deviceUUID: String,
    private val authRepository: AuthRepository,
    private val pairingRepository: PairingRepository,
    @Named("DeviceAddSession") private val deviceAddSession: AddSession,
) : ViewModel(), ISlavePairingViewModel {
    /**
     * Holds null until initializeSession sets the first state.
     */
    private val _pairingState = MutableLiveData<PairingState?>()

    /**
     * Is written to the document as slave_sync_id so the master can record this device's sync id.
     */
    private val slaveSyncId: String = deviceUUID

    /**
     * Is created once per view model as the bytes of a random UUID string, which is 36 characters.
     * Both the confirm sent to the master and the later check of the acknowledge use this same
     * array.
     */
    private val randomMessage: ByteArray = UUID.randomUUID().toString().toByteArray()

    override val pairingState: LiveData<PairingState?> get() = _pairingState

    /**
     * Can be null before sign-in. createPairingDocument reads it only after anonymous sign-in has
     * succeeded.
     */
    private fun getSlaveUid(): String? = authRepository.uid
    override fun getSlavePublicKey(): String = MessageEncryption.getPublicKey()
    private fun getSlavePrivateKey(): String? = MessageEncryption.getPrivateKey()
    override fun getDocumentId(): String = pairingRepository.documentId

    /**
     * Any snapshot with abort set to true moves the state to AbortReceived, whatever step the
     * handshake has reached.
     */
    private fun listenForAbortChanges() {
        pairingRepository.listenPermanentlyForDocumentChanges(
            { documentSnapshot ->
                val pairingDocument = documentSnapshot?.toObject(PairingDocument::class.java)
                if (pairingDocument?.abort == true) {
                    _pairingState.value = PairingState.AbortReceived
                    Log.e(this.javaClass.simpleName, "Abort received.")
                }
            },
            {
                // Is skipped only when there is no error and pairing has already succeeded. For
                // example, a null error while the state is SlaveConfirmationSent still sets
                // ErrorWhileListeningToAbort.
                if (it != null || _pairingState.value != PairingState.Success) {
                    _pairingState.value = PairingState.ErrorWhileListeningToAbort
                    Log.e(this.javaClass.simpleName, it.toString())
                }
            }
        )
    }

    private fun listenForErrorChanges() {
        pairingRepository.listenPermanentlyForDocumentChanges(
            { documentSnapshot ->
                val pairingDocument = documentSnapshot?.toObject(PairingDocument::class.java)
                // Reacts to any non-null error_code. The listener does not check which device
                // wrote it, so it also matches the codes this class writes in its own abort
                // updates.
                if (pairingDocument?.error_code != null) {
                    _pairingState.value = PairingState.ErrorReceivingErrorCode
                    Log.e(this.javaClass.simpleName, "Error received: ${pairingDocument.error_code}")
                }
            },
            {
                // Uses the same rule as the abort listener: a null error after Success is ignored.
                if (it != null || _pairingState.value != PairingState.Success) {
                    _pairingState.value = PairingState.ErrorWhileListeningToErrorCode
                    Log.e(this.javaClass.simpleName, it.toString())
                }
            }
        )
    }

    /**
     * Is the entry point of the handshake. Each later step starts only from the success callback
     * of the step before it.
     */
    override fun initializeSession() {
        _pairingState.value = PairingState.StartedAsSlave
        Log.d(this.javaClass.simpleName, "State changed to: Started as slave")
        // On failure both the complete listener and the failure listener run, so SlaveAuthError
        // can be set twice.
        authRepository.signInAnonymously().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                _pairingState.value = PairingState.SlaveAuthSuccess
                Log.d(this.javaClass.simpleName, "State changed to: Slave auth success")
                createPairingDocument()
            } else {
                _pairingState.value = PairingState.SlaveAuthError
                Log.d(this.javaClass.simpleName, "State changed to: Slave auth error")
                Log.e(this.javaClass.simpleName, "Slave auth error")
            }
        }.addOnFailureListener {
            _pairingState.value = PairingState.SlaveAuthError
            Log.d(this.javaClass.simpleName, "State changed to: Slave auth error")
            Log.e(this.javaClass.simpleName, "Slave auth error: $it")
        }
    }

    /**
     * Gives the master the document id, so it can find the document, and the public key, which it
     * uses to encrypt the acknowledge.
     */
    override fun generateQrCode(): PairingQrCode = PairingQrCode(
        documentId = getDocumentId(),
        publicKey = getSlavePublicKey(),
    )

    private fun createPairingDocument() {
        pairingRepository
            .initiatePairing(PairingDocument(
                slave_uid = getSlaveUid(),
                slave_device_name = getDeviceName(),
            ))
            .addOnSuccessListener {
                // The listeners start only once the document exists, so they have something to
                // watch.
                listenForAbortChanges()
                listenForErrorChanges()
                _pairingState.value = PairingState.SlaveUidSet
                Log.d(this.javaClass.simpleName, "State changed to: Slave uid set")

                // The key and sync id are written only after the document has been created
                // successfully.
                setSlaveSyncIdAndSlavePublicKey()
            }
            .addOnFailureListener {
                // Without the document there is nothing to pair through.
                _pairingState.value = PairingState.SlavePairingDocumentIsNull
                Log.e(this.javaClass.simpleName, "Pairing document not created: $it")
            }
    }

    private fun setSlaveSyncIdAndSlavePublicKey() {
        pairingRepository.updateDocument( PairingDocument(
            slave_public_key = getSlavePublicKey(),
            slave_sync_id = slaveSyncId,
        )).addOnSuccessListener {
            _pairingState.value = PairingState.SlaveSyncIdAndPublicKeySet
            Log.d(this.javaClass.simpleName, "State changed to: Slave sync id and public key set")
            // Registers the listener for the master's fields from a background coroutine. The
            // state then moves straight on to the waiting state.
            CoroutineScope(Dispatchers.IO).launch { listenForMasterChanges() }
            _pairingState.value = PairingState.SlaveNowWaitsForMasterToAppear
            Log.d(this.javaClass.simpleName, "State changed to: Slave now waits for master to appear")
        }.addOnFailureListener {
            _pairingState.value = PairingState.SlaveSyncIdAndPublicKeyNotSet
            Log.e(this.javaClass.simpleName, "Slave sync id and public key not set: $it")
        }
    }

    /**
     * Waits until one snapshot holds all three master fields. Snapshots with only some of them are
     * logged and ignored, so a later snapshot can complete the set.
     */
    fun listenForMasterChanges() {
        pairingRepository.listenForDocumentChanges(
            { documentSnapshot ->
                val pairingDocument = documentSnapshot?.toObject(PairingDocument::class.java)
                if (pairingDocument != null) {
                    if (pairingDocument.master_uid != null
                        && pairingDocument.master_public_key != null
                        && pairingDocument.master_sync_id != null) {
                        _pairingState.value = PairingState.SlaveMasterPropertiesReceived
                        Log.d(this.javaClass.simpleName, "State changed to: Master uid set")

                        // The null checks above ensure the !! holds for this snapshot's
                        // master_public_key.
                        CoroutineScope(Dispatchers.IO).launch { createSecretMessageAndSendToMaster(pairingDocument.master_public_key!!) }
                    } else {
                        Log.e(
                            this@SlavePairingViewModel.javaClass.simpleName,
                            """
                            Pairing document changed, but master properties are not complete.
                            Current master properties' states:
                            \t - master_uid: ${pairingDocument.master_uid != null}
                            \t - master_public_key: ${pairingDocument.master_public_key != null}
                            \t - master_sync_id: ${pairingDocument.master_sync_id != null}
                        """.trimIndent()
                        )
                    }
                } else {
                    // A snapshot that is missing or cannot be converted counts as a missing
                    // pairing document.
                    _pairingState.value = PairingState.SlavePairingDocumentIsNull
                    Log.e(this.javaClass.simpleName, "Pairing document is null")
                }
            },
            { error ->
                if (_pairingState.value == PairingState.Success) {
                    return@listenForDocumentChanges
                } else {
                    _pairingState.value = PairingState.SlaveCantReadMasterProperties
                    Log.d(this.javaClass.simpleName, "State changed to: Slave can't read master properties")
                    Log.e(this.javaClass.simpleName, error.toString())
                    // error_code is the ordinal of the PairingState constant, its position in the
                    // declaration. Reordering the constants would change the codes that the other
                    // device reads.
                    pairingRepository.updateDocument( PairingDocument(error_code = PairingState.SlaveCantReadMasterProperties.ordinal, abort = true))
                }
                if (error != null) {
                    Log.e(this.javaClass.simpleName, error.toString())
                }
            }
        )
    }

    // Sends the random message encrypted with the master's public key; the master must echo it back.
    fun createSecretMessageAndSendToMaster(masterPublicKey: String) {
        // The master's public key is used for encryption, so only the master can read the random
        // message. The result is stored as Base64 text because confirm is a string field.
        val secretMessage = MessageEncryption.encryptWithForeignPublicKey(randomMessage, masterPublicKey)
        pairingRepository
            .updateDocument(
                PairingDocument(
                    confirm = Base64.getEncoder().encodeToString(secretMessage)
                )
            )
            .addOnSuccessListener {
                _pairingState.value = PairingState.SlaveConfirmationSent
                Log.d(this.javaClass.simpleName, "State changed to: Slave confirmation sent")
                // The acknowledge listener is registered only after the confirm write has
                // succeeded.
                CoroutineScope(Dispatchers.IO).launch { listenForMasterToAcknowledge() }
                _pairingState.value = PairingState.SlaveNowWaitsForMasterToAcknowledge
                Log.d(
                    this.javaClass.simpleName,
                    "State changed to: Slave now waits for master to acknowledge"
                )
            }
    }

    /**
     * Ignores snapshots without acknowledge. Every snapshot that has one is checked again against
     * randomMessage.
     */
    fun listenForMasterToAcknowledge() {
        pairingRepository.listenForDocumentChanges(
            { documentSnapshot ->
                val pairingDocument = documentSnapshot?.toObject(PairingDocument::class.java)
                if (pairingDocument?.acknowledge != null) {
                    _pairingState.value = PairingState.SlaveAcknowledgeReceived
                    Log.d(this.javaClass.simpleName, "State changed to: Slave acknowledge received")
                    // The acknowledge is encrypted with our public key and must decrypt to the original random message.
                    // An acknowledge that cannot be decoded or decrypted is treated as not matching.
                    val acknowledge = try {
                        // The acknowledge is Base64-decoded and then decrypted with the private
                        // key stored on this device.
                        MessageEncryption.decryptWithStoredPrivateKey(
                            Base64.getDecoder().decode(pairingDocument.acknowledge)
                        )
                    } catch (e: Exception) {
                        Log.e(this.javaClass.simpleName, e.toString())
                        null
                    }

                    // Arrays.equals returns false when acknowledge is null, so a decode or decrypt
                    // failure takes the mismatch branch. A match requires all 36 bytes to be
                    // equal.
                    if (Arrays.equals(randomMessage, acknowledge)) {
                        _pairingState.value = PairingState.SlaveAcknowledgeMatches
                        Log.d(this.javaClass.simpleName, "State changed to: Slave acknowledge matches")
                        // Passes on the acknowledge snapshot, which is later used to build the
                        // stored session.
                        CoroutineScope(Dispatchers.IO).launch { setSlaveConfirmed(pairingDocument) }
                    } else {
                        _pairingState.value = PairingState.SlaveAcknowledgeDoesNotMatch
                        Log.d(this.javaClass.simpleName, "State changed to: Slave acknowledge does not match")
                        // A mismatch aborts the pairing for both sides by writing its own ordinal
                        // as the error code.
                        pairingRepository.updateDocument( PairingDocument(error_code = PairingState.SlaveAcknowledgeDoesNotMatch.ordinal, abort = true))
                        Log.e(this.javaClass.simpleName, "Slave acknowledge does not match")
                    }
                }
            },
            { error ->
                if (error != null || _pairingState.value != PairingState.Success) {
                    _pairingState.value = PairingState.SlaveCantReadMasterAcknowledge
                    Log.d(
                        this.javaClass.simpleName,
                        "State changed to: Slave can't read master acknowledge"
                    )
                    Log.e(this.javaClass.simpleName, error.toString())
                    pairingRepository.updateDocument( PairingDocument(error_code = PairingState.SlaveCantReadMasterAcknowledge.ordinal, abort = true))
                }
            }
        )
    }

    /**
     * Performs the final write. Success is reported only after slave_confirmed has been stored and
     * the session has been added.
     */
    fun setSlaveConfirmed(pairingDocument: PairingDocument) {
        pairingRepository
            .updateDocument(
                PairingDocument(
                    slave_confirmed = true
                )
            )
            .addOnSuccessListener {
                // The session is built from the current document id and the master's snapshot,
                // with the SLAVE role. This happens before clear, so the id is still available.
                val sessionInformation = SessionInformation.fromPairingDocument(
                    pairingRepository.documentId,
                    pairingDocument,
                    SessionRole.SLAVE
                )
                deviceAddSession.invoke(sessionInformation)
                // Clearing the repository comes after the session has been stored. Reordering
                // these two steps would lose the document id the session needs.
                pairingRepository.clear()
                _pairingState.value = PairingState.Success
                Log.d(this.javaClass.simpleName, "State changed to: Success")
            }
            .addOnFailureListener {
                // A failure that arrives after Success has already been reached changes nothing.
                if (_pairingState.value == PairingState.Success) {
                    return@addOnFailureListener
                } else {
                    _pairingState.value = PairingState.SlaveCantWriteSlaveConfirmed
                    Log.d(
                        this.javaClass.simpleName,
                        "State changed to: Slave can't write slave confirmed"
                    )
                    Log.e(this.javaClass.simpleName, it.toString())
                    // Writes an abort with this failure's ordinal so the master stops waiting for
                    // slave_confirmed.
                    pairingRepository.updateDocument( PairingDocument(error_code = PairingState.SlaveCantWriteSlaveConfirmed.ordinal, abort = true))
                }
            }
    }
}
