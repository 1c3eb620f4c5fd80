// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth) with anonymous
// sign-in only: signing in makes a local user with a random uid, kept in the app's private
// preferences (one per FirebaseApp) until sign-out. Auth state listeners are called on the main
// thread, once when added and after every sign-in or sign-out.
package com.google.firebase.auth

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor(private val app: FirebaseApp) {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val preferences =
        app.applicationContext.getSharedPreferences("firebase_auth_stand_in_${app.name}", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = preferences.getString(KEY_UID, null)?.let { FirebaseUser(it, this) }
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        notify(listener)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun signInAnonymously(): Task<AuthResult> {
        val user = synchronized(this) {
            currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), this).also {
                preferences.edit().putString(KEY_UID, it.uid).apply()
                currentUser = it
            }
        }
        listeners.forEach(::notify)
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        synchronized(this) {
            preferences.edit().remove(KEY_UID).apply()
            currentUser = null
        }
        listeners.forEach(::notify)
    }

    private fun notify(listener: AuthStateListener) =
        com.google.firebase.firestore.FirebaseFirestore.MAIN_THREAD.execute { listener.onAuthStateChanged(this) }

    companion object {
        private const val KEY_UID = "uid"
        private val instances = mutableMapOf<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(): FirebaseAuth = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth(app) } }
    }
}
