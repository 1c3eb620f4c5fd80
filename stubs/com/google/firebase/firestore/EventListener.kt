// Stand-in for Firestore's snapshot callback (com.google.firebase.firestore.EventListener).
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
