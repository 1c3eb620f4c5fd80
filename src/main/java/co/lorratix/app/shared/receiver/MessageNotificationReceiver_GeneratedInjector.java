/*
 * Declares a single hook that fills in a MessageNotificationReceiver's injected fields.
 */
package co.lorratix.app.shared.receiver;

public interface MessageNotificationReceiver_GeneratedInjector {
    void injectMessageNotificationReceiver(MessageNotificationReceiver messageNotificationReceiver);
}
