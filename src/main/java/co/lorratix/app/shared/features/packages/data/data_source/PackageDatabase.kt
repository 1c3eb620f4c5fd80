/*
 * Holds the supported-package registry and the preferences store, and builds one PackageDao bound
 * to itself.
 */
package co.lorratix.app.shared.features.packages.data.data_source

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.packages.domain.util.PackageRegistry

class PackageDatabase(
    val packageRegistry: PackageRegistry,
    val preferencesManager: PreferencesManager
) {
    val dao = PackageDao(this)
}
