// Stand-in for the Firestore Kotlin extension (com.google.firebase.firestore.ktx.firestore): the
// default database of the in-memory Firestore stand-in.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
