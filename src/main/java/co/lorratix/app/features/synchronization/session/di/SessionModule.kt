/*
 * Dagger module that builds the session layer's objects from Firestore, the auth repository,
 * secure preferences and the application. Dagger supplies each parameter from other bindings.
 * Because every provider is singleton scoped, each method runs at most once per component, and all
 * injection sites share that one instance.
 */
package co.lorratix.app.features.synchronization.session.di

import android.app.Application
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.features.synchronization.session.repository.SessionRepository
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Module
object SessionModule {
    @Provides
    @Singleton
    fun provideSessionRepository(
        firebaseFirestore: FirebaseFirestore
    ): SessionRepository {
        // The repository wraps the injected Firestore instance, and Dagger passes this same
        // repository into the session manager provider below.
        return SessionRepository(firebaseFirestore)
    }

    @Provides
    @Singleton
    fun provideSessionManager(
        @Named("DeviceActiveSessionInformationFlow") deviceActiveSessionInformationFlow: StateFlow<SessionInformation?>,
        secureDevicePreferences: SecureDevicePreferences,
        sessionRepository: SessionRepository,
        authRepository: AuthRepository
    ): SessionManager {
        return SessionManager(
            secureDevicePreferences,
            sessionRepository,
            authRepository
        )
    }

    @Provides
    @Singleton
    fun providesEphemeralSessionManagerFactory(
        application: Application,
        firebaseFirestore: FirebaseFirestore,
        authRepository: AuthRepository
    ): EphemeralSessionManagerFactory {
        return EphemeralSessionManagerFactory(application, firebaseFirestore, authRepository)
    }

    @Provides
    @Singleton
    fun providesHeartbeatMonitor(
        app: Application
    ): HeartbeatMonitor {
        // It passes the application context rather than an activity, so the singleton monitor
        // never keeps an activity alive.
        return HeartbeatMonitor(app.applicationContext)
    }
}
