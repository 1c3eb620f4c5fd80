/*
 * Builds ParkingItemsViewModel objects for Dagger from ten Provider fields, one for each
 * constructor parameter. The constructor and create() only store the providers. Each get() call
 * resolves all ten providers, in constructor order, and hands the values to newInstance, which
 * calls the constructor. Because get() never caches, each call returns a separate view model;
 * whether the dependencies inside it are shared depends on each binding's scope. The field
 * messageUseCasesProvider holds InputUseCases, so the field name and the type do not match. When
 * adding or removing a dependency, the fields, constructor, create(), get() and newInstance must
 * all change together and keep the same order.
 */
package co.lorratix.app.shared.features.messages.presentation.parked_items;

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
 * Implements Dagger's Factory, so this class can serve wherever the graph needs a
 * Provider<ParkingItemsViewModel>.
 */
public final class ParkingItemsViewModel_Factory implements Factory<ParkingItemsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider;

  /**
   * Fills the InputUseCases parameter that newInstance names messageUseCases.
   */
  private final Provider<InputUseCases> messageUseCasesProvider;

  private final Provider<AppEventUseCases> appEventUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<PackageRegistry> packageRegistryProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<MemoUseCases> memoUseCasesProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ParkingItemsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemNotificationUseCasesProvider = systemNotificationUseCasesProvider;
    this.messageUseCasesProvider = messageUseCasesProvider;
    this.appEventUseCasesProvider = appEventUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.packageRegistryProvider = packageRegistryProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.memoUseCasesProvider = memoUseCasesProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  @Override
  public ParkingItemsViewModel get() {
    // Resolves every provider on each call. Arguments are passed by position, and all ten
    // parameter types differ, so a misordered argument fails to compile rather than being silently
    // swapped.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), systemNotificationUseCasesProvider.get(), messageUseCasesProvider.get(), appEventUseCasesProvider.get(), preferencesManagerProvider.get(), packageRegistryProvider.get(), contactUseCasesProvider.get(), memoUseCasesProvider.get(), locationUseCaseProvider.get());
  }

  /**
   * Static entry point with the same parameter list and order as the constructor.
   */
  public static ParkingItemsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new ParkingItemsViewModel_Factory(applicationProvider, savedStateHandleProvider, systemNotificationUseCasesProvider, messageUseCasesProvider, appEventUseCasesProvider, preferencesManagerProvider, packageRegistryProvider, contactUseCasesProvider, memoUseCasesProvider, locationUseCaseProvider);
  }

  /**
   * Lets callers that already have resolved dependencies build the view model directly, without
   * providers.
   */
  public static ParkingItemsViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle,
      SystemNotificationUseCases systemNotificationUseCases, InputUseCases messageUseCases,
      AppEventUseCases appEventUseCases, PreferencesManager preferencesManager,
      PackageRegistry packageRegistry, ContactUseCases contactUseCases,
      MemoUseCases memoUseCases, LocationUseCase locationUseCase) {
    return new ParkingItemsViewModel(application, savedStateHandle, systemNotificationUseCases, messageUseCases, appEventUseCases, preferencesManager, packageRegistry, contactUseCases, memoUseCases, locationUseCase);
  }
}
