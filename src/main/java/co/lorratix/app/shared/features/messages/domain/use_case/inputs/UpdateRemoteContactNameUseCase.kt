/*
 * Renames a remote contact by identifier through the repository without suspending, returning
 * whatever updateRemoteContactName returns.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class UpdateRemoteContactNameUseCase(private val repository: InputRepository) {
    operator fun invoke(identifier: String, name: String) = repository.updateRemoteContactName(identifier, name)
}
