/*
 * Wraps a flow of contact-data sets so that each collect subscribes to upstream and passes every
 * set through LoadSetCollector before the caller's collector sees it.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSetFlow(private val upstream: Flow<Set<AndroidContactData>>) : Flow<Set<AndroidContactData>> {
    override suspend fun collect(collector: FlowCollector<Set<AndroidContactData>>) {
        upstream.collect(LoadSetCollector(collector))
    }
}
