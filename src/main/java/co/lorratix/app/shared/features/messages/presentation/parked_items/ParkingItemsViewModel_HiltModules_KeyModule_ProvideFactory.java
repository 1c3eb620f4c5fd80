/*
 * Exposes KeyModule's class-name string as a Dagger Factory. create() always returns the single
 * instance held in InstanceHolder.
 */
package co.lorratix.app.shared.features.messages.presentation.parked_items;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParkingItemsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, which makes the instance lazy and thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(ParkingItemsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ParkingItemsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingItemsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
