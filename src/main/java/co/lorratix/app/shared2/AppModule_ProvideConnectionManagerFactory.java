/*
 * Supplies a ConnectionManager that needs no inputs; create() hands out one shared factory and
 * get() delegates to AppModule.INSTANCE, refusing null.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.core.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConnectionManagerFactory implements Factory<ConnectionManager> {
  @Override
  public ConnectionManager get() {
    return provideConnectionManager();
  }

  public static AppModule_ProvideConnectionManagerFactory create() {
    // The holder class, and so the instance, is initialized only on first use, and the JVM makes
    // that initialization thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionManager provideConnectionManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConnectionManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideConnectionManagerFactory INSTANCE = new AppModule_ProvideConnectionManagerFactory();
  }
}
