/*
 * Supplies PackageUseCases from a PackageRepository: get() resolves the repository and passes it
 * to the static providePackageUseCases, which delegates to AppModule.INSTANCE and refuses null.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository;
import co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePackageUseCasesFactory implements Factory<PackageUseCases> {
  private final Provider<PackageRepository> repositoryProvider;

  public AppModule_ProvidePackageUseCasesFactory(Provider<PackageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PackageUseCases get() {
    // The repository is looked up on every call; nothing is cached in this factory.
    return providePackageUseCases(repositoryProvider.get());
  }

  public static AppModule_ProvidePackageUseCasesFactory create(
      Provider<PackageRepository> repositoryProvider) {
    return new AppModule_ProvidePackageUseCasesFactory(repositoryProvider);
  }

  public static PackageUseCases providePackageUseCases(PackageRepository repository) {
    // Callable directly with a repository; a null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePackageUseCases(repository));
  }
}
