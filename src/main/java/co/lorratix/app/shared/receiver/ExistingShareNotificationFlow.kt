/*
 * Narrows each emitted notification list to the entries whose participants include the given
 * notification's remote contact, matched by uniqueId.
 */
package co.lorratix.app.shared.receiver

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExistingShareNotificationFlow(
    private val upstream: Flow<List<NotificationWithRelation>>,
    private val notification: NotificationWithSender
) : Flow<List<NotificationWithRelation>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationWithRelation>>) {
        upstream.collect(object : FlowCollector<List<NotificationWithRelation>> {
            override suspend fun emit(value: List<NotificationWithRelation>) {
                // An entry is kept if any single participant matches, so a group entry that
                // contains this contact stays in.
                val share = value.filter { notificationWithRelation ->
                    notificationWithRelation.participants.any {
                        it.remoteContact.uniqueId == notification.resolvedRemoteContact.remoteContact.uniqueId
                    }
                }
                // The filtered list is emitted even when it is empty, so collectors learn that
                // nothing matches.
                collector.emit(share)
            }
        })
    }
}
