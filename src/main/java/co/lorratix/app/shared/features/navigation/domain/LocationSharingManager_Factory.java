/*
 * Builds LocationSharingManager instances for Dagger from providers of contact use cases, input
 * use cases and the preferences manager. The constructor and create only store the providers. get
 * resolves all three on each call and passes them to newInstance, which calls the
 * LocationSharingManager constructor directly.
 */
package co.lorratix.app.shared.features.navigation.domain;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSharingManager_Factory implements Factory<LocationSharingManager> {
  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public LocationSharingManager_Factory(Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public LocationSharingManager get() {
    return newInstance(contactUseCasesProvider.get(), inputUseCasesProvider.get(), preferencesManagerProvider.get());
  }

  public static LocationSharingManager_Factory create(
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new LocationSharingManager_Factory(contactUseCasesProvider, inputUseCasesProvider, preferencesManagerProvider);
  }

  /**
   * Skips the providers entirely, so a manager can be built from ready values; the argument order
   * mirrors the constructor.
   */
  public static LocationSharingManager newInstance(ContactUseCases contactUseCases,
      InputUseCases inputUseCases, PreferencesManager preferencesManager) {
    return new LocationSharingManager(contactUseCases, inputUseCases, preferencesManager);
  }
}
