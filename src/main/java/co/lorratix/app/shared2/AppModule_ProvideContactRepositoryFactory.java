/*
 * Supplies Dagger with a ContactRepository that AppModule builds from the ContactDatabase this
 * factory's provider yields; get asks the provider and AppModule again on every call, with no
 * caching here.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase;
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContactRepositoryFactory implements Factory<ContactRepository> {
  private final Provider<ContactDatabase> databaseProvider;

  public AppModule_ProvideContactRepositoryFactory(Provider<ContactDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContactRepository get() {
    return provideContactRepository(databaseProvider.get());
  }

  public static AppModule_ProvideContactRepositoryFactory create(
      Provider<ContactDatabase> databaseProvider) {
    return new AppModule_ProvideContactRepositoryFactory(databaseProvider);
  }

  public static ContactRepository provideContactRepository(ContactDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if AppModule returns null, so
    // injection sites never receive a null repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContactRepository(database));
  }
}
