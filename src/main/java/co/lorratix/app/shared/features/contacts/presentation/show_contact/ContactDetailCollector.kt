/*
 * Turns each emitted contact into a ContactDetailWrapper built from it, giving one output per
 * input.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.FlowCollector

class ContactDetailCollector
    constructor(private val downstream: FlowCollector<ContactDetailWrapper>) :
    FlowCollector<AndroidContactData> {
        override suspend fun emit(value: AndroidContactData) {
            // A new builder is made per emission, so no builder state carries between contacts.
            downstream.emit(
                ContactDetailWrapper.Builder().setAndroidContactData(value).build(),
            )
        }
    }
