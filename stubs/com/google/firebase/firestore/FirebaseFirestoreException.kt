// Stand-in for Firestore's error type (com.google.firebase.firestore.FirebaseFirestoreException).
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    /**
     * Firestore defines many more codes.
     */
    enum class Code { NOT_FOUND, INVALID_ARGUMENT }
}
