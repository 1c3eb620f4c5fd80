// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): each database is
// kept in memory in this process, shared by every FirebaseApp, so two sides of the app running in
// one process (e.g. a handset and a car in a test) see the same documents. Writes apply at once;
// snapshot listeners get the current document first and then every change of its data (the
// snapshots() flows a moment later, as from the server).
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class FirebaseFirestore private constructor(val databaseId: String) {
    private val documents = HashMap<String, Map<String, Any?>>()
    private val listeners = HashMap<String, MutableList<Registration>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun snapshot(path: String): DocumentSnapshot =
        synchronized(this) { DocumentSnapshot(DocumentReference(this, path), documents[path]) }

    /** Replaces the document at [path] by what [change] makes of it; null deletes it. */
    internal fun write(path: String, change: (Map<String, Any?>?) -> Map<String, Any?>?): Task<Void> {
        synchronized(this) {
            val old = documents[path]
            val new = try {
                change(old)
            } catch (e: FirebaseFirestoreException) {
                return Tasks.forException(e)
            } catch (e: IllegalArgumentException) {
                return Tasks.forException(
                    FirebaseFirestoreException(e.message ?: "Invalid data", FirebaseFirestoreException.Code.INVALID_ARGUMENT)
                )
            }
            if (new == null) documents.remove(path) else documents[path] = new
            if (new != old) {
                val snapshot = DocumentSnapshot(DocumentReference(this, path), new)
                listeners[path]?.forEach { it.deliver(snapshot) }
            }
        }
        return Tasks.forResult<Void>(null)
    }

    internal fun listen(path: String, executor: Executor, listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        synchronized(this) {
            val registration = Registration(executor, listener)
            listeners.getOrPut(path) { mutableListOf() }.add(registration)
            registration.deliver(DocumentSnapshot(DocumentReference(this, path), documents[path]))
            ListenerRegistration {
                registration.active = false
                synchronized(this) { listeners[path]?.remove(registration) }
            }
        }

    private class Registration(val executor: Executor, val listener: EventListener<DocumentSnapshot>) {
        @Volatile
        var active = true

        fun deliver(snapshot: DocumentSnapshot) = executor.execute { if (active) listener.onEvent(snapshot, null) }
    }

    companion object {
        private const val DEFAULT_DATABASE = "(default)"
        private val instances = mutableMapOf<String, FirebaseFirestore>()

        internal val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }

        // One thread, so every listener on it gets its snapshots in the order they were written,
        // each a moment after the write, as from the server (a writer's task completes first).
        private val delivery = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "firestore-stand-in").apply { isDaemon = true }
        }
        internal val BACKGROUND: Executor = Executor { delivery.schedule(it, 100, TimeUnit.MILLISECONDS) }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = getInstance(DEFAULT_DATABASE)

        @JvmStatic
        fun getInstance(database: String): FirebaseFirestore =
            synchronized(instances) { instances.getOrPut(database) { FirebaseFirestore(database) } }

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore = getInstance(DEFAULT_DATABASE)

        @JvmStatic
        fun getInstance(app: FirebaseApp, database: String): FirebaseFirestore = getInstance(database)
    }
}
