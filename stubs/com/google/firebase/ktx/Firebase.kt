// Stand-in for the Firebase Kotlin extensions' entry point (com.google.firebase.ktx.Firebase): the
// receiver of the `Firebase.firestore` accessor.
package com.google.firebase.ktx

object Firebase
