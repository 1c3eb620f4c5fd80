@file:JvmName("ContactDetailWrapperKt")

package co.lorratix.app.shared.features.contacts.presentation.common

/** Number of app icons shown in the avatar before the rest count as surplus. */
const val AVATAR_APP_ICON_DISPLAY_COUNT = 2
