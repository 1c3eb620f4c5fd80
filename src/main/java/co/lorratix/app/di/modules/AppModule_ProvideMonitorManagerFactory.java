/*
 * Builds a MonitorManager from six dependencies: the Application, secure device preferences, the
 * monitor repository, the auth repository, an authorization repository and a factory for ephemeral
 * session managers. The constructor only stores the six providers; nothing is resolved until get()
 * is called. Each get() then takes a value from every provider and passes them, in the module's
 * parameter order, to the static provideMonitorManager, which forwards them to the module and
 * throws if the module returns null.
 */
package co.lorratix.app.di.modules;

import android.app.Application;

import co.lorratix.app.features.authorization.domain.AuthorizationRepository;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.monitor.domain.manager.MonitorManager;
import co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository;
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMonitorManagerFactory implements Factory<MonitorManager> {
    private final Provider<Application> applicationProvider;

    /**
     * Supplies the secure device preferences; the same type is also the sole input of the
     * authorization repository factory.
     */
    private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

    private final Provider<MonitorRepository> monitorRepositoryProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    /**
     * Supplies the AuthorizationRepository that the module receives under the name
     * pinAuthorizationRepository.
     */
    private final Provider<AuthorizationRepository> pinAuthorizationRepositoryProvider;

    /**
     * Supplies a factory rather than a session manager, so the monitor manager gets the means to
     * create ephemeral sessions.
     */
    private final Provider<EphemeralSessionManagerFactory> ephemeralSessionManagerFactoryProvider;

    public AppModule_ProvideMonitorManagerFactory(Provider<Application> applicationProvider,
                                                  Provider<SecureDevicePreferences> secureDevicePreferencesProvider, Provider<MonitorRepository> monitorRepositoryProvider,
                                                  Provider<AuthRepository> authRepositoryProvider,
                                                  Provider<AuthorizationRepository> pinAuthorizationRepositoryProvider,
                                                  Provider<EphemeralSessionManagerFactory> ephemeralSessionManagerFactoryProvider) {
        this.applicationProvider = applicationProvider;
        this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
        this.monitorRepositoryProvider = monitorRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.pinAuthorizationRepositoryProvider = pinAuthorizationRepositoryProvider;
        this.ephemeralSessionManagerFactoryProvider = ephemeralSessionManagerFactoryProvider;
    }

    @Override
    public MonitorManager get() {
        // The order of these six calls must match the parameter order of provideMonitorManager;
        // swapping two providers of the same type would compile but wire the wrong value.
        return provideMonitorManager(applicationProvider.get(), secureDevicePreferencesProvider.get(), monitorRepositoryProvider.get(), authRepositoryProvider.get(), pinAuthorizationRepositoryProvider.get(), ephemeralSessionManagerFactoryProvider.get());
    }

    /**
     * Does the same as the public constructor and is the entry point used to wire this factory
     * into a component.
     */
    public static AppModule_ProvideMonitorManagerFactory create(Provider<Application> applicationProvider,
                                                                Provider<SecureDevicePreferences> secureDevicePreferencesProvider, Provider<MonitorRepository> monitorRepositoryProvider,
                                                                Provider<AuthRepository> authRepositoryProvider,
                                                                Provider<AuthorizationRepository> pinAuthorizationRepositoryProvider,
                                                                Provider<EphemeralSessionManagerFactory> ephemeralSessionManagerFactoryProvider) {
        return new AppModule_ProvideMonitorManagerFactory(applicationProvider, secureDevicePreferencesProvider, monitorRepositoryProvider, authRepositoryProvider, pinAuthorizationRepositoryProvider, ephemeralSessionManagerFactoryProvider);
    }

    public static MonitorManager provideMonitorManager(Application application,
                                                       SecureDevicePreferences secureDevicePrefs, MonitorRepository monitorRepository,
                                                       AuthRepository authRepository, AuthorizationRepository pinAuthorizationRepository,
                                                       EphemeralSessionManagerFactory ephemeralSessionManagerFactory) {
        // checkNotNullFromProvides turns a null MonitorManager from the module into an immediate
        // exception rather than a later failure at the point of use.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMonitorManager(application, secureDevicePrefs, monitorRepository, authRepository, pinAuthorizationRepository, ephemeralSessionManagerFactory));
    }
}
