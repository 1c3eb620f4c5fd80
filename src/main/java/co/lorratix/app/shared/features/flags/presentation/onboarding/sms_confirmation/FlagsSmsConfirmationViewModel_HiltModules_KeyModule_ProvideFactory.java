/*
 * Turns KeyModule.provide into a Factory<String> whose get and static provide both return the
 * class-name key. The key is routed through checkNotNullFromProvides, so a null result throws
 * instead of entering the graph.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagsSmsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlagsSmsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FlagsSmsConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Created lazily on the first create() call; JVM class initialization guarantees a single
   * instance across threads.
   */
  private static final class InstanceHolder {
    private static final FlagsSmsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlagsSmsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
