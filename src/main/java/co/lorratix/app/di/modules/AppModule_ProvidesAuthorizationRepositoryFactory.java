/*
 * Builds an AuthorizationRepository from the secure device preferences by passing the value from
 * its provider to the module's providesAuthorizationRepository. The repository depends on nothing
 * else here, so one provider is enough, and each get() resolves it again.
 */
package co.lorratix.app.di.modules;

import co.lorratix.app.features.authorization.domain.AuthorizationRepository;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAuthorizationRepositoryFactory implements Factory<AuthorizationRepository> {
    private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

    /**
     * The parameter is named secureDevicePrefsProvider but is stored in the field
     * secureDevicePreferencesProvider; both refer to the same provider.
     */
    public AppModule_ProvidesAuthorizationRepositoryFactory(Provider<SecureDevicePreferences> secureDevicePrefsProvider) {
        this.secureDevicePreferencesProvider = secureDevicePrefsProvider;
    }

    @Override
    public AuthorizationRepository get() {
        return providesAuthorizationRepository(secureDevicePreferencesProvider.get());
    }

    public static AppModule_ProvidesAuthorizationRepositoryFactory create(
            Provider<SecureDevicePreferences> secureDevicePrefsProvider) {
        return new AppModule_ProvidesAuthorizationRepositoryFactory(secureDevicePrefsProvider);
    }

    public static AuthorizationRepository providesAuthorizationRepository(
            SecureDevicePreferences secureDevicePrefs) {
        // Throws if the module returns null, so callers never receive a null repository from this
        // path.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAuthorizationRepository(secureDevicePrefs));
    }
}
