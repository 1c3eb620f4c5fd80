package co.lorratix.app.shared.features.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.lorratix.app.ui.theme.themeColors

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletonsTutorialSplashPageKt` {
    /**
     * Each value lives in this object, so every caller gets the same lambda instance, never a
     * fresh one.
     */
    internal val startTourButtonLabel: @Composable RowScope.() -> Unit = tutorialSplashPageRowContent1
    internal val noThanksButtonLabel: @Composable RowScope.() -> Unit = tutorialSplashPageRowContent2

    /**
     * The second callback is empty, so that event does nothing here. splashPagePreviewSurface shows this page as
     * its surface content.
     */
    internal val splashPageSampleContent: @Composable () -> Unit = {
        TutorialSplashPage(
            tutorialSplashPageAction1,
            {},
        )
    }

    // Splash page shown in a fixed-width surface on the theme background
    internal val splashPagePreviewSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier
                .width(240.dp)
                .background(MaterialTheme.themeColors.background),
            content = splashPageSampleContent,
        )
    }
}
