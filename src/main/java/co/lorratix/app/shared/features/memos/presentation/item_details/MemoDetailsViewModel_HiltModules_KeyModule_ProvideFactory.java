package co.lorratix.app.shared.features.memos.presentation.item_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemoDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MemoDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(MemoDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: class loading creates the single stateless instance on the first create() call,
   * once across threads.
   */
  private static final class InstanceHolder {
    private static final MemoDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemoDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
