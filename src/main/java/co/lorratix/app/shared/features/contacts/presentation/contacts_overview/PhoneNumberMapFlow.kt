/*
 * Presents a flow of contact sets as a flow of raw-to-sanitized number maps. Collecting it
 * collects the upstream through a PhoneNumberMapCollector that shares the same helper.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberMapFlow(
    private val flow: Flow<Set<AndroidContactData>>,
    private val helper: ContactsHelper,
) : Flow<Map<String, String>> {
    override suspend fun collect(
        collector: FlowCollector<Map<String, String>>,
    ) {
        flow.collect(
            PhoneNumberMapCollector(
                collector = collector,
                helper = helper,
            )
        )
    }
}
