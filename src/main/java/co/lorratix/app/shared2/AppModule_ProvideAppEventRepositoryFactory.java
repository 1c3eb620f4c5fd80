/*
 * Supplies an AppEventRepository backed by an InputsDatabase: get() resolves the database from
 * dbProvider and passes it to the static provideAppEventRepository, which delegates to
 * AppModule.INSTANCE.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase;
import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppEventRepositoryFactory implements Factory<AppEventRepository> {
  private final Provider<InputsDatabase> dbProvider;

  public AppModule_ProvideAppEventRepositoryFactory(Provider<InputsDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AppEventRepository get() {
    // Every call resolves the database and calls the module again, because this factory keeps no
    // instance.
    return provideAppEventRepository(dbProvider.get());
  }

  public static AppModule_ProvideAppEventRepositoryFactory create(
      Provider<InputsDatabase> dbProvider) {
    return new AppModule_ProvideAppEventRepositoryFactory(dbProvider);
  }

  public static AppEventRepository provideAppEventRepository(InputsDatabase db) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppEventRepository(db));
  }
}
