/*
 * Supplies the String version name from AppModule.INSTANCE with no dependencies, sharing one
 * factory through a lazily initialised holder and rejecting a null value.
 */
package co.lorratix.app.shared2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_VersionNameFactory implements Factory<String> {
  @Override
  public String get() {
    return versionName();
  }

  public static AppModule_VersionNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String versionName() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.versionName());
  }

  private static final class InstanceHolder {
    private static final AppModule_VersionNameFactory INSTANCE = new AppModule_VersionNameFactory();
  }
}
