package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.SystemContact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Function transforms:
 * from flow of [AndroidContactData]
 * to flow of copies of its nullable [AndroidContactData.systemContact].
 **/

class SystemContactFlow(
    private val upstream: Flow<AndroidContactData>,
) : Flow<SystemContact?> {

    /**
     * Cold: each collect starts a new upstream collection with its own collector, so every
     * collector sees every item.
     */
    override suspend fun collect(collector: FlowCollector<SystemContact?>) {
        upstream.collect(SystemContactCollector(downstream = collector))
    }
}
