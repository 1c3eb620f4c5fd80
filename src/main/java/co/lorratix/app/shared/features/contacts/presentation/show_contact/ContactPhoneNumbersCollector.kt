/*
 * Turns each contact into a map from raw to sanitized number, reading the country code anew on
 * every emission.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.flow.FlowCollector

class ContactPhoneNumbersCollector
    constructor(
        private val downstream: FlowCollector<Map<String, String?>?>,
        private val viewModel: ShowContactViewModel,
    ) : FlowCollector<AndroidContactData> {
        override suspend fun emit(value: AndroidContactData) {
            // Maps each raw number to its sanitized form; null when the contact has no numbers
            downstream.emit(
                value.phoneNumbers?.associate {
                    // A raw number listed twice keeps one entry, the last pair built, so the map
                    // can be smaller than the contact's number list.
                    it.number to sanitizePhoneNumber(it.number, viewModel.preferencesManager.flagsCountryCode ?: "")
                },
            )
        }
    }
