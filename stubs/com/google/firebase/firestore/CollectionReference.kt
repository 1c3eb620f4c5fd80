// Stand-in for Firestore's collection reference (com.google.firebase.firestore.CollectionReference)
// of the in-memory Firestore stand-in.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class CollectionReference internal constructor(val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    /** A reference to a new document with an automatically generated id. */
    fun document(): DocumentReference = document(
        (1..20).map { AUTO_ID_CHARACTERS[random.nextInt(AUTO_ID_CHARACTERS.length)] }.joinToString("")
    )

    /**
     * Any path is accepted; Firestore throws IllegalArgumentException unless the full path has an
     * even segment count.
     */
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")

    fun add(data: Any): Task<DocumentReference> {
        val reference = document()
        val written = reference.set(data)
        return if (written.isSuccessful) Tasks.forResult(reference) else Tasks.forException(written.exception!!)
    }

    private companion object {
        const val AUTO_ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
    }
}
