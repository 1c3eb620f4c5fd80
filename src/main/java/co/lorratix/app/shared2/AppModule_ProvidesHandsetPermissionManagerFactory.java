/*
 * Builds a HandsetPermissionManager from the Application, handing it to
 * AppModule.INSTANCE.providesHandsetPermissionManager on each get call.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.core.HandsetPermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesHandsetPermissionManagerFactory implements Factory<HandsetPermissionManager> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidesHandsetPermissionManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public HandsetPermissionManager get() {
    // This class stores no manager, so two get calls run the module method twice. Any sharing
    // depends on the module method or on whatever wraps this factory.
    return providesHandsetPermissionManager(appProvider.get());
  }

  public static AppModule_ProvidesHandsetPermissionManagerFactory create(
      Provider<Application> appProvider) {
    return new AppModule_ProvidesHandsetPermissionManagerFactory(appProvider);
  }

  public static HandsetPermissionManager providesHandsetPermissionManager(Application app) {
    // A null manager from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesHandsetPermissionManager(app));
  }
}
