/*
 * Supplies the AppStateManager by calling AppModule.INSTANCE.providesAppStateManager and rejecting
 * a null result. The factory holds no inputs, so one shared instance of it serves every caller of
 * create.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.core.AppStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppStateManagerFactory implements Factory<AppStateManager> {
  @Override
  public AppStateManager get() {
    return providesAppStateManager();
  }

  public static AppModule_ProvidesAppStateManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStateManager providesAppStateManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAppStateManager());
  }

  /**
   * The JVM initializes this holder once, the first time create touches it, so the shared factory
   * is built lazily.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesAppStateManagerFactory INSTANCE = new AppModule_ProvidesAppStateManagerFactory();
  }
}
