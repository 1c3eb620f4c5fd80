/*
 * Creates the ContactDatabase from the Application and a HandsetPermissionManager, fetched from
 * their providers on each get and handed to AppModule.INSTANCE.providesContactDatabase.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesContactDatabaseFactory implements Factory<ContactDatabase> {
  private final Provider<Application> applicationProvider;

  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  public AppModule_ProvidesContactDatabaseFactory(Provider<Application> applicationProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
  }

  @Override
  public ContactDatabase get() {
    // The application is resolved before the permission manager. Nothing is cached here: every get
    // call asks both providers again and calls the module method again.
    return providesContactDatabase(applicationProvider.get(), handsetPermissionManagerProvider.get());
  }

  public static AppModule_ProvidesContactDatabaseFactory create(
      Provider<Application> applicationProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    return new AppModule_ProvidesContactDatabaseFactory(applicationProvider, handsetPermissionManagerProvider);
  }

  public static ContactDatabase providesContactDatabase(Application application,
      HandsetPermissionManager handsetPermissionManager) {
    // A null database from the module method becomes a NullPointerException at this point instead
    // of a null handed to the caller. The static form lets callers that already hold both inputs
    // skip the providers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesContactDatabase(application, handsetPermissionManager));
  }
}
