/*
 * Wraps one Firestore document, addressed by collectionName and a settable documentId, for reads,
 * updates and snapshot listening. updateDocument and getDocument return one-off Tasks. Both
 * listener modes go through registerListener: a single replaceable listener is held in
 * snapshotListener, and permanent listeners build up in a set. clear removes both kinds.
 * documentId must be assigned before any document call, and subclasses can reach the protected
 * state directly.
 */
package co.lorratix.app.features.synchronization.firebase.firestore.respository

import android.util.Log
import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument
import co.lorratix.app.features.synchronization.pairing.documents.toMap
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration

open class FirestoreDocumentRepository(
    protected val firestore: FirebaseFirestore,
    protected val collectionName: String
) {
    /**
     * Backing field for documentId; updateDocument and getDocument read it directly and throw if
     * it is still unset.
     */
    protected lateinit var _documentId: String

    protected var snapshotListener: ListenerRegistration? = null
    protected val permanentSnapShotListener: MutableSet<ListenerRegistration> = mutableSetOf<ListenerRegistration>()

    /**
     * Reading before assignment yields placeholder text rather than throwing, so log messages can
     * use it at any time.
     */
    var documentId: String
        get() = if (::_documentId.isInitialized) _documentId else "NOT_INITIALIZED"
        set(value) {
            _documentId = value
        }

    fun updateDocument(pairingCode: PairingDocument): Task<Void> {
        // Only the fields produced by toMap are written, and a Firestore update fails if the
        // document does not exist.
        val updateMap = pairingCode.toMap()

        return firestore.collection(collectionName).document(_documentId).update(updateMap)
    }

    fun getDocument(): Task<DocumentSnapshot> {
        return firestore.collection(collectionName).document(_documentId).get()
    }

    fun listenForDocumentChanges(
        valueCallback: (DocumentSnapshot) -> Unit,
        errorCallback: (FirebaseFirestoreException) -> Unit
    ) {
        // Names the requester in the log from the class and method at index 4 of the current
        // thread's stack trace.
        Log.d(
            this::class.simpleName,
            "Listening for document changes for $documentId from ${Thread.currentThread().stackTrace[4].className}/${Thread.currentThread().stackTrace[4].methodName}"
        )
        // At most one replaceable listener is kept, so the previous registration is removed before
        // the new one takes its place.
        snapshotListener?.remove()
        Log.d(
            this::class.simpleName,
            "Removing listener for $documentId from ${Thread.currentThread().stackTrace[4].className}/${Thread.currentThread().stackTrace[4].methodName}"
        )
        snapshotListener =
            registerListener(valueCallback, errorCallback, "Snapshot listener: ")

    }

    /**
     * Attaches a snapshot listener to the current documentId and returns its registration, which
     * the caller must remove; the prefix only tags log lines.
     */
    protected fun registerListener(
        valueCallback: (DocumentSnapshot) -> Unit,
        errorCallback: (FirebaseFirestoreException) -> Unit,
        loggingPrefix: String = ""
    ): ListenerRegistration {
        val listenerRegistration =
            firestore.collection(collectionName).document(documentId)
                .addSnapshotListener { value, error ->
                    Log.d(
                        this::class.simpleName,
                        """
$loggingPrefix
Listener for $documentId called from ${Thread.currentThread().stackTrace[4].className}/${Thread.currentThread().stackTrace[4].methodName}
Value: $value
Error: $error
                """.trimIndent()
                    )
                    // Each callback runs only when its argument is non-null, with value first, so
                    // a call carrying both would reach both callbacks.
                    value?.let { snapShot ->
                        Log.d(
                            this::class.simpleName,
                            "$loggingPrefix Callback for $documentId called from ${Thread.currentThread().stackTrace[4].className}/${Thread.currentThread().stackTrace[4].methodName}"
                        )
                        valueCallback(snapShot)
                    }

                    error?.let { firebaseError ->
                        Log.d(
                            this::class.simpleName,
                            "$loggingPrefix: Error callback for $documentId called from ${Thread.currentThread().stackTrace[4].className}/${Thread.currentThread().stackTrace[4].methodName}"
                        )
                        errorCallback(firebaseError)
                    }
                }
        return listenerRegistration
    }

    /**
     * Unlike listenForDocumentChanges, existing registrations are kept, so each call adds another
     * listener and the same callbacks registered twice fire twice.
     */
    fun listenPermanentlyForDocumentChanges(
        valueCallback: (DocumentSnapshot) -> Unit,
        errorCallback: (FirebaseFirestoreException) -> Unit
    ) {
        Log.d(
            this::class.simpleName,
            "Listening permanently for document changes for $documentId from ${Thread.currentThread().stackTrace[4].className}/${Thread.currentThread().stackTrace[4].methodName}"
        )
        permanentSnapShotListener.add(
            registerListener(valueCallback,
                errorCallback,
                "Permanent listener: ")
        )
    }

    /**
     * Removes every permanent registration, then empties the set so none is removed twice.
     */
    private fun clearPermanentListeners() {
        Log.d(
            this::class.simpleName,
            "Removing permanent snapShotListeners for $collectionName/$documentId"
        )
        permanentSnapShotListener.forEach { listenerRegistration ->
            listenerRegistration.remove()
        }
        permanentSnapShotListener.clear()
    }

    private fun clearSnapshotListeners() {
        Log.d(this::class.simpleName, "Removing snapShotListeners for $collectionName/$documentId")
        // The registration is removed but the field still holds it, so a later
        // listenForDocumentChanges calls remove on it again.
        snapshotListener?.remove()
    }

    /**
     * Detaches all listeners of both kinds but leaves documentId unchanged, so listening can start
     * again on the same document.
     */
    fun clear() {
        Log.d(
            this::class.simpleName,
            "Resetting repository for $collectionName/$documentId. Called from ${Thread.currentThread().stackTrace[4].className}/${Thread.currentThread().stackTrace[4].methodName}"
        )
        clearPermanentListeners()
        clearSnapshotListeners()
    }


}
