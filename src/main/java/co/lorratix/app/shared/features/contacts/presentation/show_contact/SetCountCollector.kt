/*
 * For each emitted set of contact data, counts the entries whose system contact has the key
 * contacts type label and emits that count.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.SystemContact

import kotlinx.coroutines.flow.FlowCollector

internal class SetCountCollector<T>(
    val unsafeFlow: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var count = 0
        for (e in value as Set<AndroidContactData>) {
            // A null system contact or null labels count as a miss, so three entries with one
            // labelled give 1.
            if (e.systemContact?.typeLabels?.contains(SystemContact.TYPE_KEY_CONTACTS) == true) {
                val result = count.inc()
                if (result >= 0) {
                    count = result
                } else {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        unsafeFlow.emit(count)
    }
}
