/*
 * Returns the repository's preload job as a Deferred, so the caller decides whether to await or
 * cancel it.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import kotlinx.coroutines.Deferred

class PreloadContactsUseCase(
    private val repository: ContactRepository
) {
    operator fun invoke(): Deferred<Unit> {
        return repository.preloadAsync()
    }
}
