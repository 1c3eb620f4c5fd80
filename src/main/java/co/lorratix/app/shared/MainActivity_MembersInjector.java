/*
 * Fills the dependency fields of an already existing MainActivity. The injector holds seven
 * providers, and injectMembers fetches one value from each. Each value goes to a matching static
 * inject method that assigns the activity's field directly, so those fields must be non-private
 * and reachable from this package. The static methods can also be called one at a time to set a
 * single field.
 */
package co.lorratix.app.shared;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.core.device.DeviceState;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;
import co.lorratix.app.shared.core.ContactSyncManager;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ContactSyncManager> contactSyncManagerProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  /**
   * Supplies SecureDevicePreferences, which goes into the field named preferences, not
   * preferencesManager; the two fields have different types.
   */
  private final Provider<SecureDevicePreferences> preferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DeviceState> deviceStateProvider;

  public MainActivity_MembersInjector(
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<SecureDevicePreferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceState> deviceStateProvider) {
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.contactSyncManagerProvider = contactSyncManagerProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.deviceStateProvider = deviceStateProvider;
  }

  /**
   * Builds the same object as the public constructor but returns it typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<SecureDevicePreferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceState> deviceStateProvider) {
    return new MainActivity_MembersInjector(handsetPermissionManagerProvider, preferencesManagerProvider, contactSyncManagerProvider, inputUseCasesProvider, preferencesProvider, sessionManagerProvider, deviceStateProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each field is set once per call, in this fixed order. Calling injectMembers again overwrites
    // all seven fields with whatever the providers return at that moment.
    injectHandsetPermissionManager(instance, handsetPermissionManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectContactSyncManager(instance, contactSyncManagerProvider.get());
    injectInputUseCases(instance, inputUseCasesProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDeviceState(instance, deviceStateProvider.get());
  }

  public static void injectHandsetPermissionManager(MainActivity instance,
      HandsetPermissionManager handsetPermissionManager) {
    // Plain assignment with no null check, so a null argument leaves the field null.
    instance.handsetPermissionManager = handsetPermissionManager;
  }

  public static void injectPreferencesManager(MainActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectContactSyncManager(MainActivity instance,
      ContactSyncManager contactSyncManager) {
    instance.contactSyncManager = contactSyncManager;
  }

  public static void injectInputUseCases(MainActivity instance, InputUseCases inputUseCases) {
    instance.inputUseCases = inputUseCases;
  }

  public static void injectPreferences(MainActivity instance,
      SecureDevicePreferences preferences) {
    // Also callable on its own to set this one field without touching the other six.
    instance.preferences = preferences;
  }

  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Named("DeviceState")
  public static void injectDeviceState(MainActivity instance, DeviceState deviceState) {
    instance.deviceState = deviceState;
  }
}
