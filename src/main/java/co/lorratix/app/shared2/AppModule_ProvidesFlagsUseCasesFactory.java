/*
 * Builds FlagsUseCases from five inputs: the Application, the FlagsRepository, InputUseCases,
 * TermsAndConditionsUseCases and a PreferencesManager. The constructor only stores one Provider
 * per input. get resolves all five and passes them to the static providesFlagsUseCases, which
 * forwards them to AppModule.INSTANCE and rejects a null result.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases;
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFlagsUseCasesFactory implements Factory<FlagsUseCases> {
  /**
   * The five provider fields are assigned once in the constructor and only read in get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FlagsRepository> repositoryProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvidesFlagsUseCasesFactory(Provider<Application> applicationProvider,
      Provider<FlagsRepository> repositoryProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.termsAndConditionsUseCasesProvider = termsAndConditionsUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FlagsUseCases get() {
    // Arguments are evaluated left to right, so the Application is resolved first and the
    // PreferencesManager last. An exception from any provider stops the later ones from being
    // asked, and no FlagsUseCases is built.
    return providesFlagsUseCases(applicationProvider.get(), repositoryProvider.get(), inputUseCasesProvider.get(), termsAndConditionsUseCasesProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * create is a static shortcut that builds a new factory with the same five providers in the same
   * order. Unlike the factories with no inputs, each call returns a fresh instance.
   */
  public static AppModule_ProvidesFlagsUseCasesFactory create(
      Provider<Application> applicationProvider,
      Provider<FlagsRepository> repositoryProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvidesFlagsUseCasesFactory(applicationProvider, repositoryProvider, inputUseCasesProvider, termsAndConditionsUseCasesProvider, preferencesManagerProvider);
  }

  public static FlagsUseCases providesFlagsUseCases(Application application,
      FlagsRepository repository, InputUseCases inputUseCases,
      TermsAndConditionsUseCases termsAndConditionsUseCases,
      PreferencesManager preferencesManager) {
    // A null FlagsUseCases from the module throws a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFlagsUseCases(application, repository, inputUseCases, termsAndConditionsUseCases, preferencesManager));
  }
}
