/*
 * Builds InviteContactsViewModel instances for Dagger from eight Providers, one for each
 * constructor dependency. The constructor and create() only keep the providers. get() asks each
 * provider for a value and passes the eight values to newInstance(), which calls the constructor.
 * No dependency is resolved before a view model is requested, and each request resolves all of
 * them again.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite;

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
 * Usable as a javax.inject.Provider<InviteContactsViewModel>, since Dagger's Factory extends that
 * interface.
 */
public final class InviteContactsViewModel_Factory implements Factory<InviteContactsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<NavigationInformationUseCases> navigationInformationUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  /**
   * Stores the providers without invoking any of them. All eight must be non-null before get() is
   * called, because get() dereferences each one.
   */
  public InviteContactsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<NavigationInformationUseCases> navigationInformationUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.navigationInformationUseCasesProvider = navigationInformationUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
  }

  @Override
  public InviteContactsViewModel get() {
    // Reads each provider exactly once per call, in the order newInstance() declares, and returns
    // a new view model every time. Each dependency is shared or fresh depending on that provider's
    // own binding.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), inputUseCasesProvider.get(), contactUseCasesProvider.get(), flagsUseCasesProvider.get(), navigationInformationUseCasesProvider.get(), preferencesManagerProvider.get(), handsetPermissionManagerProvider.get());
  }

  /**
   * Gives the same factory as the public constructor, with parameters in the same order.
   */
  public static InviteContactsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<NavigationInformationUseCases> navigationInformationUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider) {
    return new InviteContactsViewModel_Factory(applicationProvider, savedStateHandleProvider, inputUseCasesProvider, contactUseCasesProvider, flagsUseCasesProvider, navigationInformationUseCasesProvider, preferencesManagerProvider, handsetPermissionManagerProvider);
  }

  /**
   * Creates a view model straight from dependencies the caller already has.
   * NavigationInformationUseCases comes before PreferencesManager here, the reverse of
   * NewFlagsMessageViewModel_Factory. The order must follow InviteContactsViewModel's constructor.
   */
  public static InviteContactsViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, InputUseCases inputUseCases,
      ContactUseCases contactUseCases, FlagsUseCases flagsUseCases,
      NavigationInformationUseCases navigationInformationUseCases,
      PreferencesManager preferencesManager, HandsetPermissionManager handsetPermissionManager) {
    return new InviteContactsViewModel(application, savedStateHandle, inputUseCases, contactUseCases, flagsUseCases, navigationInformationUseCases, preferencesManager, handsetPermissionManager);
  }
}
