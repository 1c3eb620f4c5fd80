/*
 * Provides one reusable lazy-list item that adds vertical space equal to the theme's bottom bar
 * swoosh height.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.dimensions

/**
 * Kept as a single top-level value, so every list that uses it shares the same lambda instance.
 */
internal val bottomBarSwooshSpacerItem: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(MaterialTheme.dimensions.bottomBarSwooshHeight)
}
