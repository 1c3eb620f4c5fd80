/*
 * Picks the Firestore instance for an app and a database name, and a build flag sends emulator
 * builds to the app's default database.
 */
package co.lorratix.app.features.synchronization.firebase.firestore.instance

import android.util.Log
import co.lorratix.app.features.synchronization.BuildConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore

fun createFirebaseFirestoreInstance(
    firebaseApp: FirebaseApp? = null,
    databaseName: String = "(default)"
): FirebaseFirestore {
    val firestore = if (firebaseApp != null) {
        // When the emulator flag is set, databaseName is ignored.
        if (BuildConfig.USE_FIREBASE_EMULATOR) {
            // The emulator uses the app's default Firestore instance
            FirebaseFirestore.getInstance(firebaseApp)
        } else {
            Log.d("firebaseFirestoreInstance", "Using FirebaseApp instance with database: $databaseName")
            FirebaseFirestore.getInstance(firebaseApp, databaseName)
        }
    } else {
        // Without an app, the default FirebaseApp's instance for databaseName is used.
        FirebaseFirestore.getInstance(databaseName)
    }
    return firestore
}
