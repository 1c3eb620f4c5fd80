package co.lorratix.app.shared.features.packages.domain.use_case

import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository

/**
 * Enables a third-party package for Lorratix.
 * Uses [PackageListItem] as input to disable conflicting packages (like the system SMS source and Google Messages)
 */
class EnablePackageUseCase(
    private val repository: PackageRepository
) {
    /**
     * The repository enables this item first, then disables its exclusive partner when that
     * partner is supported.
     */
    operator fun invoke(packageListItem: PackageListItem) {
        return repository.enablePackage(packageListItem)
    }
}
