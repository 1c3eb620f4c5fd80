/*
 * Delegates to the repository. PackageRepositoryImpl stores an empty set, after which count
 * returns zero.
 */
package co.lorratix.app.shared.features.packages.domain.use_case

import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository

/**
 * Disables all enabled packages.
 */
class DisableAllPackagesUseCase(
    private val repository: PackageRepository
) {
    operator fun invoke() {
        return repository.disableAllPackages()
    }
}
