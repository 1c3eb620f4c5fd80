/*
 * Passes a phone number query to the repository and returns its results as given. Any
 * normalisation of the number or match rules is left to the repository.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult

class SearchContactsByPhoneNumber(
    private val repository: ContactRepository
) {
    suspend operator fun invoke(phoneNumber: String): List<ContactSearchResult> {
        return repository.searchByPhoneNumber(phoneNumber)
    }
}
