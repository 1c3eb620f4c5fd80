/*
 * Runs the slave side of a device pairing handshake over a shared pairing document, as a state
 * machine held in one MutableStateFlow. Each step is a flow that combines the current state with
 * the repository's document id and latest snapshot. A step acts only when the state equals its own
 * step, writes fields through the repository and then advances the state, which wakes the next
 * step. The init block starts every step, plus watchers for abort and listener errors, in
 * viewModelScope. Nothing moves until initializeSession sets StartedAsSlave and the current-user
 * flow reports a user.
 */
package co.lorratix.app.features.synchronization.pairing.view_model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.features.synchronization.device.di.AddSession
import co.lorratix.app.features.synchronization.extensions.SessionInformation.SessionRole
import co.lorratix.app.features.synchronization.extensions.SessionInformation.fromPairingDocument
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.pairing.getDeviceName
import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument
import co.lorratix.app.features.synchronization.pairing.documents.toMap
import co.lorratix.app.features.synchronization.pairing.qr_code.PairingQrCode
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.utils.MessageEncryption
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import java.util.Arrays
import java.util.Base64
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Its dependencies come through constructor injection with named qualifiers; the device UUID
 * becomes the sync id written to the pairing document.
 */
class SlavePairingViewModelWithFlows
@Inject
constructor(
    @Named("DeviceUUID") deviceUUID: String,
    private val authRepository: AuthRepository,
    @Named("PairingRepositoryWithFlows")
    internal val pairingRepository: PairingRepositoryWithFlows,
    @Named("DeviceAddSession") private val deviceAddSession: AddSession,
) : ViewModel() {

    // Set by initializeSession; when it is null, the document is created with getDeviceName()
    // instead.
    private var deviceName: String? = null

    // Written as slave_sync_id once the pairing document exists; the master reads it from there.
    private val slaveSyncId: String = deviceUUID

    // Holds the single shared pairing state that every step flow reads and writes. It starts at
    // Idle, which no step reacts to.
    internal val pairingStateMutableFlow = MutableStateFlow<PairingState>(PairingState.Idle)
    val pairingStateFlow: StateFlow<PairingState> = pairingStateMutableFlow.asStateFlow()

    // StateFlow conflates values, so when two states are set back to back only the last may be
    // logged, for example SlaveNowWaitsForMasterToAppear without SlaveSyncIdAndPublicKeySet.
    val loggingFlow: Job = pairingStateFlow
        .onEach { Log.d(this::class.simpleName, "Slave Pairing state changed to $it") }
        .launchIn(viewModelScope)

    // A zero timeout stops the upstream collection as soon as the LiveData has no active observer.
    @Suppress("unused")
    val pairingState: LiveData<PairingState> = pairingStateFlow.asLiveData(viewModelScope.coroutineContext, 0L)

    // onEach here is cold, so the log runs once per collector; the five step flows below each
    // collect it, so one id change can log five times.
    private val documentIdAvailableFlow: Flow<String?> = pairingRepository.documentIdFlow
        .onEach { Log.d(this::class.simpleName, "Document ID is available: $it") }

    // Re-runs whenever either the user or the state emits. With a null user the state stays
    // StartedAsSlave, so a later non-null user emission still advances it to SlaveAuthSuccess.
    private val startAsSlaveFlow: Flow<Unit> =
        combine(authRepository.getCurrentUserFlow, pairingStateMutableFlow) { user, state ->
            if (state == PairingState.StartedAsSlave) {
                if (user != null) {
                    pairingStateMutableFlow.value = PairingState.SlaveAuthSuccess
                    Log.i(this::class.simpleName, "Slave auth success")
                } else {
                    Log.e(this::class.simpleName, "Slave auth error")
                }
            }
        }

    // Runs each time the state becomes SlaveAuthSuccess. slave_uid is read from authRepository.uid
    // at that moment and may be null.
    private val createPairingDocumentFlow: Flow<PairingState> =
        pairingStateMutableFlow.filter { it == PairingState.SlaveAuthSuccess }.onEach {
            pairingRepository.initiatePairing(
                PairingDocument(
                    slave_uid = slaveUid,
                    slave_device_name = deviceName ?: getDeviceName(),
                ),
            )
            // SlaveUidSet is the state that the sync id and public key step waits for.
            pairingStateMutableFlow.value = PairingState.SlaveUidSet
        }

    // Null snapshots are dropped. Because combine waits until every source has emitted once, none
    // of the step flows below run before a document snapshot exists.
    private val documentFlow: Flow<DocumentSnapshot> =
        pairingRepository.documentSnapshotFlow.filterNotNull()

    // For each non-null snapshot it starts watching for the next null one; flatMapLatest cancels
    // the previous watch when a newer snapshot arrives.
    @Suppress("unused")
    @OptIn(ExperimentalCoroutinesApi::class)
    private val documentDeletedFlow: Flow<DocumentSnapshot?> =
        pairingRepository.documentSnapshotFlow.flatMapLatest {
            if (it != null) {
                pairingRepository.documentSnapshotFlow.filter { it == null }
            } else {
                flowOf()
            }
        }

    // First document write after creation. It runs only while the state is SlaveUidSet, and it
    // re-evaluates on every new snapshot, id or state.
    private val setSlaveSyncIdAndSlavePublicKeyFlow: Flow<Unit> =
        combine(
            documentIdAvailableFlow,
            pairingStateMutableFlow,
            documentFlow,
        ) { documentId, pairingState, document ->
            if (documentId != null) {
                if (pairingState == PairingState.SlaveUidSet) {
                    val documentObject = document.toObject(PairingDocument::class.java)

                    if (documentObject != null) {
                        // set the slave sync id only once, so we are not paired twice
                        if (documentObject.slave_sync_id == null) {
                            // updateDocumentSuspend returns a Result; only its success decides the
                            // next state.
                            val result = pairingRepository.updateDocumentSuspend(
                                PairingDocument(
                                    slave_sync_id = slaveSyncId,
                                    slave_public_key = slavePublicKey,
                                ).toMap(),
                            )
                            if (result.isSuccess) {
                                // The two assignments happen back to back, so collectors of the
                                // StateFlow may only ever observe the second one.
                                pairingStateMutableFlow.value = PairingState.SlaveSyncIdAndPublicKeySet
                                Log.d(this::class.simpleName, "Slave sync ID and public key set")
                                pairingStateMutableFlow.value = PairingState.SlaveNowWaitsForMasterToAppear
                                Log.d(
                                    this::class.simpleName,
                                    "Slave now waits for master to appear",
                                )
                            } else {
                                // No step flow handles this state, so the handshake stays here
                                // until an abort arrives or initializeSession is called again.
                                pairingStateMutableFlow.value = PairingState.SlaveSyncIdAndPublicKeyNotSet
                                Log.e(this::class.simpleName, "Slave sync ID and public key not set")
                                if (result.isFailure) {
                                    Log.e(
                                        this::class.simpleName,
                                        "Slave sync ID and public key not set: ${result.exceptionOrNull()}",
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    // Waits until master_uid, master_public_key and master_sync_id are all present. If any is
    // missing it does nothing and checks again on the next snapshot.
    private val slaveNowWaitsForMasterToAppearFlow: Flow<Unit> =
        combine(
            documentIdAvailableFlow,
            pairingStateMutableFlow,
            documentFlow,
        ) { documentId, pairingState, document ->
            if (documentId != null) {
                if (pairingState == PairingState.SlaveNowWaitsForMasterToAppear) {
                    val documentObject = document.toObject(PairingDocument::class.java)

                    if (documentObject != null) {
                        // check if master uid, master public key and master sync id are set
                        if (
                            documentObject.master_uid != null &&
                            documentObject.master_public_key != null &&
                            documentObject.master_sync_id != null
                        ) {
                            pairingStateMutableFlow.value = PairingState.SlaveMasterPropertiesReceived
                            Log.i(this::class.simpleName, "Slave confirms master properties")
                        }
                    }
                }
            }
        }

    // The challenge for this ViewModel instance: the 36 UTF-8 bytes of a random UUID string. It
    // stays fixed for the instance's lifetime, so the value encrypted for the master is the same
    // one compared against the acknowledge.
    private val randomMessage: ByteArray = UUID.randomUUID().toString().toByteArray(Charsets.UTF_8)

    // Sends the challenge, encrypted with the master's public key and Base64 encoded, in the
    // confirm field. It also sends the slave's local time and its time zone offset.
    private val slaveMasterPropertiesReceivedFlow: Flow<Unit> =
        combine(
            documentIdAvailableFlow,
            pairingStateMutableFlow,
            documentFlow,
        ) { documentId, pairingState, document ->
            if (documentId != null) {
                if (pairingState == PairingState.SlaveMasterPropertiesReceived) {
                    val documentObject = document.toObject(PairingDocument::class.java)

                    if (documentObject != null) {
                        // the random message is encrypted with the master public key
                        if (documentObject.master_public_key != null) {
                            val encryptedRandom: ByteArray =
                                MessageEncryption.encryptWithForeignPublicKey(
                                    randomMessage,
                                    documentObject.master_public_key
                                )
                            Log.d(this::class.simpleName, "Slave timestamp: ${Timestamp.now()}")
                            // rawOffset leaves out daylight saving; a zone at UTC+1 gives 3600000
                            // even in summer.
                            val result =
                                pairingRepository.updateDocumentSuspend(
                                    PairingDocument(
                                        slave_time_in_millis = Calendar.getInstance().timeInMillis,
                                        slave_time_zone_offset = Calendar.getInstance().timeZone.rawOffset,
                                        confirm = Base64.getEncoder().encodeToString(
                                            encryptedRandom
                                        ),
                                    ).toMap(),
                                )

                            if (result.isSuccess) {
                                // Same back-to-back pattern as before:
                                // SlaveNowWaitsForMasterToAcknowledge is the state the next step
                                // waits for.
                                pairingStateMutableFlow.value = PairingState.SlaveConfirmationSent
                                Log.d(this::class.simpleName, "Slave confirmation sent")
                                pairingStateMutableFlow.value =
                                    PairingState.SlaveNowWaitsForMasterToAcknowledge
                                Log.i(
                                    this::class.simpleName,
                                    "Slave now waits for master to acknowledge",
                                )
                            } else {
                                // No step flow handles SlaveConfirmationNotSent, so progress stops
                                // here unless an abort is received.
                                pairingStateMutableFlow.value = PairingState.SlaveConfirmationNotSent
                                Log.e(this::class.simpleName, "Slave confirmation not sent")
                                if (result.isFailure) {
                                    Log.e(
                                        this::class.simpleName,
                                        "Slave confirmation not sent: ${result.exceptionOrNull()}",
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    // Checks the master's answer. Moving to SlaveAcknowledgeReceived first makes this flow's own
    // state check fail, so later snapshots do not re-run the comparison.
    private val slaveNowWaitsForMasterToAcknowledgeFlow: Flow<Unit> =
        combine(
            documentIdAvailableFlow,
            pairingStateMutableFlow,
            documentFlow,
        ) { documentId, pairingState, document ->
            if (documentId != null) {
                if (pairingState == PairingState.SlaveNowWaitsForMasterToAcknowledge) {
                    val documentObject = document.toObject(PairingDocument::class.java)

                    if (documentObject != null) {
                        // Check if acknowledge is set
                        if (documentObject.acknowledge != null) {
                            pairingStateMutableFlow.value = PairingState.SlaveAcknowledgeReceived
                            Log.i(this::class.simpleName, "Slave acknowledge received")

                            // Malformed Base64 or a failed decryption becomes null instead of
                            // throwing, and a null then fails the comparison below.
                            val decrypted = runCatching {
                                MessageEncryption.decryptWithStoredPrivateKey(
                                    Base64.getDecoder().decode(documentObject.acknowledge),
                                )
                            }.getOrNull()

                            // Arrays.equals compares byte content, and it returns false when
                            // decrypted is null.
                            if (Arrays.equals(randomMessage, decrypted)) {
                                pairingStateMutableFlow.value = PairingState.SlaveAcknowledgeMatches
                                Log.i(this::class.simpleName, "Slave acknowledge matches")

                            } else {
                                pairingStateMutableFlow.value = PairingState.SlaveAcknowledgeDoesNotMatch
                                Log.e(this::class.simpleName, "Slave acknowledge does not match")
                                Log.d(this::class.simpleName,
                                    "Random message: $randomMessage\n" +
                                    "Master decrypted message: $decrypted",
                                )

                                // Send abort message
                                pairingRepository.updateDocument(
                                    PairingDocument(
                                        abort = true,
                                        error_code = PairingState.SlaveAcknowledgeDoesNotMatch.ordinal,
                                    ).toMap(),
                                )
                                Log.i(this::class.simpleName, "Abort sent")
                            }
                        }
                    }
                }
            }
        }

    // Final step. It saves the session built from the document id and contents with role SLAVE,
    // then marks slave_confirmed in the document. Success is set whatever cleanupResult holds; the
    // result is only logged.
    private val slaveAcknowledgeMatchesFlow: Flow<Unit> =
        combine(
            documentIdAvailableFlow,
            pairingStateMutableFlow,
            documentFlow,
        ) { documentId, pairingState, document ->
            if (documentId != null) {
                if (pairingState == PairingState.SlaveAcknowledgeMatches) {
                    val documentObject = document.toObject(PairingDocument::class.java)

                    if (documentObject != null) {

                        pairingStateMutableFlow.value = PairingState.SavingSessionInformation
                        Log.i(this::class.simpleName, "Saving session information")

                        // The session is stored before the slave_confirmed write, so a failed
                        // write still leaves the session saved.
                        deviceAddSession.invoke(
                            SessionInformation.fromPairingDocument(
                                documentId,
                                documentObject,
                                SessionRole.SLAVE,
                            ),
                        )

                        val cleanupResult = pairingRepository.updateDocumentSuspend(
                            PairingDocument(
                                slave_confirmed = true,
                            ).toMap(),
                        )

                        pairingStateMutableFlow.value = PairingState.Success
                        Log.d(this::class.simpleName, "Pairing success. Result: $cleanupResult")
                        Log.i(this::class.simpleName, "Pairing success")

                        // Clears the repository's documentId, which getDocumentId and
                        // generateQrCode read.
                        pairingRepository.documentId = null

                    }
                }
            }
        }

    init {
        viewModelScope.launch {
            // Turns any existing snapshot with abort == true into AbortReceived, overriding
            // whatever step is in progress. All other snapshots map to null and are filtered out.
            documentFlow.map { document ->
                document.let {
                    if (it.exists()) {
                        if (it.getBoolean("abort") == true) {
                            val abortCode = it.getLong("error_code")
                            // Maps error_code back to a state by ordinal; a code of 5 gives the
                            // entry with ordinal 5. A missing or out-of-range code logs null but
                            // still leads to AbortReceived.
                            val abortCodeState =
                                PairingState.entries.firstOrNull { pairingState ->
                                    abortCode != null && pairingState.ordinal.toLong() == abortCode
                                }
                            Log.e(
                                this@SlavePairingViewModelWithFlows::class.simpleName,
                                "Abort received. Error code: $abortCode/$abortCodeState",
                            )
                            PairingState.AbortReceived
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            }.filterNotNull().collect { abortState ->
                pairingStateMutableFlow.value = abortState
            }
        }

        viewModelScope.launch {
            // Listener errors are only logged; the pairing state does not change.
            pairingRepository.documentErrorFlow.filterNotNull().collect {
                Log.e(
                    this@SlavePairingViewModelWithFlows::class.simpleName,
                    "Error while listening to document snapshot: $it",
                )
            }
        }

        // Every step flow is started here at once. Each one acts only on its own state, so launch
        // order does not matter, and all of them stop when viewModelScope is cancelled.
        startAsSlaveFlow.launchIn(viewModelScope)
        createPairingDocumentFlow.launchIn(viewModelScope)

        // setting slave sync id and slave public key
        setSlaveSyncIdAndSlavePublicKeyFlow.launchIn(viewModelScope)

        // wait until master document fields appear
        slaveNowWaitsForMasterToAppearFlow.launchIn(viewModelScope)

        // send the random message encrypted with the master public key
        slaveMasterPropertiesReceivedFlow.launchIn(viewModelScope)

        // wait until master acknowledges and check the acknowledge against the random message
        slaveNowWaitsForMasterToAcknowledgeFlow.launchIn(viewModelScope)

        // acknowledge matches, save the session
        slaveAcknowledgeMatchesFlow.launchIn(viewModelScope)
    }

    fun getDocumentId(): String? {
        // Reads the id straight from the repository, so it reflects whatever initiatePairing
        // stored there.
        return pairingRepository.documentId
    }

    // Read when the pairing document is created, not at construction.
    private val slaveUid: String?
        get() = authRepository.uid

    // Fetched from MessageEncryption on every access; the same call supplies both the document
    // field and the QR code.
    val slavePublicKey: String
        get() = MessageEncryption.getPublicKey()

    // Entry point of the handshake. deviceName is stored before the state changes because the
    // document-creation step reads it afterwards. Calling it again while the state is already
    // StartedAsSlave emits nothing, since StateFlow ignores equal values.
    fun initializeSession(deviceName: String? = null) {
        Log.i(this::class.simpleName, "Pairing started")
        this.deviceName = deviceName
        pairingStateMutableFlow.value = PairingState.StartedAsSlave
    }

    // Returns null until the repository has a document id, so the QR code is only available after
    // the pairing document exists.
    fun generateQrCode(): PairingQrCode? {
        return getDocumentId()?.let {
            PairingQrCode(
                documentId = it,
                publicKey = slavePublicKey,
            )
        }
    }

}
