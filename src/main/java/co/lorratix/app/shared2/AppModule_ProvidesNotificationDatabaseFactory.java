/*
 * Supplies the SystemNotificationDatabase from AppModule.INSTANCE with no dependencies, so the
 * factory itself is one shared instance, created on demand through a holder class.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.messages.data.data_source.SystemNotificationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesNotificationDatabaseFactory implements Factory<SystemNotificationDatabase> {
  @Override
  public SystemNotificationDatabase get() {
    return providesNotificationDatabase();
  }

  public static AppModule_ProvidesNotificationDatabaseFactory create() {
    // The holder class is initialised only on first use, which the JVM does once and
    // thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static SystemNotificationDatabase providesNotificationDatabase() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNotificationDatabase());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesNotificationDatabaseFactory INSTANCE = new AppModule_ProvidesNotificationDatabaseFactory();
  }
}
