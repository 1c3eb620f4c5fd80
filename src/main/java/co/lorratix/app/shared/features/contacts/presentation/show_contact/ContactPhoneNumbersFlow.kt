/*
 * Exposes the sanitized-number map as a cold flow: each collection subscribes to the contact
 * source through a new ContactPhoneNumbersCollector sharing the same view model.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactPhoneNumbersFlow
    constructor(private val source: Flow<AndroidContactData>, private val viewModel: ShowContactViewModel) : Flow<Map<String, String?>?> {
        override suspend fun collect(collector: FlowCollector<Map<String, String?>?>) {
            source.collect(ContactPhoneNumbersCollector(collector, viewModel))
        }
    }
