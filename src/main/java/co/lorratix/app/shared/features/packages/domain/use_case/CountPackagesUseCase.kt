/*
 * Forwards to the repository. PackageRepositoryImpl returns the size of the stored set of enabled
 * names.
 */
package co.lorratix.app.shared.features.packages.domain.use_case

import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository

/**
 * Returns the number of enabled packages.
 */
class CountPackagesUseCase(
    private val repository: PackageRepository
) {
    operator fun invoke(): Int {
        return repository.count()
    }
}
