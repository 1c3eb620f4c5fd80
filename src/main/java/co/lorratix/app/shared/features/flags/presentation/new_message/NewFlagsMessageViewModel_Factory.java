/*
 * Builds NewFlagsMessageViewModel instances for Dagger from eight Providers, one for each
 * constructor dependency. The graph makes the factory through the constructor or create(), then
 * calls get() whenever it needs a view model. get() takes one value from every provider and passes
 * them to newInstance(), which calls the constructor. The providers are only read inside get(), so
 * no dependency is resolved until a view model is requested.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Can be used wherever a javax.inject.Provider<NewFlagsMessageViewModel> is expected, because
 * Dagger's Factory extends that interface.
 */
public final class NewFlagsMessageViewModel_Factory implements Factory<NewFlagsMessageViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<NavigationInformationUseCases> navigationInformationUseCasesProvider;

  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  /**
   * Only stores the providers and calls none of them. Each provider must be non-null by the time
   * get() runs, since get() dereferences all eight.
   */
  public NewFlagsMessageViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<NavigationInformationUseCases> navigationInformationUseCasesProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.navigationInformationUseCasesProvider = navigationInformationUseCasesProvider;
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
  }

  @Override
  public NewFlagsMessageViewModel get() {
    // Calls every provider once per get(), in constructor parameter order, and each call returns a
    // new view model. Whether a dependency inside it is shared with other view models or freshly
    // made depends on how that provider is bound.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), inputUseCasesProvider.get(), contactUseCasesProvider.get(), flagsUseCasesProvider.get(), preferencesManagerProvider.get(), navigationInformationUseCasesProvider.get(), handsetPermissionManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor and takes the parameters in the same order.
   */
  public static NewFlagsMessageViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<NavigationInformationUseCases> navigationInformationUseCasesProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    return new NewFlagsMessageViewModel_Factory(applicationProvider, savedStateHandleProvider, inputUseCasesProvider, contactUseCasesProvider, flagsUseCasesProvider, preferencesManagerProvider, navigationInformationUseCasesProvider, handsetPermissionManagerProvider);
  }

  /**
   * Builds a view model from dependencies the caller already holds, without going through any
   * provider. PreferencesManager comes before NavigationInformationUseCases here, the reverse of
   * InviteContactsViewModel_Factory. The order must follow this view model's own constructor.
   */
  public static NewFlagsMessageViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, InputUseCases inputUseCases,
      ContactUseCases contactUseCases, FlagsUseCases flagsUseCases,
      PreferencesManager preferencesManager,
      NavigationInformationUseCases navigationInformationUseCases,
      HandsetPermissionManager handsetPermissionManager) {
    return new NewFlagsMessageViewModel(application, savedStateHandle, inputUseCases, contactUseCases, flagsUseCases, preferencesManager, navigationInformationUseCases, handsetPermissionManager);
  }
}
