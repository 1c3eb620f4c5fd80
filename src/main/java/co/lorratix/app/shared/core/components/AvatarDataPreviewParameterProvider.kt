/*
 * Supplies two fixed AvatarData samples for Compose previews. They are identical except that the
 * first carries one type label and the second none, so a preview can show both states.
 */
package co.lorratix.app.shared.core.components

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import co.lorratix.app.features.contacts.domain.model.SystemContact

/**
 * A [PreviewParameterProvider] implementation for providing [AvatarData] instances.
 */
class AvatarDataPreviewParameterProvider(
    override val values: Sequence<AvatarData> = sequenceOf(
        // Preview with a type label attached
        object : AvatarData {
            /**
             * Both samples leave photo null, so neither one supplies a Bitmap.
             */
            override val photo: Bitmap? = null
            override val name: String = "John Doe"
            override val initials: String = "JD"
            /**
             * Uses the SystemContact constant, so the label always matches that constant's value.
             */
            override val typeLabels: Set<String> = setOf(SystemContact.TYPE_FLAGS)
            /**
             * The horizontal gradient runs between two opaque ARGB colours, each with alpha 0xFF.
             */
            override val gradient: Brush = Brush.horizontalGradient(listOf(Color(0xFFE0E0E0), Color(0xFFBDBDBD)))
            override val textColor: Color = Color(0xFF424242)
        },
        // Preview without type labels
        object : AvatarData {
            override val photo: Bitmap? = null
            override val name: String = "John Doe"
            override val initials: String = "JD"
            // The empty set gives the no-label case, and this is the only field that differs from
            // the first sample.
            override val typeLabels: Set<String> = emptySet()
            override val gradient: Brush = Brush.horizontalGradient(listOf(Color(0xFFE0E0E0), Color(0xFFBDBDBD)))
            override val textColor: Color = Color(0xFF424242)
        }
    )
) : PreviewParameterProvider<AvatarData>
