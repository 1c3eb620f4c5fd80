// Stand-in for Firebase Authentication's user (com.google.firebase.auth.FirebaseUser): the local
// anonymous user of the FirebaseAuth stand-in. Its id token is issued locally and is valid while
// the user is still signed in.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseUser internal constructor(val uid: String, private val auth: FirebaseAuth) {
    val isAnonymous: Boolean get() = true

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        if (auth.currentUser?.uid == uid) {
            Tasks.forResult(GetTokenResult("$uid.${System.currentTimeMillis()}"))
        } else {
            Tasks.forException(FirebaseException("User $uid is signed out"))
        }
}
