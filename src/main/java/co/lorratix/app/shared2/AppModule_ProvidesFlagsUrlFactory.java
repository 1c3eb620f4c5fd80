/*
 * Supplies the flags URL String from AppModule.INSTANCE.providesFlagsUrl through one shared,
 * lazily created factory instance.
 */
package co.lorratix.app.shared2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFlagsUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return providesFlagsUrl();
  }

  public static AppModule_ProvidesFlagsUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null URL from the module throws a NullPointerException, so injected code always receives a
   * String.
   */
  public static String providesFlagsUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFlagsUrl());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesFlagsUrlFactory INSTANCE = new AppModule_ProvidesFlagsUrlFactory();
  }
}
