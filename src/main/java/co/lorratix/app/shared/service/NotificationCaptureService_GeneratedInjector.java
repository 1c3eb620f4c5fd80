/*
 * Declares a single hook that fills in a NotificationCaptureService's injected fields.
 */
package co.lorratix.app.shared.service;

public interface NotificationCaptureService_GeneratedInjector {
    void injectNotificationCaptureService(NotificationCaptureService notificationCaptureService);
}
