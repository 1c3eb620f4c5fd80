package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Function transforms:
 * from flow of non-null [SystemContact]
 * to flow of list of filtered [RemoteContact].
 */

class RemoteContactsFlow(
    private val upstream: Flow<SystemContact>,
    private val viewModel: ShowContactViewModel,
) : Flow<List<RemoteContact>> {

    /**
     * Upstream is non-null, so a SystemContactFlow's output needs its nulls dropped before feeding
     * this; each collect restarts upstream.
     */
    override suspend fun collect(collector: FlowCollector<List<RemoteContact>>) {
        upstream.collect(RemoteContactsCollector(downstream = collector, viewModel = viewModel))
    }
}
