/*
 * Presents a flow of number maps as a flow of value lists. Its input type matches
 * PhoneNumberMapFlow's output, and each collect call re-collects the upstream.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberValuesFlow(
    private val flow: Flow<Map<String, String>>,
) : Flow<List<String>> {
    override suspend fun collect(
        collector: FlowCollector<List<String>>,
    ) {
        flow.collect(
            PhoneNumberValuesCollector(
                collector = collector,
            )
        )
    }
}
