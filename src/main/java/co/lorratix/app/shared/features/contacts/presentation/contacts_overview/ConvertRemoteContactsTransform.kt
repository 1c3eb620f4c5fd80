package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends until upstream completes, passing each emitted list through
 * RemoteContactsDetailCollector before it reaches collector.
 */
suspend fun ConvertRemoteContactsTransform(
    upstream: Flow<List<RemoteContact>>,
    collector: FlowCollector<List<ContactDetailWrapper>>,
    state: ContactsHelper
) {
    upstream.collect(RemoteContactsDetailCollector(collector, state))
}
