/*
 * Supplies ContactUseCases from a ContactRepository and the Application: get() resolves both
 * providers and passes them to the static provideContactUseCases, which delegates to
 * AppModule.INSTANCE.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContactUseCasesFactory implements Factory<ContactUseCases> {
  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public AppModule_ProvideContactUseCasesFactory(Provider<ContactRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactUseCases get() {
    // The repository is resolved before the Application, by Java's left-to-right argument order;
    // nothing is cached between calls.
    return provideContactUseCases(repositoryProvider.get(), applicationProvider.get());
  }

  public static AppModule_ProvideContactUseCasesFactory create(
      Provider<ContactRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new AppModule_ProvideContactUseCasesFactory(repositoryProvider, applicationProvider);
  }

  public static ContactUseCases provideContactUseCases(ContactRepository repository,
      Application application) {
    // Argument order is repository then application, matching the module method; a null return
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContactUseCases(repository, application));
  }
}
