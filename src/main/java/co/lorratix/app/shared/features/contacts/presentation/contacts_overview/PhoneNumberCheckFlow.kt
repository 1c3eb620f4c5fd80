/*
 * Presents an upstream flow of phone-number lists as a flow of flag-checked lists.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberCheckFlow(
    private val flow: Flow<List<String>>,
    private val helper: ContactsHelper,
) : Flow<List<String>> {
    override suspend fun collect(
        collector: FlowCollector<List<String>>,
    ) {
        // Each call to collect collects the upstream again through a new FlagsCheckCollector, so
        // the check runs once per emitted list for every collector.
        flow.collect(
            FlagsCheckCollector(
                collector = collector,
                helper = helper,
            )
        )
    }
}
