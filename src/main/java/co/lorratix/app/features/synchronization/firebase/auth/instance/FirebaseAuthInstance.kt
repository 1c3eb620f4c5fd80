/*
 * Returns the FirebaseAuth bound to the given FirebaseApp, or the default app's instance when none
 * is passed.
 */
package co.lorratix.app.features.synchronization.firebase.auth.instance

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

fun createFirebaseAuthInstance(
    firebaseApp: FirebaseApp? = null,
): FirebaseAuth {
    return if (firebaseApp != null) {
        FirebaseAuth.getInstance(firebaseApp)
    } else {
        FirebaseAuth.getInstance()
    }
}
