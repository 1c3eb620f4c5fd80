/*
 * Wraps a screen's content in a Material Scaffold whose inner Column can optionally scroll
 * vertically. The screen title, read once from appState, is built into a heading widget and handed
 * to content, which decides where to place it. The Scaffold's inner padding is passed through
 * unapplied, so content must use it itself.
 */
package co.lorratix.app.shared.core.components.app_frame.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.rememberAppState
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun ScreenScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollScaffold: Boolean = false,
    appState: AppState = rememberAppState(),
    innerColumnModifier: Modifier = Modifier,
    content: @Composable (
        padding: PaddingValues,
        headingWidget: (@Composable () -> Unit)?
    ) -> Unit
) {
    // remember has no keys, so the name read on first composition is kept even if appState.screen
    // changes later; it is a nullable string resource id.
    val screenName = remember {
        appState.screen.name
    }

    // background comes before the caller's modifier, so any padding the caller adds is still
    // covered by the theme background.
    Scaffold(
        modifier = Modifier
            .background(MaterialTheme.themeColors.background)
            .then(modifier),
        scaffoldState = scaffoldState,
    ) {
        // verticalScroll precedes innerColumnModifier, so that modifier's padding or sizing
        // applies inside the scrolling content.
        Column(
            modifier = Modifier
                .then(
                    if (scrollScaffold)
                        Modifier.verticalScroll(rememberScrollState())
                    else Modifier
                )
                .then(innerColumnModifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val headingRow = @Composable {
                // A null screen name makes the heading emit nothing rather than skipping the
                // widget.
                if (screenName != null) {
                    SectionHeadingRow(
                        text = stringResource(screenName),
                        modifier = Modifier.padding(
                            MaterialTheme.dimensions.pageTitlePadding
                        )
                    )
                }
            }

            // Scrolling screens get no heading widget
            if (scrollScaffold) {
                content(it, null)
            } else {
                content(it, headingRow)
            }
        }
    }
}
