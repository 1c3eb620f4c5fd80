/*
 * Supplies a LocationSharingManager to Dagger from three dependencies: input use cases, contact
 * use cases and the preferences manager. Their providers are stored at construction, get()
 * resolves all three, and the static providesLocationSharingManager passes them to
 * AppModule.INSTANCE and rejects a null result. Direct static callers and the instance path go
 * through the same check.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLocationSharingManagerFactory implements Factory<LocationSharingManager> {
  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvidesLocationSharingManagerFactory(
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public LocationSharingManager get() {
    // Java evaluates arguments left to right, so the input, contact and preferences providers are
    // resolved in that order. This factory caches nothing, so every get() reaches the module
    // again.
    return providesLocationSharingManager(inputUseCasesProvider.get(), contactUseCasesProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvidesLocationSharingManagerFactory create(
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvidesLocationSharingManagerFactory(inputUseCasesProvider, contactUseCasesProvider, preferencesManagerProvider);
  }

  public static LocationSharingManager providesLocationSharingManager(InputUseCases inputUseCases,
      ContactUseCases contactUseCases, PreferencesManager preferencesManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never passes into the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesLocationSharingManager(inputUseCases, contactUseCases, preferencesManager));
  }
}
