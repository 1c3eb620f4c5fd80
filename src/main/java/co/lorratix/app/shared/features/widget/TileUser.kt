package co.lorratix.app.shared.features.widget

import android.graphics.Bitmap

/**
 * Only name and initials are required; contactUri, phoneNumber and photo may be null and default
 * to none.
 */
class TileUser(
    val contactUri: String? = null,
    val name: String,
    val initials: String,
    val phoneNumber: String? = null,
    val photo: Bitmap? = null,
)
