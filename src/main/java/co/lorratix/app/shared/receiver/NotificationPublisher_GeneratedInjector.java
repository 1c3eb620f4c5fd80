/*
 * Declares a single hook that fills in a NotificationPublisher's injected fields.
 */
package co.lorratix.app.shared.receiver;

public interface NotificationPublisher_GeneratedInjector {
    void injectNotificationPublisher(NotificationPublisher notificationPublisher);
}
