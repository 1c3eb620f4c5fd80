/*
 * Dagger module that supplies three app-wide singletons: a phone-backed location repository, a PIN
 * authorization repository and a MonitorManager. The authorization repository keeps no state of
 * its own. Its four lambdas read and write the auth code and the bypass flag on
 * SecureDevicePreferences at each call, so changes made elsewhere to those preferences are seen at
 * once.
 */
package co.lorratix.app.di.modules

import android.app.Application
import co.lorratix.app.features.authorization.data.PinAuthorizationRepository
import co.lorratix.app.features.authorization.domain.AuthorizationRepository
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.monitor.domain.manager.MonitorManager
import co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory
import co.lorratix.app.repository.PhoneLocationRepository
import co.lorratix.app.shared.features.location.domain.repository.LocationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule {
    @Provides @Singleton
    fun provideLocationRepository(): LocationRepository {
        return PhoneLocationRepository()
    }

    @Provides @Singleton
    fun providesAuthorizationRepository(secureDevicePreferences: SecureDevicePreferences): AuthorizationRepository {
        // Arguments follow the constructor order: PIN getter, PIN setter, bypass setter, bypass
        // getter.
        return PinAuthorizationRepository(
            { secureDevicePreferences.handsetAuthCode },
            { secureDevicePreferences.handsetAuthCode = it },
            { secureDevicePreferences.allowAuthBypass = it },
            { secureDevicePreferences.allowAuthBypass }
        )
    }

    /**
     * Takes the AuthorizationRepository provided above, so the MonitorManager uses that same PIN
     * singleton.
     */
    @Provides @Singleton
    fun provideMonitorManager(
        application: Application,
        secureDevicePreferences: SecureDevicePreferences,
        monitorRepository: MonitorRepository,
        authRepository: AuthRepository,
        pinAuthorizationRepository: AuthorizationRepository,
        ephemeralSessionManagerFactory: EphemeralSessionManagerFactory
    ): MonitorManager = MonitorManager(
        application,
        secureDevicePreferences,
        monitorRepository,
        authRepository,
        pinAuthorizationRepository,
        ephemeralSessionManagerFactory
    )
}
