/*
 * Represents one app package in a package list, holding its name, optional enabled state,
 * `ApplicationInfo`, required permissions, installed flag and a conflict flag. `fromAppInfo`
 * builds an entry from system app info, and `loadIcon` returns only a bundled drawable from
 * `PackageRegistry.APP_ICONS`, never the system icon.
 */
package co.lorratix.app.features.packages.domain.model

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import co.lorratix.app.features.packages.domain.util.PackageRegistry

data class PackageListItem(
    val packageName: String,
    var enabled: Boolean? = null,
    val applicationInfo: ApplicationInfo? = null,
    val requiredPermissions: List<String>? = null,
    var installed: Boolean = true,
    val isConflicting: Boolean = false,
) {
    companion object {
        fun fromAppInfo(applicationInfo: ApplicationInfo): PackageListItem {
            // `isConflicting` is true only when the package name equals `SYSTEM_SMS`; every other
            // app built here is non-conflicting.
            return PackageListItem(applicationInfo.packageName, applicationInfo = applicationInfo, isConflicting = applicationInfo.packageName.equals(PackageRegistry.SYSTEM_SMS),
            )
        }
    }

    fun loadIcon(context: Context):Drawable? {
        // A package missing from `APP_ICONS` gets null here, even when it is installed and has its
        // own launcher icon.
        val iconResId = PackageRegistry.APP_ICONS[packageName]
        return if (iconResId != null) {
            AppCompatResources.getDrawable(context, iconResId)
        } else {
            null
        }
    }
}
