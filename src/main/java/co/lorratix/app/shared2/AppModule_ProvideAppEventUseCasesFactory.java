/*
 * Supplies AppEventUseCases from an AppEventRepository: get() resolves the repository and passes
 * it to the static provideAppEventUseCases, which delegates to AppModule.INSTANCE and refuses
 * null.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository;
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppEventUseCasesFactory implements Factory<AppEventUseCases> {
  /**
   * Held unresolved; the repository is requested only when get() runs.
   */
  private final Provider<AppEventRepository> repositoryProvider;

  public AppModule_ProvideAppEventUseCasesFactory(
      Provider<AppEventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppEventUseCases get() {
    return provideAppEventUseCases(repositoryProvider.get());
  }

  public static AppModule_ProvideAppEventUseCasesFactory create(
      Provider<AppEventRepository> repositoryProvider) {
    return new AppModule_ProvideAppEventUseCasesFactory(repositoryProvider);
  }

  public static AppEventUseCases provideAppEventUseCases(AppEventRepository repository) {
    // Public and static, so the use cases can be built straight from a repository; a null from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppEventUseCases(repository));
  }
}
