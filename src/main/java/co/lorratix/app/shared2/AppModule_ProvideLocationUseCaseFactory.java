/*
 * Supplies a LocationUseCase from a LocationRepository: get() resolves the repository through
 * locationRepositoryProvider and passes it to the static provideLocationUseCase, which delegates
 * to AppModule.INSTANCE.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.location.domain.repository.LocationRepository;
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationUseCaseFactory implements Factory<LocationUseCase> {
  /**
   * Stored unresolved; the repository is requested only inside get().
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  public AppModule_ProvideLocationUseCaseFactory(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationUseCase get() {
    // Each call repeats the lookup and the module call, since nothing is cached here.
    return provideLocationUseCase(locationRepositoryProvider.get());
  }

  public static AppModule_ProvideLocationUseCaseFactory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new AppModule_ProvideLocationUseCaseFactory(locationRepositoryProvider);
  }

  public static LocationUseCase provideLocationUseCase(LocationRepository locationRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationUseCase(locationRepository));
  }
}
