/*
 * Supplies an InsightsUseCase from an InsightsRepository: get() resolves the repository and passes
 * it to the static provideInsightsUseCase, which delegates to AppModule.INSTANCE and refuses null.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.messages.domain.repository.InsightsRepository;
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInsightsUseCaseFactory implements Factory<InsightsUseCase> {
  private final Provider<InsightsRepository> repositoryProvider;

  public AppModule_ProvideInsightsUseCaseFactory(
      Provider<InsightsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InsightsUseCase get() {
    // The repository is resolved on each call; this factory keeps no instance of its own.
    return provideInsightsUseCase(repositoryProvider.get());
  }

  public static AppModule_ProvideInsightsUseCaseFactory create(
      Provider<InsightsRepository> repositoryProvider) {
    return new AppModule_ProvideInsightsUseCaseFactory(repositoryProvider);
  }

  public static InsightsUseCase provideInsightsUseCase(InsightsRepository repository) {
    // Usable directly when a repository is already at hand; a null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInsightsUseCase(repository));
  }
}
