/*
 * Declares the package operations used by the use cases. PackageRepositoryImpl implements them on
 * top of PackageDao and the stored enabled-name set.
 */
package co.lorratix.app.shared.features.packages.domain.repository

import co.lorratix.app.features.packages.domain.model.PackageListItem

/**
 * Abstraction over a package data source.
 */
interface PackageRepository {
    fun getAll(): List<PackageListItem>
    fun enablePackage(packageListItem: PackageListItem)
    fun disablePackage(packageListItem: PackageListItem)
    fun count(): Int
    fun enableAllPackages(packageList: List<PackageListItem>)
    fun disableAllPackages()
}
