/*
 * Builds UnreadTimelineViewModel instances for Dagger from ten providers covering the application,
 * saved state, several use-case groups, preferences, the package registry and location. The
 * constructor and create only store the providers, and no dependency is resolved until get runs.
 * get pulls one value from each provider and hands them to newInstance. newInstance calls the
 * ViewModel constructor directly, so it also works without providers. The ten arguments travel in
 * one fixed order through create, the constructor, get and newInstance.
 */
package co.lorratix.app.shared.features.messages.presentation.unread_timeline;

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

public final class UnreadTimelineViewModel_Factory implements Factory<UnreadTimelineViewModel> {
  /**
   * Each field holds a provider rather than a value, so lookups are deferred to every get call and
   * the factory itself keeps no ViewModel state.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider;

  /**
   * Typed for InputUseCases even though it is named for messages; it feeds the fourth constructor
   * argument.
   */
  private final Provider<InputUseCases> messageUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AppEventUseCases> appEventUseCasesProvider;

  private final Provider<PackageRegistry> packageRegistryProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<MemoUseCases> memoUseCasesProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider only fails with a
   * NullPointerException later, when get dereferences it.
   */
  public UnreadTimelineViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemNotificationUseCasesProvider = systemNotificationUseCasesProvider;
    this.messageUseCasesProvider = messageUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.appEventUseCasesProvider = appEventUseCasesProvider;
    this.packageRegistryProvider = packageRegistryProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.memoUseCasesProvider = memoUseCasesProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  @Override
  public UnreadTimelineViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), systemNotificationUseCasesProvider.get(), messageUseCasesProvider.get(), preferencesManagerProvider.get(), appEventUseCasesProvider.get(), packageRegistryProvider.get(), contactUseCasesProvider.get(), memoUseCasesProvider.get(), locationUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on every call.
   */
  public static UnreadTimelineViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new UnreadTimelineViewModel_Factory(applicationProvider, savedStateHandleProvider, systemNotificationUseCasesProvider, messageUseCasesProvider, preferencesManagerProvider, appEventUseCasesProvider, packageRegistryProvider, contactUseCasesProvider, memoUseCasesProvider, locationUseCaseProvider);
  }

  /**
   * Passes its arguments straight to the UnreadTimelineViewModel constructor in the same order.
   * Adding or reordering a constructor parameter needs matching changes here, in get, in create
   * and in this factory's constructor.
   */
  public static UnreadTimelineViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SystemNotificationUseCases systemNotificationUseCases,
      InputUseCases messageUseCases, PreferencesManager preferencesManager,
      AppEventUseCases appEventUseCases, PackageRegistry packageRegistry,
      ContactUseCases contactUseCases, MemoUseCases memoUseCases, LocationUseCase locationUseCase) {
    return new UnreadTimelineViewModel(application, savedStateHandle, systemNotificationUseCases, messageUseCases, preferencesManager, appEventUseCases, packageRegistry, contactUseCases, memoUseCases, locationUseCase);
  }
}
