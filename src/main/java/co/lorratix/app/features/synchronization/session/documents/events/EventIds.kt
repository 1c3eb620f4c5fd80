/*
 * Pairs each of the two event kinds with a fixed string, exposed through key.
 */
package co.lorratix.app.features.synchronization.session.documents.events

enum class EventIds(val key: String) {
    NEW_NOTIFICATION_WITH_SENDER("new_message_with_sender"),
    NEW_NOTIFICATION_WITH_MESSAGES_AND_SENDERS("new_message_with_messages_and_senders")
}
