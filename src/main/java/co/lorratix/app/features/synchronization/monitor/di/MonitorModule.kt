/*
 * Supplies a single MonitorRepository for the app's singleton component, built from the Firestore
 * instance and the auth repository that Hilt provides.
 */
package co.lorratix.app.features.synchronization.monitor.di

import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MonitorModule {
    /**
     * The monitor document of this device's signed-in user.
     */
    @Provides
    @Singleton
    fun provideMonitorRepository(
        firebaseFirestore: FirebaseFirestore,
        authRepository: AuthRepository
    ): MonitorRepository {
        // The repository takes the auth repository first and Firestore second, the reverse of this
        // method's parameters.
        return MonitorRepository(authRepository, firebaseFirestore)
    }
}
