// Stand-in for Firestore's document reference (com.google.firebase.firestore.DocumentReference):
// reads, writes and listens to one document of the in-memory Firestore stand-in.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class DocumentReference internal constructor(val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.snapshot(path))

    /** Overwrites the whole document with [data], a map or an object. */
    fun set(data: Any): Task<Void> = firestore.write(path) { FirestoreValues.applyFields(emptyMap(), FirestoreValues.toFields(data), false) }

    /** Changes the given fields (dotted names reach into maps); fails if the document does not exist. */
    fun update(data: Map<String, Any?>): Task<Void> = firestore.write(path) { old ->
        old ?: throw FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
        FirestoreValues.applyFields(old, data, true)
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { (f, v) -> f as String to v })

    fun delete(): Task<Void> = firestore.write(path) { null }

    /** The listener is called on the main thread. */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        addSnapshotListener(FirebaseFirestore.MAIN_THREAD, listener)

    fun addSnapshotListener(executor: Executor, listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen(path, executor, listener)

    override fun equals(other: Any?) = other is DocumentReference && other.firestore === firestore && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "DocumentReference($path)"
}
