/*
 * Keeps only the contacts that have at least one phone number whose mobileMap entry, looked up by
 * raw number, equals a string in flags.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.AndroidContactData

class LoadContactsFilter() {
    suspend operator fun invoke(
        data: Set<AndroidContactData>,
        mobileMap: Map<String,String>,
        flags: List<String>
    ): Set<AndroidContactData> {
        return data.filter { contact ->
            contact.phoneNumbers?.any {
                val mobileVal = mobileMap[it.number]
                flags.any { flagValue ->
                    flagValue == mobileVal
                }
            } == true
        }.toSet()
    }

}
