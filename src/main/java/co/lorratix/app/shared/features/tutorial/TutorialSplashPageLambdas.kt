package co.lorratix.app.shared.features.tutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

/**
 * Label of the splash page's start button.
 */
internal val tutorialSplashPageRowContent1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.gui_button_tutorial_splash_start_your_tour))
}

/**
 * Label of the splash page's decline button.
 */
internal val tutorialSplashPageRowContent2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.gui_label_common_no_thanks))
}

/**
 * Empty start callback for the sample splash page.
 */
internal val tutorialSplashPageAction1: () -> Unit = {}
