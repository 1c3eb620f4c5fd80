/*
 * Declares a single hook that fills in a NotificationHandlerService's injected fields.
 */
package co.lorratix.app.shared.service;

public interface NotificationHandlerService_GeneratedInjector {
    void injectNotificationHandlerService(NotificationHandlerService notificationHandlerService);
}
