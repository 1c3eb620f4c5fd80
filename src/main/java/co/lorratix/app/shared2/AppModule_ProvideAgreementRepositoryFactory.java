/*
 * Supplies an AgreementRepository built from an AgreementDatabase: get() resolves the database
 * from its provider and passes it to the static provideAgreementRepository, which delegates to
 * AppModule.INSTANCE and rejects a null result.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.legal.data.database.AgreementDatabase;
import co.lorratix.app.features.legal.data.repository.AgreementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAgreementRepositoryFactory implements Factory<AgreementRepository> {
  /**
   * The database is requested only inside get(), never in the constructor.
   */
  private final Provider<AgreementDatabase> agreementDatabaseProvider;

  public AppModule_ProvideAgreementRepositoryFactory(
      Provider<AgreementDatabase> agreementDatabaseProvider) {
    this.agreementDatabaseProvider = agreementDatabaseProvider;
  }

  @Override
  public AgreementRepository get() {
    return provideAgreementRepository(agreementDatabaseProvider.get());
  }

  public static AppModule_ProvideAgreementRepositoryFactory create(
      Provider<AgreementDatabase> agreementDatabaseProvider) {
    return new AppModule_ProvideAgreementRepositoryFactory(agreementDatabaseProvider);
  }

  public static AgreementRepository provideAgreementRepository(
      AgreementDatabase agreementDatabase) {
    // Callable without a factory instance; a null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAgreementRepository(agreementDatabase));
  }
}
