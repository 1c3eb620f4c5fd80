/*
 * Turns either Android contact data or a single remote contact into one display model, then
 * derives avatar initials, a surplus icon count, the icons to draw and the Android contact id from
 * it. Callers fill a Builder through its setters, optionally add a PackageRegistry, and call
 * build. Android data wins when both sources are set, and build throws IllegalStateException when
 * neither is. Without a registry, appIcons and appPackage keep their empty defaults.
 */
package co.lorratix.app.shared.features.contacts.presentation.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.packages.domain.util.PackageRegistry

/**
 * appIcons and appPackage are vars because build assigns them after construction inside apply.
 */
data class ContactDetailWrapper(
    val uri: String,
    val name: String?, // Used to display contact
    val identifier: String?, // Used to display number or uniqueId
    val photo: Bitmap?,
    val hasMobilePhoneNumber: Boolean,
    var appIcons: List<Drawable> = emptyList(),
    val typeLabels: Set<String> = mutableSetOf(),
    var appPackage: List<String> = emptyList()
) {

    /**
     * A null name falls back to "?"; otherwise the String extension decides the result.
     */
    val initials: String
        get() = name?.initials() ?: "?"

    /**
     * Counts the icons beyond AVATAR_APP_ICON_DISPLAY_COUNT, floored at zero: 5 icons give 3, and
     * 1 icon gives 0.
     */
    val surplusIconCount: Int
        get() = maxOf(0, appIcons.size - AVATAR_APP_ICON_DISPLAY_COUNT)

    /**
     * Once there is any surplus, only the first icon is returned: 3 icons give 1, while 2 icons
     * are returned as they are.
     */
    val appIconsForAvatar: List<Drawable>
        get() = if (surplusIconCount > 0) {
            appIcons.take(1)
        } else {
            appIcons
        }

    /**
     * The split yields two parts only when "androidContactId=" occurs exactly once, so
     * "androidContactId=abc" gives "abc" and "remoteContactId=7" gives null.
     */
    val contactUrl: String?
        get() = uri.split("androidContactId=").takeIf { it.size == 2 }?.get(1)

    class Builder {
        var androidContactData: AndroidContactData? = null
        var remoteContact: RemoteContact? = null
        private var packageRegistry: PackageRegistry? = null

        fun setAndroidContactData(androidContactData: AndroidContactData): Builder {
            this.androidContactData = androidContactData
            return this
        }

        fun setRemoteContact(remoteContact: RemoteContact): Builder {
            this.remoteContact = remoteContact
            return this
        }

        fun setPackageRegistry(packageRegistry: PackageRegistry): Builder {
            this.packageRegistry = packageRegistry
            return this
        }

        fun build(): ContactDetailWrapper {
            val contactWrapper = when {
                androidContactData != null -> {
                    val androidContact = androidContactData!!
                    val phoneNumbers = androidContact.phoneNumbers
                    // identifier is null when phoneNumbers is null, and hasMobilePhoneNumber is
                    // true for any non-empty list of numbers.
                    ContactDetailWrapper(
                        uri = "androidContactId=${androidContact.uri}",
                        name = androidContact.name,
                        identifier = phoneNumbers?.joinToString(", ") { number ->
                            number.number
                        },
                        photo = androidContact.photo,
                        hasMobilePhoneNumber = !phoneNumbers.isNullOrEmpty(),
                        typeLabels = androidContact.systemContact?.typeLabels ?: mutableSetOf()
                    ).apply {
                        // Aggregate app icons from remote contacts using PackageRegistry
                        val registry = packageRegistry
                        // mapNotNull drops packages the registry has no icon for, so appIcons can
                        // be shorter than appPackage.
                        if (registry != null) {

                            // Get all app icons and add to the wrapper
                            appIcons = androidContact.remoteContacts
                                    // Skip contacts of the app's own flags package
                                    .filter { it.packageName != "co.lorratix.app.flags" }
                                    .mapNotNull { contact ->
                                        registry.iconForPackage(contact.packageName)
                                    }

                            // Keep every package name, including the skipped ones
                            appPackage = androidContact.remoteContacts.map { remoteContact ->
                                remoteContact.packageName
                            }
                        }
                    }
                }
                // Reached only when androidContactData is null; this path never sets appPackage
                // and always has no photo and no mobile number.
                remoteContact != null -> {
                    val contact = remoteContact!!
                    ContactDetailWrapper(
                        uri = "remoteContactId=${contact.remoteContactId}",
                        name = contact.name,
                        identifier = contact.uniqueId,
                        photo = null,
                        hasMobilePhoneNumber = false,
                        typeLabels = contact.typeLabels
                    ).apply {
                        val registry = packageRegistry
                        if (registry != null) {
                            // listOfNotNull leaves the list empty when the registry returns null,
                            // so this path yields at most one icon.
                            this.appIcons = listOfNotNull(
                                registry.iconForPackage(contact.packageName)
                            )
                        }
                    }
                }
                else -> {
                    error("Either setAndroidContactData or setRemoteContact must be called before build")
                }
            }
            return contactWrapper
        }
    }
}
