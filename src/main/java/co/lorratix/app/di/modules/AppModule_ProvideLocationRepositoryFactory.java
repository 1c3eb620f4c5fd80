/*
 * Returns the LocationRepository made by the module's provideLocationRepository and rejects a null
 * result. It takes no inputs, so create() always returns the same factory object.
 */
package co.lorratix.app.di.modules;

import co.lorratix.app.shared.features.location.domain.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
    @Override
    public LocationRepository get() {
        return provideLocationRepository();
    }

    public static AppModule_ProvideLocationRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LocationRepository provideLocationRepository() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationRepository());
    }

    /**
     * Loaded by the JVM only on the first create() call, which makes the single factory lazily and
     * thread-safely.
     */
    private static final class InstanceHolder {
        private static final AppModule_ProvideLocationRepositoryFactory INSTANCE = new AppModule_ProvideLocationRepositoryFactory();
    }
}
