/*
 * Builds ItemDetailViewModel objects for Dagger from eight Provider fields, one for each
 * constructor parameter. The providers are stored when the factory is made and are not called
 * until get() runs. Each get() call then asks every provider for a value, in constructor order,
 * and passes the results to newInstance, which calls the constructor. create() is the static way
 * to wrap a set of providers in a factory. Whether a provider gives a new object or a shared one
 * is set by that binding's scope, not by this class.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can use this class wherever a
 * Provider<ItemDetailViewModel> is needed.
 */
public final class ItemDetailViewModel_Factory implements Factory<ItemDetailViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the SavedStateHandle for the view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<InsightsUseCase> insightsUseCaseProvider;

  /**
   * Stores the providers only; nothing is resolved here, so a binding that fails is not seen until
   * get() is called.
   */
  public ItemDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<InsightsUseCase> insightsUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.systemNotificationUseCasesProvider = systemNotificationUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.insightsUseCaseProvider = insightsUseCaseProvider;
  }

  @Override
  public ItemDetailViewModel get() {
    // Every call resolves all eight providers and builds a separate view model, so two calls never
    // return the same instance. All parameter types differ, so passing arguments in the wrong
    // order fails to compile rather than mixing up dependencies.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), inputUseCasesProvider.get(), systemNotificationUseCasesProvider.get(), contactUseCasesProvider.get(), flagsUseCasesProvider.get(), preferencesManagerProvider.get(), insightsUseCaseProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor.
   */
  public static ItemDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<InsightsUseCase> insightsUseCaseProvider) {
    return new ItemDetailViewModel_Factory(applicationProvider, savedStateHandleProvider, inputUseCasesProvider, systemNotificationUseCasesProvider, contactUseCasesProvider, flagsUseCasesProvider, preferencesManagerProvider, insightsUseCaseProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build the view model directly, without any
   * providers.
   */
  public static ItemDetailViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, InputUseCases inputUseCases,
      SystemNotificationUseCases systemNotificationUseCases, ContactUseCases contactUseCases,
      FlagsUseCases flagsUseCases, PreferencesManager preferencesManager,
      InsightsUseCase insightsUseCase) {
    return new ItemDetailViewModel(application, savedStateHandle, inputUseCases, systemNotificationUseCases, contactUseCases, flagsUseCases, preferencesManager, insightsUseCase);
  }
}
