/*
 * A Flow wrapper in which each collect subscribes to upstream and routes every emitted list
 * through FilterForContactNamesByQueryCollector, with the same ContactsHelper, before it reaches
 * the caller.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterForContactNamesByQueryFlow(private val upstream: Flow<List<ContactDetailWrapper>>, private val state: ContactsHelper) : Flow<List<ContactDetailWrapper>> {
    override suspend fun collect(collector: FlowCollector<List<ContactDetailWrapper>>) {
        upstream.collect(FilterForContactNamesByQueryCollector(collector, state))
    }
}
