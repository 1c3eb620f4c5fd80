/*
 * Reads and writes which supported packages are enabled, storing only a set of package names in
 * the preferences manager. getAll merges that set into the registry's items. Each write copies the
 * current set, changes the copy and assigns the whole set back.
 */
package co.lorratix.app.shared.features.packages.data.data_source

import co.lorratix.app.features.packages.domain.model.PackageListItem

class PackageDao(
    private val db: PackageDatabase
) {

    fun getAll(): List<PackageListItem> {
        val packages = db.packageRegistry.supportedPackages
        val enabledPackages = db.preferencesManager.enabledPackages

        for (pkg in packages) {
            // Sets the flag on the registry's own items and returns that same list. An item is
            // enabled only if its exact name is in the stored set.
            pkg.enabled = enabledPackages.contains(pkg.packageName)
        }

        return packages
    }

    fun enablePackage(packageListItem: PackageListItem) {
        // Copies into a mutable set before adding. Adding a name that is already present leaves
        // the set unchanged.
        val updatedPackages = db.preferencesManager.enabledPackages.toMutableSet()
        updatedPackages.add(packageListItem.packageName)
        db.preferencesManager.enabledPackages = updatedPackages
    }

    fun disablePackage(packageListItem: PackageListItem) {
        val updatedPackages = db.preferencesManager.enabledPackages.toMutableSet()
        updatedPackages.remove(packageListItem.packageName)
        db.preferencesManager.enabledPackages = updatedPackages
    }

    /**
     * Counts the stored names, not the items getAll returns.
     */
    fun count(): Int {
        return db.preferencesManager.enabledPackages.size
    }

    fun enableAllPackages(packageList: List<PackageListItem>) {
        // Replaces the stored set instead of adding to it. For A, B (conflicting) and C, the
        // result is {A, C}, and names missing from the list are dropped.
        val updatedPackages = packageList
            .filter { !it.isConflicting }
            .map { it.packageName }
            .toMutableSet()

        db.preferencesManager.enabledPackages = updatedPackages
    }

    fun disableAllPackages() {
        db.preferencesManager.enabledPackages = emptySet()
    }
}
