/*
 * Supplies the NavigationRepository, which needs no inputs, so one stateless factory instance is
 * shared through a lazily initialised holder class.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesNavigationRepositoryFactory implements Factory<NavigationRepository> {
  @Override
  public NavigationRepository get() {
    return providesNavigationRepository();
  }

  public static AppModule_ProvidesNavigationRepositoryFactory create() {
    // InstanceHolder is loaded only on this first access, and JVM class initialisation creates the
    // instance exactly once and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static NavigationRepository providesNavigationRepository() {
    // A null from the module becomes a NullPointerException rather than a null repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNavigationRepository());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesNavigationRepositoryFactory INSTANCE = new AppModule_ProvidesNavigationRepositoryFactory();
  }
}
