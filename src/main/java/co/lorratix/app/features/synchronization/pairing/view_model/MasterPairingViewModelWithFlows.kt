/*
 * Runs the master side of device pairing as a state machine held in one StateFlow of PairingState.
 * startPairingWithQRCodeData stores the document id and the slave's public key, then sets
 * StartedAsMaster. From there each private flow waits for one state, does one step and sets the
 * next state, which wakes the flow for the following step. The steps are the auth check, opening
 * the document, writing the master fields, answering the slave's confirm and saving the session.
 * Most steps combine the state with the repository's document id and latest snapshot. A separate
 * collector turns an abort flag on the document into AbortReceived.
 */
package co.lorratix.app.features.synchronization.pairing.view_model

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.features.synchronization.device.di.AddSession
import co.lorratix.app.features.synchronization.extensions.SessionInformation.fromPairingDocument
import co.lorratix.app.features.synchronization.extensions.SessionInformation.SessionRole
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.pairing.getDeviceName
import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument
import co.lorratix.app.features.synchronization.pairing.documents.toMap
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.pairing.states.PairingState.*
import co.lorratix.app.features.synchronization.utils.MessageEncryption

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Everything runs on viewModelScope, so every step stops when the view model is cleared;
 * deviceUUID becomes the sync id written to the document.
 */
class MasterPairingViewModelWithFlows @Inject constructor(
    @Named("DeviceUUID") deviceUUID: String,
    private val authRepository: AuthRepository,
    @Named("PairingRepositoryWithFlows") private val pairingRepository: PairingRepositoryWithFlows,
    @Named("DeviceAddSession") private val deviceAddSession: AddSession,
) : ViewModel(), IMasterPairingViewModel {

    /**
     * Set only by startPairingWithQRCodeData. Reading it earlier throws
     * UninitializedPropertyAccessException, and the step that reads it is only reached after
     * StartedAsMaster.
     */
    private lateinit var documentId: String
    /**
     * Holds the slave's public key from the QR code and is read only when the acknowledgement is
     * encrypted; it is lateinit like documentId.
     */
    private lateinit var slavePublicKey: String
    /**
     * Assigning a value equal to the current one emits nothing, so re-setting the same state never
     * wakes a step twice.
     */
    private val pairingStateMutableFlow: MutableStateFlow<PairingState> =
        MutableStateFlow(Idle)
    val pairingStateFlow = pairingStateMutableFlow.asStateFlow()
    /**
     * Collects the state for logging only; the stored value is the Job, which is launched during
     * construction before the init block runs.
     */
    val loggingFlow = pairingStateFlow.onEach {
        Log.d(this::class.simpleName, "Master Pairing state changed to $it")
    }.launchIn(viewModelScope)

    /**
     * With a timeout of 0, collection stops as soon as the LiveData has no active observer. When
     * it is observed again, it restarts from the StateFlow's current value.
     */
    override val pairingState: LiveData<PairingState> =
        pairingStateFlow.asLiveData(viewModelScope.coroutineContext, 0L)
    private val documentIdAvailableFlow = pairingRepository.documentIdFlow

    /**
     * Re-runs when either the user or the state changes. If no user is signed in at
     * StartedAsMaster, the state stays there and moves on once the user flow emits a non-null
     * user.
     */
    private val startAsMasterFlow = combine(
        authRepository.getCurrentUserFlow,
        pairingStateMutableFlow
    ) { user: FirebaseUser?, pState: PairingState ->
        if (pState == StartedAsMaster) {
            if (user != null) {
                Log.i(this::class.simpleName, "Master is authenticated")
                pairingStateMutableFlow.value = MasterAuthSuccess
            } else {
                Log.e(this::class.simpleName, "Master is not authenticated")
            }
        }
    }

    /**
     * Reacts to each emission of MasterAuthSuccess and needs documentId already set. It hands the
     * id to the repository before switching to searching, which is the state the next step waits
     * on.
     */
    private val getPairingDocumentFlow = pairingStateMutableFlow
        .filter { pState -> pState == MasterAuthSuccess }
        .onEach {
            Log.i(this::class.simpleName, "Getting pairing document")
            pairingRepository.initiatePairingWithDocumentId(documentId)
            Log.i(this::class.simpleName, "Pairing document set")
            Log.d(this::class.simpleName, "Pairing document set to $documentId")
            pairingStateMutableFlow.value = MasterSearchingForPairingDocument
        }

    /**
     * Null snapshots are dropped. Because combine waits for every source to emit once, each step
     * below stays silent until a first snapshot arrives.
     */
    private val documentFlow = pairingRepository.documentSnapshotFlow.filterNotNull()

    /**
     * A missing document ends the chain at MasterDocumentNotFound, since no later step matches
     * that state.
     */
    private val foundPairingDocumentFlow = combine(
        documentIdAvailableFlow,
        pairingStateMutableFlow,
        documentFlow
    ) { docId: String?, pState: PairingState, snapshot: DocumentSnapshot ->
        if (docId != null && pState == MasterSearchingForPairingDocument) {
            if (snapshot.exists()) {
                pairingStateMutableFlow.value = MasterDocumentFound
                Log.i(this::class.simpleName, "Pairing document found")
            } else {
                pairingStateMutableFlow.value = MasterDocumentNotFound
                Log.e(this::class.simpleName, "Pairing document not found")
            }
        }
    }

    /**
     * Because this is a getter, the uid is read at the time of the write, not at construction.
     */
    private val masterUid get() = authRepository.uid

    /**
     * Read once, when the view model is built.
     */
    private val deviceName = getDeviceName()

    /**
     * The first write to the document. Moving to MasterUidSet or MasterCantWriteUid means later
     * snapshots no longer match MasterDocumentFound, so the uid is written once.
     */
    private val setMasterUidFLow = combine(
        documentIdAvailableFlow,
        pairingStateMutableFlow,
        documentFlow
    ) { docId: String?, pState: PairingState, snapshot: DocumentSnapshot ->
        if (docId != null && pState == MasterDocumentFound && snapshot.exists()) {
            // The parsed object is not used. A snapshot that does not map to PairingDocument ends
            // this pass without a write.
            snapshot.toObject(PairingDocument::class.java) ?: return@combine
            Log.i(this::class.simpleName, "Setting master uid")
            val result = pairingRepository.updateDocumentSuspend(
                PairingDocument(
                    master_uid = masterUid,
                    master_device_name = deviceName
                ).toMap()
            )

            if (result.isSuccess) {
                Log.d(this::class.simpleName, "Master uid set")
                Log.i(this::class.simpleName, "Master uid set")
                pairingStateMutableFlow.value = MasterUidSet
            } else {
                pairingStateMutableFlow.value = MasterCantWriteUid
                Log.d(this::class.simpleName, "Master uid failed")
                if (result.isFailure) {
                    Log.e(
                        this::class.simpleName,
                        "Error while setting master uid. Error: ${result.exceptionOrNull()}"
                    )
                }
            }
        }
    }

    private val masterSyncId = deviceUUID
    /**
     * Because this is a getter, MessageEncryption is asked for the key at each write.
     */
    private val masterPublicKey get() = MessageEncryption.getPublicKey()

    /**
     * Runs only once the state reaches MasterUidSet; success or failure moves the state off that
     * value, so this write happens once.
     */
    private val setMasterSyncIdAndPublicKeyFlow = combine(
        documentIdAvailableFlow,
        pairingStateMutableFlow,
        documentFlow
    ) { docId: String?, pState: PairingState, snapshot: DocumentSnapshot ->
        if (docId != null && pState == MasterUidSet && snapshot.exists()) {
            snapshot.toObject(PairingDocument::class.java) ?: return@combine
            Log.i(this::class.simpleName, "Setting master sync id and public key")
            Log.d(this::class.simpleName, "Master timestamp: ${Timestamp.now()}")
            // The time is epoch millis at the moment of the write. rawOffset is the zone's UTC
            // offset in milliseconds without daylight saving; for example, a UTC+1 zone gives
            // 3600000 even in summer.
            val result = pairingRepository.updateDocumentSuspend(
                PairingDocument(
                    master_sync_id = masterSyncId,
                    master_public_key = masterPublicKey,
                    master_time_in_millis = Calendar.getInstance().timeInMillis,
                    master_time_zone_offset = Calendar.getInstance().timeZone.rawOffset
                ).toMap()
            )

            if (result.isSuccess) {
                Log.d(this::class.simpleName, "Master sync id and public key set")
                Log.i(this::class.simpleName, "Master sync id and public key set")
                pairingStateMutableFlow.value = MasterSyncIdAndPublicKeySet
            } else {
                pairingStateMutableFlow.value = MasterSyncIdAndPublicKeyFailed
                Log.d(this::class.simpleName, "Master sync id and public key failed")
                if (result.isFailure) {
                    Log.e(
                        this::class.simpleName,
                        "Error while setting master sync id and public key. Error: ${result.exceptionOrNull()}"
                    )
                }
            }
        }
    }

    /**
     * Waits at MasterSyncIdAndPublicKeySet until a snapshot carries confirm. Snapshots without it
     * return early, and the next snapshot tries again.
     */
    private val masterWaitingForSlaveToAcknowledgeFlow = combine(
        documentIdAvailableFlow,
        pairingStateMutableFlow,
        documentFlow
    ) { docId: String?, pState: PairingState, snapshot: DocumentSnapshot ->
        if (docId != null && pState == MasterSyncIdAndPublicKeySet && snapshot.exists()) {
            val pairingDocument = snapshot.toObject(PairingDocument::class.java) ?: return@combine
            pairingDocument.confirm ?: return@combine

            // Every state set from here on differs from MasterSyncIdAndPublicKeySet, so later
            // snapshots do not handle the confirm a second time.
            pairingStateMutableFlow.value = MasterReceivedSlaveConfirmation

            // Decrypt the slave's confirmation and re-encrypt it for the slave as acknowledgement
            val acknowledgeEncrypted = try {
                // Any exception from Base64 decoding or from either cipher call is caught. It ends
                // the chain at MasterAcknowledgeFailed without writing to the document.
                val confirm = java.util.Base64.getDecoder().decode(pairingDocument.confirm)
                val confirmDecrypted = MessageEncryption.decryptWithStoredPrivateKey(confirm)
                MessageEncryption.encryptWithForeignPublicKey(confirmDecrypted, slavePublicKey)
            } catch (e: Exception) {
                pairingStateMutableFlow.value = MasterAcknowledgeFailed
                Log.e(this::class.simpleName, "Error while reading confirm. Error: $e")
                return@combine
            }

            // The ciphertext is written back as standard Base64 text, the same encoding used to
            // read confirm.
            val result = pairingRepository.updateDocumentSuspend(
                PairingDocument(
                    acknowledge = java.util.Base64.getEncoder()
                        .encodeToString(acknowledgeEncrypted)
                ).toMap()
            )

            if (result.isSuccess) {
                pairingStateMutableFlow.value = MasterWaitingForSlaveToAcknowledge
                Log.i(this::class.simpleName, "Acknowledge sent")
            } else {
                pairingStateMutableFlow.value = MasterAcknowledgeFailed
                Log.d(this::class.simpleName, "Acknowledge failed")
                if (result.isFailure) {
                    Log.e(
                        this::class.simpleName,
                        "Error while sending acknowledge. Error: ${result.exceptionOrNull()}"
                    )
                }
            }
        }
    }

    /**
     * Runs whenever the state is MasterWaitingForSlaveToAcknowledge and the latest snapshot
     * exists, whether the pass comes from that state change or from a new snapshot.
     */
    private val masterSlaveAcknowledgeReceivedFlow = combine(
        documentIdAvailableFlow,
        pairingStateMutableFlow,
        documentFlow
    ) { docId: String?, pState: PairingState, snapshot: DocumentSnapshot ->
        if (docId != null && pState == MasterWaitingForSlaveToAcknowledge && snapshot.exists()) {
            val pairingDocument = snapshot.toObject(PairingDocument::class.java) ?: return@combine
            // Leaving the waiting state before saving means more snapshots arriving later do not
            // save a second session.
            pairingStateMutableFlow.value = SavingSessionInformation
            val sessionInformation =
                SessionInformation.fromPairingDocument(snapshot.id, pairingDocument, SessionRole.MASTER)
            deviceAddSession.invoke(sessionInformation)
            val result = pairingRepository.updateDocumentSuspend(
                PairingDocument(
                    master_confirmed = true
                ).toMap()
            )
            // Success is set whatever the master_confirmed write returns. The result only appears in the
            // log.
            pairingStateMutableFlow.value = Success
            Log.d(this::class.simpleName, "Pairing success. Result: $result")
            Log.i(this::class.simpleName, "Pairing success")
            // After Success the state matches no step, so clearing the repository's document id
            // here closes the chain.
            pairingRepository.documentId = null
        }
    }

    init {
        // Watches every snapshot regardless of the current state, so an abort can interrupt any
        // step.
        viewModelScope.launch {
            // An abort flag set on the document moves the pairing to AbortReceived
            documentFlow
                .map { snapshot: DocumentSnapshot ->
                    if (snapshot.exists()
                        && snapshot.getBoolean("abort") == true
                    ) {
                        val errorCode = snapshot.getLong("error_code")
                        // error_code is matched to a PairingState by ordinal for the log only; for
                        // example, 0 gives the first entry. A missing or out-of-range code logs
                        // null.
                        val pState = PairingState.entries.firstOrNull { pairingState ->
                            pairingState.ordinal.toLong() == errorCode
                        }
                        Log.e(
                            this@MasterPairingViewModelWithFlows::class.simpleName,
                            "Abort received. Error code: $errorCode/$pState"
                        )
                        // The state becomes AbortReceived whatever the code. A repeated abort
                        // snapshot changes nothing, because equal values are ignored.
                        AbortReceived
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .collect {
                    pairingStateMutableFlow.value = it
                }
        }
        viewModelScope.launch {
            // Listener errors are only logged. The state does not change, so the chain stays at
            // its last state.
            pairingRepository.documentErrorFlow
                .filterNotNull()
                .collect { error: Throwable ->
                    Log.e(
                        this@MasterPairingViewModelWithFlows::class.simpleName,
                        "Error while listening to document snapshot: $error"
                    )
                }
        }

        // The step flows are cold until launched here; before this no state change is acted on.
        startAsMasterFlow.launchIn(viewModelScope)
        getPairingDocumentFlow.launchIn(viewModelScope)
        foundPairingDocumentFlow.launchIn(viewModelScope)
        setMasterUidFLow.launchIn(viewModelScope)
        setMasterSyncIdAndPublicKeyFlow.launchIn(viewModelScope)
        masterWaitingForSlaveToAcknowledgeFlow.launchIn(viewModelScope)
        masterSlaveAcknowledgeReceivedFlow.launchIn(viewModelScope)
    }

    /**
     * Takes the data read from the QR code. Both fields are assigned before the state so the steps
     * reacting to StartedAsMaster can read them. A second call while already at StartedAsMaster
     * replaces the fields but emits no new state.
     */
    override fun startPairingWithQRCodeData(
        documentId: String,
        slavePublicKey: String,
    ) {
        Log.i(this::class.simpleName, "Starting pairing as master")
        Log.d(this::class.simpleName, "Starting pairing with documentId: $documentId")
        this.documentId = documentId
        this.slavePublicKey = slavePublicKey
        pairingStateMutableFlow.value = StartedAsMaster
        Log.i(this::class.simpleName, "Pairing started as master")
    }
}
