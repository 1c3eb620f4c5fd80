package co.lorratix.app.shared.features.widget

import android.graphics.Bitmap

/**
 * Only name and initials are required; contactUri, phoneNumber and photo may be null, and photo
 * defaults to none.
 */
class TileUser(
    val contactUri: String?,
    val name: String,
    val initials: String,
    val phoneNumber: String?,
    val photo: Bitmap? = null,
)
