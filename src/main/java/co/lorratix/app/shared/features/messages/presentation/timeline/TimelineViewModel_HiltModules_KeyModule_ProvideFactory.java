/*
 * Supplies the timeline view model's key string as a Dagger Factory by delegating to
 * KeyModule.provide(), and checkNotNullFromProvides rejects a null result with an exception.
 */
package co.lorratix.app.shared.features.messages.presentation.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimelineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimelineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimelineViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class once, on first use in create(), so every create() call
   * returns the same stateless instance.
   */
  private static final class InstanceHolder {
    private static final TimelineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimelineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
