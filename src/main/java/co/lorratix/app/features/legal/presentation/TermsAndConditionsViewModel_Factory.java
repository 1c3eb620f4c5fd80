/*
 * Builds TermsAndConditionsViewModel objects for Dagger from two providers: one for the
 * Application and one for TermsAndConditionsUseCases. get() asks both providers for values on
 * every call and passes them to newInstance, so each call yields a new view model. The static
 * create and newInstance methods let other wiring build the factory or the view model without
 * holding an instance.
 */
package co.lorratix.app.features.legal.presentation;

import android.app.Application;

import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TermsAndConditionsViewModel_Factory implements Factory<TermsAndConditionsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider;

  public TermsAndConditionsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider) {
    this.applicationProvider = applicationProvider;
    this.termsAndConditionsUseCasesProvider = termsAndConditionsUseCasesProvider;
  }

  @Override
  public TermsAndConditionsViewModel get() {
    // Nothing is cached here, so whether the application and use-case objects are shared depends
    // only on how their providers are bound.
    return newInstance(applicationProvider.get(), termsAndConditionsUseCasesProvider.get());
  }

  public static TermsAndConditionsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider) {
    return new TermsAndConditionsViewModel_Factory(applicationProvider, termsAndConditionsUseCasesProvider);
  }

  public static TermsAndConditionsViewModel newInstance(Application application,
      TermsAndConditionsUseCases termsAndConditionsUseCases) {
    return new TermsAndConditionsViewModel(application, termsAndConditionsUseCases);
  }
}
