package co.lorratix.app.shared.features.packages.domain.use_case

import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository

/**
 * Returns a list of supported packages and their current state.
 */
class GetPackagesUseCase(
    private val repository: PackageRepository
) {
    /**
     * Each call rebuilds isEnabled from stored preferences, so results reflect changes
     * immediately.
     */
    operator fun invoke(): List<PackageListItem> {
        return repository.getAll()
    }
}
