package co.lorratix.app.shared.core.components

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Defines the data contract required to render an avatar.
 */
interface AvatarData {
    val photo: Bitmap?
    val name: String
    val initials: String
    /**
     * Being a set, each label appears at most once; an empty set means the avatar has no type
     * label.
     */
    val typeLabels: Set<String>
    val gradient: Brush
    val textColor: Color
}
