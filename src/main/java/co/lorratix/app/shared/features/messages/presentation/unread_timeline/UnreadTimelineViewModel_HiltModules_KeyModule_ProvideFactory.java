/*
 * Exposes KeyModule.provide as a Dagger Factory of String; since it has no dependencies, one
 * shared instance serves all callers.
 */
package co.lorratix.app.shared.features.messages.presentation.unread_timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnreadTimelineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UnreadTimelineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UnreadTimelineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder defers creating INSTANCE until create first touches it, and JVM class
     * initialization makes that happen once, even across threads.
     */
    private static final UnreadTimelineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnreadTimelineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
