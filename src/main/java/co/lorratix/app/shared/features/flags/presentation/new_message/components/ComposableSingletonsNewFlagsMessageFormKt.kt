/*
 * Provides a shared composable lambda that draws a 16dp check icon tinted with the theme's
 * onBackground color, so that a form can mark the option the user has selected.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import co.lorratix.app.ui.theme.themeColors

import co.lorratix.app.assets.R

/**
 * Because the lambda is stored in a Kotlin object, it is created once, and every caller gets the
 * same instance each time the UI recomposes.
 */
object ComposableSingletonsNewFlagsMessageFormKt {

    /**
     * Check icon shown next to the selected option.
     */
    internal var selectedCheckIcon: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.ic_check),
            "Selected",
            Modifier.size(16.dp),
            MaterialTheme.themeColors.onBackground
        )
    }
}
