/*
 * Builds PairedDeviceViewModel instances for Dagger from five providers. get() takes one value
 * from each provider, in the order of the constructor's parameters, and passes them to
 * newInstance, which calls the constructor. create() and the public constructor only store the
 * providers, so no dependency is resolved until get() runs. Each get() asks every provider again,
 * so whether the application, preferences or session manager are shared between view models
 * depends on how those providers are bound.
 */
package co.lorratix.app.shared.features.car_pairing;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.device.SessionInformation;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

public final class PairedDeviceViewModel_Factory implements Factory<PairedDeviceViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies a flow whose elements are arrays of string and session-information pairs; each get()
   * takes whatever flow this provider returns at that moment.
   */
  private final Provider<Flow<Pair<String, SessionInformation>[]>> deviceSessionsFlowProvider;

  public PairedDeviceViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Flow<Pair<String, SessionInformation>[]>> deviceSessionsFlowProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.deviceSessionsFlowProvider = deviceSessionsFlowProvider;
  }

  @Override
  public PairedDeviceViewModel get() {
    // Arguments are evaluated left to right, so the providers are called in this order. If one
    // provider throws, construction stops before the later providers are called. Every call builds
    // a new view model.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), secureDevicePreferencesProvider.get(), sessionManagerProvider.get(), deviceSessionsFlowProvider.get());
  }

  public static PairedDeviceViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Flow<Pair<String, SessionInformation>[]>> deviceSessionsFlowProvider) {
    return new PairedDeviceViewModel_Factory(applicationProvider, savedStateHandleProvider, secureDevicePreferencesProvider, sessionManagerProvider, deviceSessionsFlowProvider);
  }

  /**
   * Static so that a caller already holding the dependencies can build the view model without
   * providers; the argument order must match the constructor's.
   */
  public static PairedDeviceViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SecureDevicePreferences secureDevicePreferences,
      SessionManager sessionManager,
      Flow<Pair<String, SessionInformation>[]> deviceSessionsFlow) {
    return new PairedDeviceViewModel(application, savedStateHandle, secureDevicePreferences, sessionManager, deviceSessionsFlow);
  }
}
