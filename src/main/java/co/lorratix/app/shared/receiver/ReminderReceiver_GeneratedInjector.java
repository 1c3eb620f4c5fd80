/*
 * Declares a single hook that fills in a ReminderReceiver's injected fields.
 */
package co.lorratix.app.shared.receiver;

public interface ReminderReceiver_GeneratedInjector {
    void injectReminderReceiver(ReminderReceiver reminderReceiver);
}
