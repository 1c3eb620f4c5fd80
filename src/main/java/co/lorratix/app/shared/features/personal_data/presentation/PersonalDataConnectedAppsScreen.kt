/*
 * Renders a full-screen explanation of personal data handling for connected apps. It shows a title
 * row with a close button, a header image, and a scrolling block of promise statements, each
 * followed by an arrow-marked subtitle, then two see-also links. The public composable reads app
 * state and the nav controller from composition locals, wraps the content in ScreenScaffold, and
 * gives ScreenContent three navigation callbacks. ScreenContent holds no state except its scroll
 * position, so the preview can render it inside the app theme with no-op callbacks.
 */
package co.lorratix.app.shared.features.personal_data.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.LocalNavController
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun PersonalDataConnectedAppsScreen() {
    // Used only to pass to ScreenScaffold below; nothing else in this screen reads it.
    val appState = LocalAppState.current
    // Captured by the callback lambdas and used only when a user taps, never during composition.
    val navController = LocalNavController.current

    // The content lambda ignores both values ScreenScaffold hands it, so scaffold-provided padding
    // or state has no effect on the layout here.
    ScreenScaffold(
        modifier = Modifier.testTag("personal_data_connected_apps_screen"),
        appState = appState,
        innerColumnModifier = Modifier,
        content = { _, _ ->
            ScreenContent(
                onClickFirst = {
                    navController.popBackStack()
                    navController.navigate(Screen.PersonalDataFlagsMessagesScreen.route)
                },
                onClickSecond = {
                    navController.popBackStack()
                    navController.navigate(Screen.TermsAndConditions.route)
                },
                onDismiss = { navController.popBackStack() },
            )
        },
    )
}

/**
 * Takes only callbacks and never touches navigation directly, which keeps it renderable in the
 * preview without a nav controller.
 */
@Composable
private fun ScreenContent(
    onClickFirst: () -> Unit,
    onClickSecond: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.themeColors.background)
            .fillMaxSize()
    ) {
        // Title row: the text's weight(1f) takes all width left after the icon button, so the
        // close button stays pinned to the right edge even with a long title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.detailViewPadding),
        ) {
            Text(
                text = stringResource(id = R.string.gui_personal_data_connected_apps_title),
                style = MaterialTheme.typography.h5.copy(
                    color = MaterialTheme.themeColors.onBackground,
                ),
                modifier = Modifier.weight(1f),
            )
            // Tapping close calls onDismiss, which in the real screen only pops the back stack
            // with no further navigation.
            IconButton(onClick = onDismiss) {
                Icon(
                    painter = painterResource(R.drawable.ic_remove_background),
                    contentDescription = "Close",
                    tint = MaterialTheme.themeColors.onBackground,
                )
            }
        }

        VerticalSpacer(16.dp)

        // FillWidth scales the drawable to the full screen width and lets its height follow the
        // image's aspect ratio, so taller images push the scroll area down.
        Image(
            painter = painterResource(id = R.drawable.data_security_connected_apps),
            contentDescription = "Your data",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth(),
        )

        VerticalSpacer(32.dp)

        // weight(1f) limits this column to the height left after the title, image and spacers, so
        // only this part scrolls while the header stays fixed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            // Horizontal padding wraps only the promise statements; the see-also block below sits
            // outside it and spans the full width.
            Column(modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.detailViewSpacing)) {
                SectionHeadingRow(text = stringResource(id = R.string.gui_personal_data_our_promise))

                VerticalSpacer(32.dp)

                Text(
                    text = stringResource(id = R.string.gui_personal_data_text1),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.themeColors.onBackground,
                )

                VerticalSpacer(10.dp)

                // Each statement is followed by a row pairing a decorative arrow with a subtitle,
                // and the same layout repeats for all three statements.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // A null contentDescription hides the arrow from accessibility services, and
                    // Color.Unspecified keeps the drawable's own colours instead of tinting it.
                    Icon(
                        painter = painterResource(R.drawable.ic_red_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 8.dp),
                        tint = Color.Unspecified,
                    )
                    // Called with no argument, so the gap between arrow and text is whatever
                    // HorizontalSpacer's default width is.
                    HorizontalSpacer()
                    Text(
                        text = stringResource(id = R.string.gui_personal_data_subtext1),
                        style = MaterialTheme.typography.subtitle1,
                        color = MaterialTheme.themeColors.personalDataSubtitleTextColor,
                    )
                }

                VerticalSpacer(16.dp)

                Text(
                    text = stringResource(id = R.string.gui_personal_data_text2),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.themeColors.onBackground,
                )

                VerticalSpacer(10.dp)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_red_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 8.dp),
                        tint = Color.Unspecified,
                    )
                    HorizontalSpacer()
                    Text(
                        text = stringResource(id = R.string.gui_personal_data_subtext1),
                        style = MaterialTheme.typography.subtitle1,
                        color = MaterialTheme.themeColors.personalDataSubtitleTextColor,
                    )
                }

                VerticalSpacer(16.dp)

                Text(
                    text = stringResource(id = R.string.gui_personal_data_text3),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.themeColors.onBackground,
                )

                VerticalSpacer(10.dp)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_red_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 8.dp),
                        tint = Color.Unspecified,
                    )
                    HorizontalSpacer()
                    Text(
                        text = stringResource(id = R.string.gui_personal_data_subtext2),
                        style = MaterialTheme.typography.subtitle1,
                        color = MaterialTheme.themeColors.personalDataSubtitleTextColor,
                    )
                }
            }

            // Separates the padded promise block from the see-also links inside the same scrolling
            // column.
            VerticalSpacer(32.dp)

            // The arguments are positional: the flags-messages label and onClickFirst come first
            // and the terms label and onClickSecond second, so reordering them would pair a label
            // with the wrong destination.
            SeeAlsoComponent(
                stringResource(id = R.string.gui_personal_data_see_also_flags_messages),
                stringResource(id = R.string.gui_settings_terms_and_conditions),
                onClickFirst,
                onClickSecond
            )
        }
    }
}

/**
 * The preview calls ScreenContent directly, without ScreenScaffold, so the scaffold's surrounding
 * frame is not part of what it renders.
 */
@Preview
@Composable
fun PersonalDataConnectedAppsScreenPreview() {
    LorratixAppTheme(true) {
        ScreenContent(
            onClickFirst = {},
            onClickSecond = {},
            onDismiss = {},
        )
    }
}

/**
 * Each lambda is created once, when the object initialises, and every caller shares that instance;
 * previewScreenContent passes three no-op callbacks, so its actions do nothing.
 */
internal object `ComposableSingletonsPersonalDataConnectedAppsScreenKt` {
    // Close icon
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close_24),
            contentDescription = null,
            tint = MaterialTheme.themeColors.onBackground,
        )
    }

    // Screen content with no-op callbacks
    val previewScreenContent: @Composable () -> Unit = {
        ScreenContent(
            {},
            {},
            {},
        )
    }
}
