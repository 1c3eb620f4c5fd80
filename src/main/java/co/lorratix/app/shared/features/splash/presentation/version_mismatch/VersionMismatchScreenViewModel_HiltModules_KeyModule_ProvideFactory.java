/*
 * Wraps KeyModule's class-name string in a stateless Dagger Factory<String>. create() always
 * returns the same holder-held instance. get() and provide() both return the module's value after
 * a null check.
 */
package co.lorratix.app.shared.features.splash.presentation.version_mismatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionMismatchScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VersionMismatchScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null, so a bad binding fails when
    // it is looked up.
    return Preconditions.checkNotNullFromProvides(VersionMismatchScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The instance is created lazily on the first create() call through the holder idiom. Class
     * initialization guarantees a single instance across threads.
     */
    private static final VersionMismatchScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VersionMismatchScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
