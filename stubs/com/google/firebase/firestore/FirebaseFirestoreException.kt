// Stand-in for Firestore's error type (com.google.firebase.firestore.FirebaseFirestoreException).
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND, INVALID_ARGUMENT }
}
