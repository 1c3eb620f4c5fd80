/*
 * Each collection re-collects the source through a fresh CheckedPhoneNumbersCollector, so
 * emissions reach the caller only after the check.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckedPhoneNumbersFlow
    constructor(private val source: Flow<List<String>>, private val viewModel: ShowContactViewModel) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            source.collect(CheckedPhoneNumbersCollector(collector, viewModel))
        }
    }
