/*
 * Supplies a ContactsHelper that combines contact use cases, input use cases, a PackageRegistry, a
 * PreferencesManager and flags use cases. The constructor and create() only store the five
 * providers; get() resolves each one and passes the results to the static provideContactsHelper,
 * which delegates to AppModule.INSTANCE and refuses a null result. No instance is kept, so every
 * get() resolves all five dependencies and calls the module again.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.packages.domain.util.PackageRegistry;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContactsHelperFactory implements Factory<ContactsHelper> {
  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<PackageRegistry> packageRegistryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  /**
   * Only stores the providers; none is resolved here, so building the factory requests no
   * dependency.
   */
  public AppModule_ProvideContactsHelperFactory(Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider) {
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.packageRegistryProvider = packageRegistryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
  }

  @Override
  public ContactsHelper get() {
    // Providers are resolved left to right, contact use cases first and flags use cases last, so
    // if one throws, the later ones are never asked.
    return provideContactsHelper(contactUseCasesProvider.get(), inputUseCasesProvider.get(), packageRegistryProvider.get(), preferencesManagerProvider.get(), flagsUseCasesProvider.get());
  }

  public static AppModule_ProvideContactsHelperFactory create(
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider) {
    // Equivalent to the constructor, offered as a static entry point with the same argument order.
    return new AppModule_ProvideContactsHelperFactory(contactUseCasesProvider, inputUseCasesProvider, packageRegistryProvider, preferencesManagerProvider, flagsUseCasesProvider);
  }

  public static ContactsHelper provideContactsHelper(ContactUseCases contactUseCases,
      InputUseCases inputUseCases, PackageRegistry packageRegistry,
      PreferencesManager preferencesManager, FlagsUseCases flagsUseCases) {
    // Callable with ready dependencies and no factory; a null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContactsHelper(contactUseCases, inputUseCases, packageRegistry, preferencesManager, flagsUseCases));
  }
}
