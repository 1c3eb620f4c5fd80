/*
 * Fills a NotificationPublisher's app state manager and device state from two Dagger providers.
 * injectMembers takes one value from each provider in turn and hands it to a static setter that
 * writes the publisher's field directly. The device state binding is chosen by a Named qualifier.
 */
package co.lorratix.app.shared.receiver;

import co.lorratix.app.core.device.DeviceState;
import co.lorratix.app.shared.core.AppStateManager;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class NotificationPublisher_MembersInjector implements MembersInjector<NotificationPublisher> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<DeviceState> deviceStateProvider;

  public NotificationPublisher_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<DeviceState> deviceStateProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.deviceStateProvider = deviceStateProvider;
  }

  public static MembersInjector<NotificationPublisher> create(
      Provider<AppStateManager> appStateManagerProvider, Provider<DeviceState> deviceStateProvider) {
    return new NotificationPublisher_MembersInjector(appStateManagerProvider, deviceStateProvider);
  }

  @Override
  public void injectMembers(NotificationPublisher instance) {
    // Each get call happens at injection time, so the values depend on the providers' bindings at
    // that moment.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectDeviceState(instance, deviceStateProvider.get());
  }

  public static void injectAppStateManager(NotificationPublisher instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * The Named qualifier selects which DeviceState binding feeds this field. The setter assigns
   * whatever value it is given, without checking it.
   */
  @Named("DeviceState")
  public static void injectDeviceState(NotificationPublisher instance, DeviceState deviceState) {
    instance.deviceState = deviceState;
  }
}
