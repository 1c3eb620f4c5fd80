/*
 * Supplies a PackageRepository backed by a PackageDatabase: get() resolves the database from
 * dbProvider and passes it to the static providePackageRepository, which delegates to
 * AppModule.INSTANCE.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.packages.data.data_source.PackageDatabase;
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePackageRepositoryFactory implements Factory<PackageRepository> {
  /**
   * Not asked for the database until get() runs.
   */
  private final Provider<PackageDatabase> dbProvider;

  public AppModule_ProvidePackageRepositoryFactory(Provider<PackageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PackageRepository get() {
    // Resolves the database and calls the module on every call, keeping no instance.
    return providePackageRepository(dbProvider.get());
  }

  public static AppModule_ProvidePackageRepositoryFactory create(
      Provider<PackageDatabase> dbProvider) {
    return new AppModule_ProvidePackageRepositoryFactory(dbProvider);
  }

  public static PackageRepository providePackageRepository(PackageDatabase db) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePackageRepository(db));
  }
}
