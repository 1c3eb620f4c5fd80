/*
 * Builds NavigationInformationUseCases from a NavigationRepository. get() pulls the repository
 * from its provider and passes it to the static method, which delegates to AppModule.INSTANCE and
 * rejects a null result.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository;
import co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNavigationInformationUseCasesFactory implements Factory<NavigationInformationUseCases> {
  private final Provider<NavigationRepository> repositoryProvider;

  public AppModule_ProvidesNavigationInformationUseCasesFactory(
      Provider<NavigationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NavigationInformationUseCases get() {
    // The repository is fetched again on each call, so this factory keeps no reference to a built
    // repository between calls.
    return providesNavigationInformationUseCases(repositoryProvider.get());
  }

  public static AppModule_ProvidesNavigationInformationUseCasesFactory create(
      Provider<NavigationRepository> repositoryProvider) {
    return new AppModule_ProvidesNavigationInformationUseCasesFactory(repositoryProvider);
  }

  public static NavigationInformationUseCases providesNavigationInformationUseCases(
      NavigationRepository repository) {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNavigationInformationUseCases(repository));
  }
}
