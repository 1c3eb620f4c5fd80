/*
 * Builds a PackageDatabase from a PackageRegistry and the preferences manager. get() resolves both
 * providers, registry first, and the static providesPackageDatabase forwards them to
 * AppModule.INSTANCE, throwing if the module returns null.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.packages.domain.util.PackageRegistry;
import co.lorratix.app.shared.features.packages.data.data_source.PackageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPackageDatabaseFactory implements Factory<PackageDatabase> {
  /**
   * Stored providers are invoked only inside get(), so constructing this factory never creates the
   * registry or the preferences manager.
   */
  private final Provider<PackageRegistry> packageRegistryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvidesPackageDatabaseFactory(
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.packageRegistryProvider = packageRegistryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public PackageDatabase get() {
    // This factory keeps no built database, so each call resolves both dependencies and reaches
    // the module again.
    return providesPackageDatabase(packageRegistryProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvidesPackageDatabaseFactory create(
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvidesPackageDatabaseFactory(packageRegistryProvider, preferencesManagerProvider);
  }

  public static PackageDatabase providesPackageDatabase(PackageRegistry packageRegistry,
      PreferencesManager preferencesManager) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesPackageDatabase(packageRegistry, preferencesManager));
  }
}
