/*
 * Groups the six package use cases into one value, so a caller can take them as a single
 * dependency.
 */
package co.lorratix.app.shared.features.packages.domain.use_case

data class PackageUseCases(
    val getPackages: GetPackagesUseCase,
    val enablePackage: EnablePackageUseCase,
    val disablePackage: DisablePackageUseCase,
    val countPackages: CountPackagesUseCase,
    val enableAllPackages: EnableAllPackagesUseCase,
    val disableAllPackages: DisableAllPackagesUseCase,
)
