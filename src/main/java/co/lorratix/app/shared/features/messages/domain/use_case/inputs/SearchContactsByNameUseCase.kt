package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

/**
 * Searches for contacts by name.
 *
 * Delegates to the input repository to perform the search operation.
 *
 * @param inputRepository Repository providing access to the contact search.
 */
class SearchContactsByNameUseCase(val inputRepository: InputRepository) {

    /**
     * The name is passed on unchanged, with no trimming or empty check. The repository decides
     * what blank input returns.
     */
    suspend operator fun invoke(name: String) : List<ContactSearchResult> {
        return inputRepository.searchContactsByName(name)
    }
}
