// Stand-in for Firebase Authentication's invalid-user error
// (com.google.firebase.auth.FirebaseAuthInvalidUserException); the stand-in never throws it.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthInvalidUserException(message: String) : FirebaseException(message)
