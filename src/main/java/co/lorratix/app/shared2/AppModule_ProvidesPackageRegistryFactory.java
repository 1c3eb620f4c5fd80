/*
 * Creates a PackageRegistry from the Application. get() resolves the Application provider and
 * forwards the Application through the static method to AppModule.INSTANCE, which must return
 * non-null.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.features.packages.domain.util.PackageRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPackageRegistryFactory implements Factory<PackageRegistry> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidesPackageRegistryFactory(Provider<Application> appProvider) {
    // Only the provider is stored; the Application is fetched lazily in get().
    this.appProvider = appProvider;
  }

  @Override
  public PackageRegistry get() {
    return providesPackageRegistry(appProvider.get());
  }

  public static AppModule_ProvidesPackageRegistryFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvidesPackageRegistryFactory(appProvider);
  }

  public static PackageRegistry providesPackageRegistry(Application app) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesPackageRegistry(app));
  }
}
