/*
 * Builds the FlagsRepository from a FlagsApi and a PreferencesManager. Both are fetched from
 * providers when get is called and passed in that order to
 * AppModule.INSTANCE.providesFlagsRepository.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.flags.data.remote.FlagsApi;
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFlagsRepositoryFactory implements Factory<FlagsRepository> {
  /**
   * Both providers are stored as given, and neither is asked for a value before get runs, so
   * building this factory does not ask for the API or preferences objects.
   */
  private final Provider<FlagsApi> apiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvidesFlagsRepositoryFactory(Provider<FlagsApi> apiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.apiProvider = apiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FlagsRepository get() {
    // Arguments are evaluated left to right, so the API is resolved before the preferences
    // manager.
    return providesFlagsRepository(apiProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvidesFlagsRepositoryFactory create(
      Provider<FlagsApi> apiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvidesFlagsRepositoryFactory(apiProvider, preferencesManagerProvider);
  }

  public static FlagsRepository providesFlagsRepository(FlagsApi api,
      PreferencesManager preferencesManager) {
    // Throws a NullPointerException rather than return a null repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFlagsRepository(api, preferencesManager));
  }
}
