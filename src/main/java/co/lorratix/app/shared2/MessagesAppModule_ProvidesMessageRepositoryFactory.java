/*
 * Supplies an InputRepository by taking the InputsDatabase from its provider and passing it to the
 * module's providesMessageRepository method. The module instance is fixed when the factory is
 * made. Each get() requests the database and calls the module method again.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase;
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesAppModule_ProvidesMessageRepositoryFactory implements Factory<InputRepository> {
  private final MessagesAppModule module;

  private final Provider<InputsDatabase> dbProvider;

  public MessagesAppModule_ProvidesMessageRepositoryFactory(MessagesAppModule module,
      Provider<InputsDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public InputRepository get() {
    // The database provider is asked only here, when get() runs, and never when the factory is
    // constructed or created.
    return providesMessageRepository(module, dbProvider.get());
  }

  public static MessagesAppModule_ProvidesMessageRepositoryFactory create(MessagesAppModule module,
      Provider<InputsDatabase> dbProvider) {
    return new MessagesAppModule_ProvidesMessageRepositoryFactory(module, dbProvider);
  }

  public static InputRepository providesMessageRepository(MessagesAppModule instance,
      InputsDatabase db) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMessageRepository(db));
  }
}
