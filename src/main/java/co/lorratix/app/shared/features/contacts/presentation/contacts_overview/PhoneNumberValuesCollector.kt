/*
 * Reduces each number map to the list of its values and emits that list downstream.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberValuesCollector(
    private val collector: FlowCollector<List<String>>,
) : FlowCollector<Map<String, String>> {
    override suspend fun emit(value: Map<String, String>) {
        // Duplicate values are kept, so two raw numbers with the same value give two entries.
        val data = value.map {
            it.value
        }
        collector.emit(data)
    }
}
