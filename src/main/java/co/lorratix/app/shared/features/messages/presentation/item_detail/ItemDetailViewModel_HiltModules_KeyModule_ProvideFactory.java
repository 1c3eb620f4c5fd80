/*
 * Exposes KeyModule's class-name string as a Dagger Factory. create() always returns the single
 * instance held in InstanceHolder.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, which makes the instance lazy and thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(ItemDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ItemDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
