package co.lorratix.app.features.synchronization.firebase.di

import android.app.Application
import com.google.firebase.FirebaseApp
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {
    /**
     * The default FirebaseApp, initialized on first use; Firestore and FirebaseAuth are built from it.
     */
    @Provides
    @Singleton
    fun provideFirebase(application: Application): FirebaseApp {
        return FirebaseApp.initializeApp(application) ?: FirebaseApp.getInstance()
    }
}
