/*
 * Implements PackageRepository by passing each call to PackageDao. Enabling one package also runs
 * a pairwise conflict check that disables its counterpart. No other operation runs that check.
 */
package co.lorratix.app.shared.features.packages.data.repository

import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.shared.features.packages.data.data_source.PackageDao
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository

class PackageRepositoryImpl(
    private val dao: PackageDao
) : PackageRepository {

    override fun getAll(): List<PackageListItem> {
        return dao.getAll()
    }

    override fun enablePackage(packageListItem: PackageListItem) {
        dao.enablePackage(packageListItem)
        // Runs after the enable is stored, so the counterpart's removal is written on top of the
        // new set.
        handleConflictingApps(packageListItem)
    }

    override fun disablePackage(packageListItem: PackageListItem) {
        dao.disablePackage(packageListItem)
    }

    override fun count(): Int {
        return dao.count()
    }

    override fun enableAllPackages(packageList: List<PackageListItem>) {
        // Runs no pairwise check. Only the isConflicting filter in the DAO applies here.
        dao.enableAllPackages(packageList)
    }

    override fun disableAllPackages() {
        dao.disableAllPackages()
    }

    // The system SMS source and Google Messages exclude each other: enabling one disables the other
    private fun handleConflictingApps(packageListItem: PackageListItem) {
        if (packageListItem.packageName == "system.sms") {
            // Reads a fresh list from the DAO. If the counterpart is not among the supported
            // packages, find returns null and nothing is disabled.
            val googleMessages = dao.getAll().find {
                it.packageName == "com.google.android.apps.messaging"
            }

            if (googleMessages != null) {
                dao.disablePackage(googleMessages)
            }
        }

        // Uses a separate if rather than else; a name can match at most one of the two checks
        // anyway.
        if (packageListItem.packageName == "com.google.android.apps.messaging") {
            val systemSms = dao.getAll().find {
                it.packageName == "system.sms"
            }

            if (systemSms != null) {
                dao.disablePackage(systemSms)
            }
        }
    }
}
