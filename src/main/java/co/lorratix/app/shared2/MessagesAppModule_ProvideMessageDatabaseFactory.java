/*
 * Supplies the InputsDatabase by passing the application from its provider to the module's
 * provideMessageDatabase method. The module instance is held for the factory's lifetime. Every
 * get() fetches the application and calls the module method again.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesAppModule_ProvideMessageDatabaseFactory implements Factory<InputsDatabase> {
  private final MessagesAppModule module;

  private final Provider<Application> appProvider;

  public MessagesAppModule_ProvideMessageDatabaseFactory(MessagesAppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public InputsDatabase get() {
    return provideMessageDatabase(module, appProvider.get());
  }

  public static MessagesAppModule_ProvideMessageDatabaseFactory create(MessagesAppModule module,
      Provider<Application> appProvider) {
    return new MessagesAppModule_ProvideMessageDatabaseFactory(module, appProvider);
  }

  public static InputsDatabase provideMessageDatabase(MessagesAppModule instance, Application app) {
    // Throws a NullPointerException if provideMessageDatabase returns null, so a missing database
    // fails at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageDatabase(app));
  }
}
