/*
 * Builds AppFrameViewModel by holding nineteen providers and resolving them only when get() is
 * called. get() hands the resolved objects to newInstance(), which passes them by position to the
 * view model constructor. The public constructor and create() take the same providers in the same
 * order, and every method keeps that order, because arguments are matched by position, not by
 * name. Two of the providers share the type InputUseCases, so swapping them would still compile
 * but would send each use-case set to the other's parameter.
 */
package co.lorratix.app.shared.core.components.app_frame;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.monitor.domain.manager.MonitorManager;
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;
import co.lorratix.app.shared.core.AppStateManager;
import co.lorratix.app.shared.core.HeartbeatServiceHelper;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases;
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager;
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its only state is the provider fields, which are assigned once in the constructor and never
 * reassigned. Callers can use it anywhere a Provider of AppFrameViewModel is expected.
 */
public final class AppFrameViewModel_Factory implements Factory<AppFrameViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OnboardingUseCases> onboardingUseCasesProvider;

  /**
   * Although it is named for messages, this field is typed Provider<InputUseCases>, the same type
   * as inputUseCasesProvider below. The two are told apart only by their places in the argument
   * lists: this one is fourth.
   */
  private final Provider<InputUseCases> messageUseCasesProvider;

  private final Provider<AppEventUseCases> appEventUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  /**
   * This is the second InputUseCases provider. It must stay seventh in the constructor, create(),
   * get() and newInstance() argument lists so that it reaches the view model's inputUseCases
   * parameter.
   */
  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<EphemeralSessionManagerFactory> ephemeralSessionManagerFactoryProvider;

  private final Provider<MonitorManager> monitorManagerProvider;

  private final Provider<MemoUseCases> memoUseCasesProvider;

  private final Provider<LocationSharingManager> locationSharingManagerProvider;

  private final Provider<ContactsHelper> contactsHelperProvider;

  private final Provider<HeartbeatServiceHelper> heartbeatServiceHelperProvider;

  /**
   * Stores the providers without calling get() on any of them, so no dependency is created while
   * the factory itself is built. A provider that fails does so only later, inside get().
   */
  public AppFrameViewModel_Factory(Provider<Application> appProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OnboardingUseCases> onboardingUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EphemeralSessionManagerFactory> ephemeralSessionManagerFactoryProvider,
      Provider<MonitorManager> monitorManagerProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationSharingManager> locationSharingManagerProvider,
      Provider<ContactsHelper> contactsHelperProvider,
      Provider<HeartbeatServiceHelper> heartbeatServiceHelperProvider) {
    // These are plain assignments with no null check. A null provider therefore shows up as a
    // NullPointerException only when get() dereferences it.
    this.appProvider = appProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.onboardingUseCasesProvider = onboardingUseCasesProvider;
    this.messageUseCasesProvider = messageUseCasesProvider;
    this.appEventUseCasesProvider = appEventUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.systemNotificationUseCasesProvider = systemNotificationUseCasesProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.ephemeralSessionManagerFactoryProvider = ephemeralSessionManagerFactoryProvider;
    this.monitorManagerProvider = monitorManagerProvider;
    this.memoUseCasesProvider = memoUseCasesProvider;
    this.locationSharingManagerProvider = locationSharingManagerProvider;
    this.contactsHelperProvider = contactsHelperProvider;
    this.heartbeatServiceHelperProvider = heartbeatServiceHelperProvider;
  }

  @Override
  public AppFrameViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order,
    // from appProvider to heartbeatServiceHelperProvider. If any provider throws, construction
    // stops and the later providers are never called. Every dependency is requested again on each
    // call, and a new view model is built each time.
    return newInstance(appProvider.get(), savedStateHandleProvider.get(), onboardingUseCasesProvider.get(), messageUseCasesProvider.get(), appEventUseCasesProvider.get(), contactUseCasesProvider.get(), inputUseCasesProvider.get(), flagsUseCasesProvider.get(), systemNotificationUseCasesProvider.get(), appStateManagerProvider.get(), preferencesManagerProvider.get(), secureDevicePreferencesProvider.get(), sessionManagerProvider.get(), ephemeralSessionManagerFactoryProvider.get(), monitorManagerProvider.get(), memoUseCasesProvider.get(), locationSharingManagerProvider.get(), contactsHelperProvider.get(), heartbeatServiceHelperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same nineteen providers in the
   * same order. Adding a dependency means updating the fields, the constructor, create(), get()
   * and newInstance() together.
   */
  public static AppFrameViewModel_Factory create(Provider<Application> appProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OnboardingUseCases> onboardingUseCasesProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<AppEventUseCases> appEventUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<SystemNotificationUseCases> systemNotificationUseCasesProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EphemeralSessionManagerFactory> ephemeralSessionManagerFactoryProvider,
      Provider<MonitorManager> monitorManagerProvider,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<LocationSharingManager> locationSharingManagerProvider,
      Provider<ContactsHelper> contactsHelperProvider,
      Provider<HeartbeatServiceHelper> heartbeatServiceHelperProvider) {
    return new AppFrameViewModel_Factory(appProvider, savedStateHandleProvider, onboardingUseCasesProvider, messageUseCasesProvider, appEventUseCasesProvider, contactUseCasesProvider, inputUseCasesProvider, flagsUseCasesProvider, systemNotificationUseCasesProvider, appStateManagerProvider, preferencesManagerProvider, secureDevicePreferencesProvider, sessionManagerProvider, ephemeralSessionManagerFactoryProvider, monitorManagerProvider, memoUseCasesProvider, locationSharingManagerProvider, contactsHelperProvider, heartbeatServiceHelperProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the AppFrameViewModel constructor
   * directly. A caller that already holds the objects can therefore skip the providers entirely.
   */
  public static AppFrameViewModel newInstance(Application app, SavedStateHandle savedStateHandle,
      OnboardingUseCases onboardingUseCases, InputUseCases messageUseCases,
      AppEventUseCases appEventUseCases, ContactUseCases contactUseCases,
      InputUseCases inputUseCases, FlagsUseCases flagsUseCases,
      SystemNotificationUseCases systemNotificationUseCases, AppStateManager appStateManager,
      PreferencesManager preferencesManager, SecureDevicePreferences secureDevicePreferences,
      SessionManager sessionManager, EphemeralSessionManagerFactory ephemeralSessionManagerFactory,
      MonitorManager monitorManager, MemoUseCases memoUseCases,
      LocationSharingManager locationSharingManager, ContactsHelper contactsHelper,
      HeartbeatServiceHelper heartbeatServiceHelper) {
    // The fourth argument (messageUseCases) and the seventh (inputUseCases) are both
    // InputUseCases. Their order here alone decides which constructor parameter each one reaches.
    return new AppFrameViewModel(app, savedStateHandle, onboardingUseCases, messageUseCases, appEventUseCases, contactUseCases, inputUseCases, flagsUseCases, systemNotificationUseCases, appStateManager, preferencesManager, secureDevicePreferences, sessionManager, ephemeralSessionManagerFactory, monitorManager, memoUseCases, locationSharingManager, contactsHelper, heartbeatServiceHelper);
  }
}
