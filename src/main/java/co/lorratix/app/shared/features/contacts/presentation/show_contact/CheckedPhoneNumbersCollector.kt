/*
 * Runs each emitted number list through the view model's phone-number check, with one suspending
 * call per emission.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.FlowCollector

class CheckedPhoneNumbersCollector
    constructor(
        private val downstream: FlowCollector<List<String>>,
        private val viewModel: ShowContactViewModel,
    ) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            // Null result data yields an empty list.
            downstream.emit(
                viewModel.flagsUseCases.checkPhoneNumbers(value).data?.phoneNumbers ?: emptyList(),
            )
        }
    }
