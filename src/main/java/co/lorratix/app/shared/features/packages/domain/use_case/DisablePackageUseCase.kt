/*
 * Delegates to the repository. Disabling runs no conflict handling, so removing one package never
 * re-enables its counterpart.
 */
package co.lorratix.app.shared.features.packages.domain.use_case

import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository

/**
 * Disables a third-party package for Lorratix.
 */
class DisablePackageUseCase(
    private val repository: PackageRepository
) {
    operator fun invoke(packageListItem: PackageListItem) {
        return repository.disablePackage(packageListItem)
    }
}
