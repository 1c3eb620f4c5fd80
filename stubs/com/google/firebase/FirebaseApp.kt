// Stand-in for Firebase's app handle (com.google.firebase.FirebaseApp): a named app bound to the
// application context, from which the auth and Firestore stand-ins are obtained.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context, val name: String) {
    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"
        private val apps = mutableMapOf<String, FirebaseApp>()

        /** Returns the app of that name, creating it on first call. */
        @JvmStatic
        @JvmOverloads
        fun initializeApp(context: Context, name: String = DEFAULT_APP_NAME): FirebaseApp =
            synchronized(apps) {
                apps.getOrPut(name) { FirebaseApp(context.applicationContext ?: context, name) }
            }

        @JvmStatic
        @JvmOverloads
        fun getInstance(name: String = DEFAULT_APP_NAME): FirebaseApp = synchronized(apps) {
            apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
        }
    }
}
