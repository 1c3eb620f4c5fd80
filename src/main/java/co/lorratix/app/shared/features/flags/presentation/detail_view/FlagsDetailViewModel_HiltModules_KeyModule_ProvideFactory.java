/*
 * Serves FlagsDetailViewModel's key string as a Factory. create() returns one shared instance,
 * built on first use through JVM class initialisation of InstanceHolder. provide() rejects a null
 * from KeyModule with an exception rather than returning it.
 */
package co.lorratix.app.shared.features.flags.presentation.detail_view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlagsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FlagsDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FlagsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlagsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
