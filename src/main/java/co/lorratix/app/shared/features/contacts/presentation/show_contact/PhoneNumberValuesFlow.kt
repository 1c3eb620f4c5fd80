/*
 * Projects map emissions to value lists: each collect call subscribes to the source anew through a
 * PhoneNumberValuesCollector and emits once per source map.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberValuesFlow
    constructor(private val source: Flow<Map<String, String>>) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            source.collect(PhoneNumberValuesCollector(collector))
        }
    }
