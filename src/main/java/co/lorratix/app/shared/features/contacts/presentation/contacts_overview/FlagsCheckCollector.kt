/*
 * Wraps a downstream collector so that each incoming list of phone numbers goes through the flags
 * check before it is passed on.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import kotlinx.coroutines.flow.FlowCollector

class FlagsCheckCollector(
    private val collector: FlowCollector<List<String>>,
    private val helper: ContactsHelper,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // If either data or phoneNumbers is null, an empty list is emitted, so the downstream
        // still gets one emission per input list.
        val data = helper.flagsUseCases.checkPhoneNumbers(value)
            .data?.phoneNumbers ?: emptyList()
        collector.emit(data)
    }
}
