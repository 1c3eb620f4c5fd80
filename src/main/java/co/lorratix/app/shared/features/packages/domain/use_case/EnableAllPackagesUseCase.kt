/*
 * Passes the caller's list through. PackageRepositoryImpl replaces the whole enabled set with that
 * list minus items marked conflicting.
 */
package co.lorratix.app.shared.features.packages.domain.use_case

import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository

/**
 * Enables all non-conflicting packages.
 */
class EnableAllPackagesUseCase(
    private val repository: PackageRepository
) {
    operator fun invoke(packageList: List<PackageListItem>) {
        return repository.enableAllPackages(packageList)
    }
}
