package co.lorratix.app.core.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.IconCompat
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import java.util.NoSuchElementException

/**
 * Utils that provide information for packages or package names of particular apps
 */
object PackageUtils {

    /**
     * Load a [Drawable] for the current default icon of [packageName].
     *
     * @see PackageManager.getApplicationIcon
     * @return a Drawable null if we couldn't able to find an icon for that package name, otherwise
     * a subtype instance of Drawable
     */
    fun loadDrawableForPackageName(context: Context, packageName: String): Drawable? {
        // getApplicationIcon throws NameNotFoundException for packages not installed, so the
        // registry resource is the fallback. The result is null only when neither source has an
        // icon.
        return try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            // check our hard coded registry as a fallback for app icons
            loadDrawableResForPackageName(packageName)?.let {
                // The registry resource is loaded for the current screen density, so it gets the
                // matching resource variant.
                val densityDpi = context.resources.displayMetrics.densityDpi
                ResourcesCompat.getDrawableForDensity(context.resources, it, densityDpi, null)
            }
        }
    }

    /**
     * Check for a resource and return the resource id if packageName was found.
     *
     * Providing a hard coded list that can be used as a fallback for packages
     * that are not installed.
     */
    fun loadDrawableResForPackageName(packageName: String): Int? {
        // Right now the registry is the only check we do
        return PackageRegistry.APP_ICONS[packageName]
    }

    /**
     * Load an [Icon] for [packageName].
     *
     * @return an Icon null if we couldn't able to find an icon for that package name, otherwise Icon instance
     */
    fun loadIconForPackageName(context: Context, packageName: String): Icon? {
        return try {
            // The drawable is rasterised into a bitmap, because Icon.createWithBitmap needs a
            // Bitmap rather than a Drawable.
            loadDrawableForPackageName(context, packageName)?.run {
                Icon.createWithBitmap(this.toBitmap())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Loads an [IconCompat] for the registered package name.
     *
     * Note that this function only looks up our internal registry of "supported apps".
     *
     * @return an IconCompat null if we couldn't able to find an icon for that package name, otherwise IconCompat instance
     */
    fun loadIconCompatForPackageName(context: Context, packageName: String): IconCompat? {
        return try {
            // Only the registry is consulted, so a package that is installed but not registered
            // gives null.
            PackageUtils.loadDrawableResForPackageName(packageName)?.run {
                IconCompat.createWithResource(context, this)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Get the user-facing name of this app.
     * If we don't have a name registered for this package, we just return the package name.
     */
    fun getFriendlyName(packageName: String) = PackageRegistry.SUPPORTED_APPS[packageName] ?: packageName

    /**
     * Finds the package name that is associated with the given friendly name.
     *
     * @return the package name, or null if there is no corresponding package
     */
    fun getPackageName(friendlyName: String?): String? {
        return try {
            // When several packages map to the same friendly name, the first key in the map's
            // iteration order wins.
            PackageRegistry.SUPPORTED_APPS.keys.first {
                friendlyName == PackageRegistry.SUPPORTED_APPS[it]
            }
        } catch (e: NoSuchElementException) {
            null
        }
    }
}
