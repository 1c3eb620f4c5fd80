/*
 * Offers the ShowContactViewModel key string as a Factory. get and provide both read
 * KeyModule.provide and fail with an error on a null result.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowContactViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShowContactViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShowContactViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization runs once, on first use, so create hands out this one shared instance on
   * every call.
   */
  private static final class InstanceHolder {
    private static final ShowContactViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowContactViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
