package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.shared.core.ContactSyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same inputs as the ContactDatabase factory, but each factory asks its provider on its own.
 * Whether they share a permission manager depends on that provider.
 */
public final class AppModule_ProvidesContactSyncManagerFactory implements Factory<ContactSyncManager> {
  private final Provider<Application> appProvider;

  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  public AppModule_ProvidesContactSyncManagerFactory(Provider<Application> appProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    this.appProvider = appProvider;
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
  }

  @Override
  public ContactSyncManager get() {
    // The app provider resolves first, then the permission manager.
    return providesContactSyncManager(appProvider.get(), handsetPermissionManagerProvider.get());
  }

  public static AppModule_ProvidesContactSyncManagerFactory create(
      Provider<Application> appProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    return new AppModule_ProvidesContactSyncManagerFactory(appProvider, handsetPermissionManagerProvider);
  }

  public static ContactSyncManager providesContactSyncManager(Application app,
      HandsetPermissionManager handsetPermissionManager) {
    // Fails with NullPointerException when AppModule returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesContactSyncManager(app, handsetPermissionManager));
  }
}
