/*
 * Passes a name query to the repository and returns its search results unchanged. All matching
 * rules, such as case handling and partial matches, belong to the repository.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult

class SearchContactsByNameUseCase(
    private val repository: ContactRepository
) {
    suspend operator fun invoke(name: String): List<ContactSearchResult> {
        return repository.searchByName(name)
    }
}
