/*
 * Builds the set of supported apps that are installed on this device by asking the package manager
 * about each package id in PackageRegistry.SUPPORTED_APPS. It turns every application info it
 * finds into a PackageListItem.
 */
package co.lorratix.app.shared.features.packages.domain.util

import android.content.Context
import android.content.pm.PackageManager
import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.features.packages.domain.util.PackageRegistry

internal class PackageRegistryImpl(
    override val context: Context,
) : PackageRegistry {

    /**
     * This getter has no backing field, so every read queries the package manager again and builds
     * a new set.
     */
    override val installedPackages: Set<PackageListItem> get() {
        val result: MutableSet<PackageListItem> = mutableSetOf()

        PackageRegistry.SUPPORTED_APPS.forEach { (packageId: String, _: String) ->
            try {
                context.packageManager
                    .getPackageInfo(packageId, 0)
                    .applicationInfo
                    ?.let {
                        result.add(PackageListItem.fromAppInfo(it))
                    }
            } catch (e: PackageManager.NameNotFoundException) {
                // A package that is not installed throws here. The error is printed and the loop
                // carries on with the remaining ids.
                println(e)
            }
        }

        return result
    }
}
