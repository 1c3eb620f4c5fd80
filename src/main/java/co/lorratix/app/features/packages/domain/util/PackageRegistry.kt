/*
 * Catalogs supported packages by package name, with a display name in `SUPPORTED_APPS` and a
 * bundled icon in `APP_ICONS`. Implementations supply a `context` and the `installedPackages` set,
 * and the getters build every list from these on each access. `availablePackages` adds a synthetic
 * SMS entry to the installed set, keeps only supported names and sorts them by display name.
 * `supportedPackages` then appends not-installed entries, and `iconForPackage` chooses between the
 * installed entry and the bundled map.
 */
package co.lorratix.app.features.packages.domain.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import co.lorratix.app.assets.R
import co.lorratix.app.features.packages.domain.model.PackageListItem

interface PackageRegistry {

    companion object {
        const val TELEGRAM_PACKAGE = "org.telegram.messenger"
        const val VIBER_PACKAGE = "com.viber.voip"
        const val FACEBOOK_PACKAGE = "com.facebook.orca"
        const val INSTAGRAM_PACKAGE = "com.instagram.android"
        const val GOOGLE_MESSAGING = "com.google.android.apps.messaging"
        const val X_PACKAGE = "com.twitter.android"
        const val SYSTEM_SMS = "system.sms"

        const val FLAGS_PACKAGE = "co.lorratix.app.flags"
        const val REMINDER_PACKAGE = "co.lorratix.app.reminders"
        const val NOTE_PACKAGE = "co.lorratix.app.notes"
        const val GOOGLE_CALENDAR_PACKAGE = "com.google.android.calendar"

        const val FLAGS_DATA_PACKAGE = "co.lorratix.app.flags.data"

        // supported apps
        val SUPPORTED_APPS = mutableMapOf(
            "com.facebook.orca" to "Facebook Messenger",
            "com.google.android.calendar" to "Google Calendar",
            "com.facebook.mlite" to "Messenger Lite",
            "org.thoughtcrime.securesms" to "Signal",
            "com.skype.raider" to "Skype",
            "com.Slack" to "Slack",
            "com.whatsapp" to "WhatsApp",
            "jp.naver.line.android" to "Line",
            "us.zoom.videomeetings" to "Zoom",
            "com.google.android.apps.messaging" to "Messages",
            "co.lorratix.app.flags" to "Lorratix Flags",
            "co.lorratix.app.flags.data" to "Lorratix Data Flags",
            VIBER_PACKAGE to "Viber",
            TELEGRAM_PACKAGE to "Telegram",
            X_PACKAGE to "X",
            INSTAGRAM_PACKAGE to "Instagram",
        ).apply {
            // This entry lets `smsPackage` pass the `availablePackages` filter, with "SMS" as its
            // sort key.
            this[SYSTEM_SMS] = "SMS"
        }

        /**
         * "com.google.android.gm" has an icon but no `SUPPORTED_APPS` name, so it never appears in
         * either package list.
         */
        val APP_ICONS = mapOf(
            "com.facebook.orca" to R.drawable.ic_facebook_messenger_24,
            "com.google.android.gm" to R.drawable.ic_google_mail_24,
            "com.google.android.calendar" to R.drawable.ic_google_calendar_24,
            "com.facebook.mlite" to R.drawable.ic_facebook_messenger_24,
            "org.thoughtcrime.securesms" to R.drawable.ic_signal_24,
            "com.skype.raider" to R.drawable.ic_skype_24,
            "com.Slack" to R.drawable.ic_slack_24,
            "com.whatsapp" to R.drawable.ic_whatsapp_24,
            "jp.naver.line.android" to R.drawable.ic_line_24,
            "us.zoom.videomeetings" to R.drawable.ic_zoom_24,
            "com.google.android.apps.messaging" to R.drawable.ic_app_google_messages,
            FLAGS_PACKAGE to R.drawable.ic_package_lorratix_flags,
            FLAGS_DATA_PACKAGE to R.drawable.ic_package_lorratix_flags,
            SYSTEM_SMS to R.drawable.ic_baseline_sms_24,
            VIBER_PACKAGE to R.drawable.ic_app_viber,
            TELEGRAM_PACKAGE to R.drawable.ic_app_telegram,
            X_PACKAGE to R.drawable.ic_app_x,
            INSTAGRAM_PACKAGE to R.drawable.ic_app_instagram
        )

        /**
         * Returns false only on `NameNotFoundException`; other exceptions propagate. The looked-up
         * `applicationInfo` is discarded, and only the absence of the exception matters.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                context.packageManager.getPackageInfo(packageName, 0).applicationInfo
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    }

    /**
     * Used to resolve drawables in `iconForPackage` and `loadIcon`.
     */
    val context: Context

    /**
     * Each access builds a new entry, with `installed` defaulting to true and `enabled` left null.
     */
    val smsPackage: PackageListItem
        get() {
            return PackageListItem(
                SYSTEM_SMS,
                requiredPermissions = listOf(
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.RECEIVE_SMS,
                    android.Manifest.permission.SEND_SMS,
                ),
                isConflicting = true,
            )
        }

    // installed supported packages plus SMS, sorted by display name
    val availablePackages: List<PackageListItem>
        get() {
            // Copied into a mutable list so the SMS entry can be appended to the installed set.
            val packages = installedPackages.toMutableList()
            packages.add(smsPackage)
            // Sorting uses plain `String` order of display names, e.g. "Messages" < "SMS" <
            // "Telegram".
            return packages
                .filter { SUPPORTED_APPS.containsKey(it.packageName) }
                .sortedBy { SUPPORTED_APPS[it.packageName] }
        }

    val installedPackages: Set<PackageListItem>

    val supportedPackages: List<PackageListItem>
        get() {
            val installedPackageNames = availablePackages.map { it.packageName }
            // `SUPPORTED_APPS` is a `LinkedHashMap`, so missing apps keep insertion order and are
            // not sorted. With only WhatsApp installed, the result is [SMS, WhatsApp] followed by
            // the other apps in map order.
            val notInstalledPackages = SUPPORTED_APPS.filter { !installedPackageNames.contains(it.key) }
            // Not-installed entries carry no `ApplicationInfo` or permissions.
            return availablePackages + notInstalledPackages.map { PackageListItem(it.key, installed = false, isConflicting = it.key.equals(PackageRegistry.SYSTEM_SMS)) }
        }

    fun iconForPackage(packageName: String): Drawable? {
        // `FLAGS_PACKAGE` and `SYSTEM_SMS` read the bundled map directly. Any other name,
        // including `FLAGS_DATA_PACKAGE`, gets an icon only when it is in `installedPackages` and
        // also mapped in `APP_ICONS`.
        if (packageName != PackageRegistry.FLAGS_PACKAGE && packageName != PackageRegistry.SYSTEM_SMS) {
            return installedPackages.find { it.packageName == packageName }?.loadIcon(context)
        } else {
            return APP_ICONS[packageName]?.let { AppCompatResources.getDrawable(context, it) }
        }
    }
}
