/*
 * Keeps one Firestore document, picked by a settable ID within a fixed collection, as a live
 * StateFlow and offers ways to write to it. Setting documentId, or a successful createDocument,
 * drives documentSnapshotFlow through flatMapLatest, which drops the old listener and subscribes
 * to the new document. A null ID yields a null snapshot. The listener's final failure, update
 * failures and creation failures all land in documentErrorFlow, which keeps only the latest error.
 * Every update reads the current ID when it is called, so an ID must be set first.
 */
package co.lorratix.app.features.synchronization.firebase.firestore.respository

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn

open class FirestoreDocumentRepositoryWithFlows(
    val firestore: FirebaseFirestore,
    protected val collectionName: String,
) {
    /**
     * Must be declared before documentSnapshotFlow, because property initializers run in order and
     * stateIn needs this scope when the instance is built.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Null means no document is selected. A StateFlow ignores a value equal to its current one, so
     * setting the same ID again does not restart the listener.
     */
    private val documentIdMutableStateFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val documentIdFlow = documentIdMutableStateFlow.asStateFlow()
    /**
     * Nothing in this class resets this flow to null, so collectors see the most recent error
     * until another one replaces it.
     */
    private val documentErrorMutableStateFlow: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    val documentErrorFlow = documentErrorMutableStateFlow.asStateFlow()
    var documentId: String?
        get() = documentIdMutableStateFlow.value
        set(value) {
            Log.d(this::class.simpleName, "Setting document ID to $value")
            documentIdMutableStateFlow.value = value
        }

    /**
     * Because of Eagerly, collection starts during construction and keeps running in the scope
     * whether or not anyone observes the flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val documentSnapshotFlow: StateFlow<DocumentSnapshot?> =
            documentIdFlow // Re-create the flow when the document ID changes
                .flatMapLatest { documentId ->
                    if (documentId == null) {
                        // Emitting null here makes the state fall back to null when the ID is
                        // cleared, instead of keeping the previous document's snapshot.
                        Log.d(this::class.simpleName, "Document ID is null. Returning empty flow")
                        MutableStateFlow<DocumentSnapshot?>(null).asStateFlow()
                    } else {
                        Log.d(this::class.simpleName, "Recreating document snapshot flow for $collectionName/$documentId")
                        // This counter is created fresh for each ID because it lives inside the
                        // lambda. Each delivered snapshot resets it, so only consecutive failures
                        // count toward the limit.
                        var attempt = 0L
                        firestore.collection(collectionName).document(documentId).snapshots().onCompletion { cause ->
                            Log.d(this@FirestoreDocumentRepositoryWithFlows::class.simpleName, "Document snapshot flow completed for $collectionName/$documentId")
                        }.onEach {
                            attempt = 0L
                        }.retryWhen { cause, _ ->
                            if (attempt < 10) {
                                Log.d(this@FirestoreDocumentRepositoryWithFlows::class.simpleName, "Snapshot retryWhen for $collectionName/$documentId. Attempt: $attempt. Cause: ${cause.cause}\nMessage: ${cause.message}")
                                // The delay grows linearly: 0, 1000, 2000 and so on up to 9000 ms
                                // for attempts 0 to 9. That is ten retries and about 45 seconds of
                                // waiting before the flow gives up.
                                delay(1000 * attempt)
                                attempt++
                                true
                            } else {
                                // On the eleventh consecutive failure, the cause is published and
                                // false is returned, so the exception passes on to catch below.
                                documentErrorMutableStateFlow.value = cause
                                false
                            }
                        }.catch {
                            // Catching here ends only the inner flow for this ID. The outer flow
                            // stays alive, so a later ID change still starts a new listener, and
                            // the state keeps its last snapshot until then.
                            Log.d(this@FirestoreDocumentRepositoryWithFlows::class.simpleName, "Snapshot error for $collectionName/$documentId. Cause: $it")
                            documentErrorMutableStateFlow.value = it
                        }
                    }
                }
                .onEach { snapshot ->
                    Log.d(this::class.simpleName, "Snapshot for $collectionName/${documentId} changed. Snapshot:\n$snapshot")
                }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * This call does not block: the result is reported only through the log and, on failure,
     * through documentErrorFlow. A Firestore update fails if the document does not exist.
     */
    fun updateDocument(data: Map<String, Any>) {
        val documentId = documentIdMutableStateFlow.value
        if (documentId != null) {
            // The caller's stack trace is captured now because the failure listener runs later
            // from a callback, where the caller's frames are no longer available.
            val callerStackTrace = Throwable().stackTraceToString()
            firestore.collection(collectionName).document(documentId).update(data)
                .addOnSuccessListener {
                    Log.d(this::class.simpleName, "Document updated with $data")
                }
                .addOnFailureListener {
                    Log.w(this::class.simpleName, "Document $collectionName/$documentId update failed. Tried to write $data. \nException: $it \n Stacktrace: $callerStackTrace")
                    documentErrorMutableStateFlow.value = it
                }
        } else {
            Log.e(this::class.simpleName, "Document ID is null for updating document  $collectionName/$documentId. Tried to write $data")
            documentErrorMutableStateFlow.value = Throwable("Document ID is null")
        }
    }

    /**
     * This single-field version follows the same path as the map version above, including the ID
     * check and the error publishing.
     */
    fun updateDocument(field: String, value: Any) {
        val documentId = documentIdMutableStateFlow.value
        if (documentId != null) {
            val callerStackTrace = Throwable().stackTraceToString()
            firestore.collection(collectionName).document(documentId).update(field, value)
                .addOnSuccessListener {
                    Log.d(this::class.simpleName, "Document field updated")
                }
                .addOnFailureListener {
                    Log.w(this::class.simpleName, "Document $collectionName/$documentId field update failed. Tried to write $field with $value. \nException: $it\nStacktrace: $callerStackTrace")
                    documentErrorMutableStateFlow.value = it
                }
        } else {
            Log.e(this::class.simpleName, "Document ID is null for updating document $collectionName/$documentId")
            documentErrorMutableStateFlow.value = Throwable("Document ID is null")
        }
    }

    /**
     * Suspends until Firestore answers and returns the outcome as a Result. A Firestore failure is
     * returned to the caller but not published to documentErrorFlow; only the null-ID case is
     * published.
     */
    suspend fun updateDocumentSuspend(data: Map<String, Any>): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val documentId = documentIdMutableStateFlow.value
            if (documentId != null) {
                val callerStackTrace = Throwable().stackTraceToString()
                firestore.collection(collectionName).document(documentId).update(data)
                    .addOnSuccessListener {
                        Log.d(this::class.simpleName, "Document updated")
                        continuation.resume(Result.success(Unit))
                    }
                    .addOnFailureListener {
                        Log.w(this::class.simpleName, "Document $collectionName/$documentId update failed. Tried to write $data. \nException: $it \n Stacktrace: $callerStackTrace")
                        continuation.resume(Result.failure(it))
                    }
            } else {
                val exception = Throwable("Document ID is null")
                Log.e(this::class.simpleName, "Document ID is null for updating document $collectionName/$documentId")
                documentErrorMutableStateFlow.value = exception
                continuation.resume(Result.failure(exception))
            }
        }
    }

    /**
     * This is the single-field version of the suspend update above. A Firestore failure is
     * likewise returned but not published.
     */
    suspend fun updateDocumentSuspend(field: String, value: Any): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val documentId = documentIdMutableStateFlow.value
            if (documentId != null) {
                val callerStackTrace = Throwable().stackTraceToString()
                firestore.collection(collectionName).document(documentId).update(field, value)
                    .addOnSuccessListener {
                        Log.d(this::class.simpleName, "Document updated")
                        continuation.resume(Result.success(Unit))
                    }
                    .addOnFailureListener {
                        Log.w(this::class.simpleName, "Document $collectionName/$documentId update failed. Tried to write $field with $value. \nException: $it \n Stacktrace: $callerStackTrace")
                        continuation.resume(Result.failure(it))
                    }
            } else {
                val exception = Throwable("Document ID is null")
                Log.e(this::class.simpleName, "Document ID is null for updating document $collectionName/$documentId")
                documentErrorMutableStateFlow.value = exception
                continuation.resume(Result.failure(exception))
            }
        }
    }
    /**
     * Firestore generates the new document's ID. On success that ID replaces whatever ID was set
     * before, which moves documentSnapshotFlow over to the new document.
     */
    fun createDocument(data: Map<String, Any>) {
        firestore.collection(collectionName).add(data)
            .addOnSuccessListener {
                Log.d(this::class.simpleName, "Document created in $collectionName as ${it.id}")
                documentIdMutableStateFlow.value = it.id
            }
            .addOnFailureListener {
                Log.e(this::class.simpleName, "Document creation in $collectionName failed")
                documentErrorMutableStateFlow.value = it
            }
    }

}
