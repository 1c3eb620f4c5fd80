/*
 * Emits each map's sanitized values as a list in the map's iteration order, and equal values under
 * different keys both stay.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberValuesCollector
    constructor(private val downstream: FlowCollector<List<String>>) : FlowCollector<Map<String, String>> {
        override suspend fun emit(value: Map<String, String>) {
            downstream.emit(value.values.toList())
        }
    }
