// Stand-in for Firestore's Kotlin flow of document snapshots
// (com.google.firebase.firestore.snapshots): the snapshot listener as a Flow, delivered off the
// main thread.
package com.google.firebase.firestore

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

fun DocumentReference.snapshots(): Flow<DocumentSnapshot> = callbackFlow {
    val registration = addSnapshotListener(FirebaseFirestore.BACKGROUND) { snapshot, error ->
        if (error != null) {
            cancel("Error getting DocumentReference snapshot", error)
        } else if (snapshot != null) {
            trySend(snapshot)
        }
    }
    awaitClose { registration.remove() }
}.buffer(Channel.UNLIMITED)
