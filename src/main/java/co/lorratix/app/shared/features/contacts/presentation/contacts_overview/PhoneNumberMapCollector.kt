/*
 * Turns each set of contacts into a map from raw phone number to its sanitized number. Numbers
 * that sanitize to null or blank are dropped, and the map is emitted downstream.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberMapCollector(
    private val collector: FlowCollector<Map<String, String>>,
    private val helper: ContactsHelper,
) : FlowCollector<Set<AndroidContactData>> {
    override suspend fun emit(value: Set<AndroidContactData>) {
        // Maps each raw phone number to its sanitized form
        val receivedFlags = value.flatMap { contact ->
            contact.phoneNumbers?.map {
                it.number to sanitizePhoneNumber(
                    it.number, helper.preferencesManager.flagsCountryCode ?: ""
                )
            } ?: emptyList()
        }.toMap()

        val filtered = receivedFlags.filterValues { !it.isNullOrBlank() }
            .map { it.key to it.value!! }
            .toMap()

        collector.emit(filtered)
    }
}
