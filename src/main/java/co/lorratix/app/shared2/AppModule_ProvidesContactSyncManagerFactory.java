/*
 * Builds the ContactSyncManager from the Application, a HandsetPermissionManager and the
 * ContactDatabase, each drawn from its own Provider on every get call. The static
 * providesContactSyncManager does the work: it hands the three values to
 * AppModule.INSTANCE.providesContactSyncManager and fails on a null result. As a result, get and
 * direct callers of the static method behave the same.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.shared.core.ContactSyncManager;
import co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The ContactDatabase factory's inputs and the ContactDatabase itself, but each factory asks its
 * provider on its own. Whether they share a permission manager depends on that provider.
 */
public final class AppModule_ProvidesContactSyncManagerFactory implements Factory<ContactSyncManager> {
  /**
   * The three provider fields are stored as given and read only inside get, so no provider is
   * asked for a value until get runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  private final Provider<ContactDatabase> contactDatabaseProvider;

  public AppModule_ProvidesContactSyncManagerFactory(Provider<Application> appProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<ContactDatabase> contactDatabaseProvider) {
    this.appProvider = appProvider;
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
    this.contactDatabaseProvider = contactDatabaseProvider;
  }

  @Override
  public ContactSyncManager get() {
    // The app provider resolves first, then the permission manager, then the contact database.
    return providesContactSyncManager(appProvider.get(), handsetPermissionManagerProvider.get(), contactDatabaseProvider.get());
  }

  /**
   * create and the public constructor are interchangeable; create just calls the constructor with
   * the same three providers in the same order.
   */
  public static AppModule_ProvidesContactSyncManagerFactory create(
      Provider<Application> appProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<ContactDatabase> contactDatabaseProvider) {
    return new AppModule_ProvidesContactSyncManagerFactory(appProvider, handsetPermissionManagerProvider, contactDatabaseProvider);
  }

  public static ContactSyncManager providesContactSyncManager(Application app,
      HandsetPermissionManager handsetPermissionManager, ContactDatabase contactDatabase) {
    // A null manager from the module method throws a NullPointerException here rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesContactSyncManager(app, handsetPermissionManager, contactDatabase));
  }
}
