/*
 * Builds TimelineViewModel instances for dependency injection from ten providers, one for each
 * constructor argument. The constructor and create() just keep the providers. get() resolves all
 * ten at call time and forwards the values to newInstance(), the only code that calls the
 * TimelineViewModel constructor. Callers holding concrete values can use newInstance() directly
 * without any providers.
 */
package co.lorratix.app.shared.features.messages.presentation.timeline;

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
 * Its only state is the ten final providers, so a single factory can produce any number of view
 * models.
 */
public final class TimelineViewModel_Factory implements Factory<TimelineViewModel> {
  /**
   * Each provider stands for one constructor argument and is read only in get(), never during
   * construction of the factory.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider;

  /**
   * Holds InputUseCases under a message-oriented name; the value becomes the constructor's
   * messageUseCases argument.
   */
  private final Provider<InputUseCases> messageUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AppEventUseCases> appEventUseCasesProvider;

  private final Provider<PackageRegistry> packageRegistryProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<MemoUseCases> memoUseCasesProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * Assigns the providers as given, without null checks. create() passes its arguments in this
   * same position order, so the two lists must stay aligned.
   */
  public TimelineViewModel_Factory(Provider<Application> applicationProvider,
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

  /**
   * Each call re-queries every provider and returns a fresh TimelineViewModel; any sharing of the
   * dependencies comes from how the providers are bound. Here the preferences manager precedes the
   * event use cases, unlike in the search factory, so the argument order must follow this class's
   * own constructor.
   */
  @Override
  public TimelineViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), systemNotificationUseCasesProvider.get(), messageUseCasesProvider.get(), preferencesManagerProvider.get(), appEventUseCasesProvider.get(), packageRegistryProvider.get(), contactUseCasesProvider.get(), memoUseCasesProvider.get(), locationUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that always allocates a new factory rather than reusing
   * one.
   */
  public static TimelineViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<PackageRegistry> packageRegistryProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new TimelineViewModel_Factory(applicationProvider, savedStateHandleProvider, systemNotificationUseCasesProvider, messageUseCasesProvider, preferencesManagerProvider, appEventUseCasesProvider, packageRegistryProvider, contactUseCasesProvider, memoUseCasesProvider, locationUseCaseProvider);
  }

  /**
   * If the TimelineViewModel constructor gains, loses or reorders a parameter, this method, get(),
   * create(), the constructor and the fields all need the same edit.
   */
  public static TimelineViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SystemNotificationUseCases systemNotificationUseCases,
      InputUseCases messageUseCases, PreferencesManager preferencesManager,
      AppEventUseCases appEventUseCases, PackageRegistry packageRegistry,
      ContactUseCases contactUseCases, MemoUseCases memoUseCases, LocationUseCase locationUseCase) {
    return new TimelineViewModel(application, savedStateHandle, systemNotificationUseCases, messageUseCases, preferencesManager, appEventUseCases, packageRegistry, contactUseCases, memoUseCases, locationUseCase);
  }
}
