/*
 * Supplies an AgreementDatabase via Dagger's Factory: get() resolves the Application and passes it
 * to the static provideAgreementDatabase, which delegates to AppModule.INSTANCE and rejects null.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.features.legal.data.database.AgreementDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAgreementDatabaseFactory implements Factory<AgreementDatabase> {
  private final Provider<Application> appProvider;

  public AppModule_ProvideAgreementDatabaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AgreementDatabase get() {
    // Nothing is cached here; each call resolves the Application and asks the module again.
    return provideAgreementDatabase(appProvider.get());
  }

  public static AppModule_ProvideAgreementDatabaseFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideAgreementDatabaseFactory(appProvider);
  }

  public static AgreementDatabase provideAgreementDatabase(Application app) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAgreementDatabase(app));
  }
}
