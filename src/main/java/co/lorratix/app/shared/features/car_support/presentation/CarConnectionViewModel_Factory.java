/*
 * Builds CarConnectionViewModel instances from five providers. The constructor only stores the
 * providers. get resolves each one in turn and passes the five values to newInstance, which calls
 * the view model constructor. The static create and newInstance let callers build either the
 * factory or the view model without first holding a factory object.
 */
package co.lorratix.app.shared.features.car_support.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.shared.core.AppStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarConnectionViewModel_Factory implements Factory<CarConnectionViewModel> {
  /**
   * The providers are kept unresolved, so no dependency is created until get is called.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CarConnectionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Every call asks all five providers again. Whether two view models share a dependency therefore
   * depends on how each provider is scoped, not on this factory.
   */
  @Override
  public CarConnectionViewModel get() {
    // The argument order has to match the view model constructor: application, saved state, app
    // state manager, secure device preferences, then preferences manager.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), appStateManagerProvider.get(), secureDevicePreferencesProvider.get(), preferencesManagerProvider.get());
  }

  public static CarConnectionViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CarConnectionViewModel_Factory(applicationProvider, savedStateHandleProvider, appStateManagerProvider, secureDevicePreferencesProvider, preferencesManagerProvider);
  }

  /**
   * Builds the view model from values already resolved, bypassing the providers. get relies on it,
   * and callers that already hold the five dependencies can call it directly.
   */
  public static CarConnectionViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, AppStateManager appStateManager,
      SecureDevicePreferences secureDevicePreferences, PreferencesManager preferencesManager) {
    return new CarConnectionViewModel(application, savedStateHandle, appStateManager, secureDevicePreferences, preferencesManager);
  }
}
