/*
 * Builds SearchViewModel instances for dependency injection from ten providers, one per
 * constructor argument. The constructor and create() only store the providers, and nothing is
 * resolved until get() is called. get() pulls one value from every provider and passes them to
 * newInstance(), which calls the SearchViewModel constructor. newInstance() can also be called
 * directly with ready values, which skips the providers entirely.
 */
package co.lorratix.app.shared.features.messages.presentation.search;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.packages.domain.util.PackageRegistry;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase;
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its only state is the ten providers, fixed at construction, so one factory can serve any number
 * of get() calls.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Each field is the source for one constructor argument. A provider is asked for its value only
   * inside get(), so resolving dependencies waits until a view model is actually requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider;

  /**
   * Typed as InputUseCases despite its name; it feeds the fourth constructor argument,
   * messageUseCases.
   */
  private final Provider<InputUseCases> messageUseCasesProvider;

  private final Provider<AppEventUseCases> appEventUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<PackageRegistry> packageRegistryProvider;

  private final Provider<ContactUseCases> contactUseCaseProvider;

  private final Provider<MemoUseCases> memoUseCasesProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * Stores the providers without checking or calling them. create() forwards its arguments
   * positionally, so its parameter order must match this one.
   */
  public SearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<ContactUseCases> contactUseCaseProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemNotificationUseCasesProvider = systemNotificationUseCasesProvider;
    this.messageUseCasesProvider = messageUseCasesProvider;
    this.appEventUseCasesProvider = appEventUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.packageRegistryProvider = packageRegistryProvider;
    this.contactUseCaseProvider = contactUseCaseProvider;
    this.memoUseCasesProvider = memoUseCasesProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  /**
   * Every call asks each provider again and constructs a new SearchViewModel, while whether the
   * dependencies themselves are shared across calls depends on the providers' bindings. The order
   * follows this view model's constructor, with event use cases before the preferences manager,
   * which is the reverse of the timeline factory.
   */
  @Override
  public SearchViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), systemNotificationUseCasesProvider.get(), messageUseCasesProvider.get(), appEventUseCasesProvider.get(), preferencesManagerProvider.get(), packageRegistryProvider.get(), contactUseCaseProvider.get(), memoUseCasesProvider.get(), locationUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; it does no caching, so two calls return two distinct
   * factories.
   */
  public static SearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<ContactUseCases> contactUseCaseProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new SearchViewModel_Factory(applicationProvider, savedStateHandleProvider, systemNotificationUseCasesProvider, messageUseCasesProvider, appEventUseCasesProvider, preferencesManagerProvider, packageRegistryProvider, contactUseCaseProvider, memoUseCasesProvider, locationUseCaseProvider);
  }

  /**
   * The single place that calls the SearchViewModel constructor. A change to that constructor's
   * parameters needs matching changes here, in get(), in create(), in the constructor and in the
   * fields.
   */
  public static SearchViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SystemNotificationUseCases systemNotificationUseCases,
      InputUseCases messageUseCases, AppEventUseCases appEventUseCases,
      PreferencesManager preferencesManager, PackageRegistry packageRegistry,
      ContactUseCases contactUseCase, MemoUseCases memoUseCases, LocationUseCase locationUseCase) {
    return new SearchViewModel(application, savedStateHandle, systemNotificationUseCases, messageUseCases, appEventUseCases, preferencesManager, packageRegistry, contactUseCase, memoUseCases, locationUseCase);
  }
}
