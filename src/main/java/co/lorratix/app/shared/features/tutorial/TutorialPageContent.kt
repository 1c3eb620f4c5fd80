package co.lorratix.app.shared.features.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Describes one tutorial page entirely by Android resource IDs: an icon drawable, a string, and an
 * image drawable.
 */
data class TutorialPageContent(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    @DrawableRes val image: Int
)
