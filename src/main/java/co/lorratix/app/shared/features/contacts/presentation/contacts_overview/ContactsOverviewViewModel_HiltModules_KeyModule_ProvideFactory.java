/*
 * Wraps the ContactsOverviewViewModel key string in a Factory. get delegates to provide, which
 * reads KeyModule.provide and raises an error if the result is null.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContactsOverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContactsOverviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Because class initialization runs once, on first access, create always returns this same
   * object.
   */
  private static final class InstanceHolder {
    private static final ContactsOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactsOverviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
