/*
 * Fills a NotificationHandlerService's heartbeat monitor, notification publisher and combined
 * connectivity observer from three Dagger providers. Construction only stores the providers.
 * injectMembers calls each provider once and assigns the result through a static setter that
 * writes the service's field directly. Because the setters are static and public, a caller holding
 * ready-made values can set a single field without the providers.
 */
package co.lorratix.app.shared.service;

import co.lorratix.app.features.connectivity.domain.CombinedConnectivityObserver;
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor;
import co.lorratix.app.shared.receiver.NotificationPublisher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHandlerService_MembersInjector implements MembersInjector<NotificationHandlerService> {
  private final Provider<HeartbeatMonitor> heartbeatMonitorProvider;

  private final Provider<NotificationPublisher> notificationPublisherProvider;

  private final Provider<CombinedConnectivityObserver> combinedConnectivityObserverProvider;

  /**
   * The parameter order is heartbeat monitor, publisher, connectivity observer. Both create and
   * injectMembers rely on this order.
   */
  public NotificationHandlerService_MembersInjector(
      Provider<HeartbeatMonitor> heartbeatMonitorProvider,
      Provider<NotificationPublisher> notificationPublisherProvider,
      Provider<CombinedConnectivityObserver> combinedConnectivityObserverProvider) {
    this.heartbeatMonitorProvider = heartbeatMonitorProvider;
    this.notificationPublisherProvider = notificationPublisherProvider;
    this.combinedConnectivityObserverProvider = combinedConnectivityObserverProvider;
  }

  public static MembersInjector<NotificationHandlerService> create(
      Provider<HeartbeatMonitor> heartbeatMonitorProvider,
      Provider<NotificationPublisher> notificationPublisherProvider,
      Provider<CombinedConnectivityObserver> combinedConnectivityObserverProvider) {
    return new NotificationHandlerService_MembersInjector(heartbeatMonitorProvider, notificationPublisherProvider, combinedConnectivityObserverProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerService instance) {
    // The providers are called in the same order as the fields are declared. A failing provider
    // leaves the later fields unset.
    injectHeartbeatMonitor(instance, heartbeatMonitorProvider.get());
    injectNotificationPublisher(instance, notificationPublisherProvider.get());
    injectCombinedConnectivityObserver(instance, combinedConnectivityObserverProvider.get());
  }

  public static void injectHeartbeatMonitor(NotificationHandlerService instance,
      HeartbeatMonitor heartbeatMonitor) {
    instance.heartbeatMonitor = heartbeatMonitor;
  }

  public static void injectNotificationPublisher(NotificationHandlerService instance,
      NotificationPublisher notificationPublisher) {
    instance.notificationPublisher = notificationPublisher;
  }

  /**
   * Stores the observer on the service as is, without checking it.
   */
  public static void injectCombinedConnectivityObserver(NotificationHandlerService instance,
      CombinedConnectivityObserver combinedConnectivityObserver) {
    instance.combinedConnectivityObserver = combinedConnectivityObserver;
  }
}
