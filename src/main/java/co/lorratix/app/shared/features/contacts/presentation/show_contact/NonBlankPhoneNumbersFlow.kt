/*
 * Each collection runs the source through a new NonBlankPhoneNumbersCollector, so downstream
 * collectors only ever see non-null maps without null values.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonBlankPhoneNumbersFlow
    constructor(private val source: Flow<Map<String, String?>?>) : Flow<Map<String, String>> {
        override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
            source.collect(NonBlankPhoneNumbersCollector(collector))
        }
    }
