/*
 * Supplies TermsAndConditionsUseCases from an AgreementRepository: get() resolves the repository
 * through agreementRepositoryProvider and passes it to the static
 * provideTermsAndConditionsUseCases, which delegates to AppModule.INSTANCE and refuses a null
 * result.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.legal.data.repository.AgreementRepository;
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTermsAndConditionsUseCasesFactory implements Factory<TermsAndConditionsUseCases> {
  /**
   * Held unresolved, so building this factory does not request the repository.
   */
  private final Provider<AgreementRepository> agreementRepositoryProvider;

  public AppModule_ProvideTermsAndConditionsUseCasesFactory(
      Provider<AgreementRepository> agreementRepositoryProvider) {
    this.agreementRepositoryProvider = agreementRepositoryProvider;
  }

  @Override
  public TermsAndConditionsUseCases get() {
    // Each call repeats the lookup and the module call; no use-case object is kept here.
    return provideTermsAndConditionsUseCases(agreementRepositoryProvider.get());
  }

  public static AppModule_ProvideTermsAndConditionsUseCasesFactory create(
      Provider<AgreementRepository> agreementRepositoryProvider) {
    return new AppModule_ProvideTermsAndConditionsUseCasesFactory(agreementRepositoryProvider);
  }

  public static TermsAndConditionsUseCases provideTermsAndConditionsUseCases(
      AgreementRepository agreementRepository) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTermsAndConditionsUseCases(agreementRepository));
  }
}
