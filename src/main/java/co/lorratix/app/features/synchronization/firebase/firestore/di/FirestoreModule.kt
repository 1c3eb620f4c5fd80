/*
 * Dagger module supplying a singleton-scoped Firestore instance built from the injected
 * FirebaseApp.
 */
package co.lorratix.app.features.synchronization.firebase.firestore.di

import co.lorratix.app.features.synchronization.firebase.firestore.instance.createFirebaseFirestoreInstance
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object FirestoreModule {

    @Provides
    @Singleton
    fun provideFirebaseFirestore(
        firebaseApp: FirebaseApp?,
    ): FirebaseFirestore {
        // A missing FirebaseApp fails the binding when it is provided, instead of letting the
        // factory fall back to the default app.
        if (firebaseApp == null) {
            throw Exception("FirebaseApp is null")
        }
        return createFirebaseFirestoreInstance(firebaseApp)
    }
}
