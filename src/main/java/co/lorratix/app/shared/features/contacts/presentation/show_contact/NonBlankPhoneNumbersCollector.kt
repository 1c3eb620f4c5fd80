/*
 * Turns the nullable number map into a non-null map, emitting an empty map for null input.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.FlowCollector

class NonBlankPhoneNumbersCollector
    constructor(private val downstream: FlowCollector<Map<String, String>>) :
    FlowCollector<Map<String, String?>?> {
        override suspend fun emit(value: Map<String, String?>?) {
            // Drops entries whose sanitized number is null or blank
            downstream.emit(
                value?.filterValues { !it.isNullOrBlank() }
                    ?.map { entry -> entry.key to entry.value!! }
                    ?.toMap() ?: emptyMap(),
            )
        }
    }
