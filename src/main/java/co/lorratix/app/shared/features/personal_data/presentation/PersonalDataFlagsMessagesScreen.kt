/*
 * Shows a full-screen personal-data page with a title row, a close button, an illustration, a
 * scrolling list of three arrow-marked promise lines and two "see also" links. The public screen
 * reads the app state and nav controller from composition locals and builds three navigation
 * callbacks. The private ScreenContent only lays out the UI and calls back, so a preview can
 * render it with empty lambdas. Both links pop this screen off the back stack before navigating,
 * so the new page replaces it rather than stacking on top of it; closing only pops it.
 */
package co.lorratix.app.shared.features.personal_data.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.unit.sp

import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.LocalNavController
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

import co.lorratix.app.assets.R

/**
 * Must be composed inside providers for LocalAppState and LocalNavController, because both are
 * read from them on the next lines.
 */
@Composable
fun PersonalDataFlagsMessagesScreen() {
    val state = LocalAppState.current
    val navController = LocalNavController.current

    // Popping first and then navigating means that going back from the connected-apps screen lands
    // on whatever was beneath this page, not on this page. Reversing the order would pop the newly
    // pushed destination instead of this one.
    fun onClickFirst() {
        navController.popBackStack()
        navController.navigate(Screen.PersonalDataConnectedAppsScreen.route)
    }

    // Uses the same replace-this-screen pattern as onClickFirst, but targets the terms and
    // conditions route.
    fun onClickSecond() {
        navController.popBackStack()
        navController.navigate(Screen.TermsAndConditions.route)
    }

    // The scaffold hands two arguments to content, and this screen ignores both; the test tag lets
    // UI tests find the screen.
    ScreenScaffold(
        modifier = Modifier.testTag("personal_data_flags_messages_screen"),
        appState = state,
        innerColumnModifier = Modifier,
        content = { _, _ ->
            ScreenContent(::onClickFirst, ::onClickSecond) {
                // The trailing lambda becomes onDismiss, which the close button calls; it only
                // pops and sets no new destination.
                navController.popBackStack()
            }
        }
    )
}

/**
 * Lays out the page without holding state and delegates every action to the three callbacks, in
 * the order first link, second link, dismiss.
 */
@Composable
private fun ScreenContent(onClickFirst: () -> Unit, onClickSecond: () -> Unit, onDismiss: () -> Unit) {
    Column(modifier = Modifier
        .background(MaterialTheme.themeColors.background)
        .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.detailViewPadding),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f makes the title take all the width left after the close button, so a long
            // title wraps instead of pushing the button off screen.
            Text(
                text = stringResource(R.string.gui_personal_data_flags_messages_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme
                    .typography
                    .h5
                    .copy(color = MaterialTheme.themeColors.onBackground)
            )
            IconButton(onClick = onDismiss) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = MaterialTheme.themeColors.onBackground
                )
            }
        }
        VerticalSpacer(16.dp)
        // The image sits outside the scrolling column, so it and the title row stay fixed while
        // only the content below scrolls.
        Image(
            painter = painterResource(id = R.drawable.data_security_flags),
            contentDescription = "Your data",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
        VerticalSpacer(32.dp)
        // Weight 1f gives this column the height left after the header and image. verticalScroll
        // needs that bounded height so its content scrolls instead of overflowing the screen.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState())
        ) {
            // The horizontal padding applies only to the heading and the promise rows;
            // SeeAlsoComponent sits outside this column and spans the full width.
            Column(
                modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.detailViewSpacing)
            ) {
                SectionHeadingRow(text = stringResource(R.string.gui_personal_data_our_promise))
                VerticalSpacer(32.dp)
                // Each promise row follows the same pattern: a red-arrow icon pushed down 8dp to
                // line up with the first line of text, a spacer, and an 18sp subtitle.
                // Color.Unspecified keeps the drawable's own colours instead of tinting it.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_red_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 8.dp),
                        tint = Color.Unspecified
                    )
                    HorizontalSpacer()
                    Text(
                        text = stringResource(R.string.gui_personal_data_subtext3),
                        color = MaterialTheme.themeColors.personalDataSubtitleTextColor,
                        style = MaterialTheme.typography.subtitle1.copy(
                            fontSize = 18.sp
                        )
                    )
                }
                VerticalSpacer(16.dp)
                // This second promise row differs from the first only in its string resource.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_red_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 8.dp),
                        tint = Color.Unspecified
                    )
                    HorizontalSpacer()
                    Text(
                        text = stringResource(R.string.gui_personal_data_subtext4),
                        color = MaterialTheme.themeColors.personalDataSubtitleTextColor,
                        style = MaterialTheme.typography.subtitle1.copy(
                            fontSize = 18.sp
                        )
                    )
                }
                VerticalSpacer(16.dp)
                // This third promise row differs from the others only in its string resource.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_red_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 8.dp),
                        tint = Color.Unspecified
                    )
                    HorizontalSpacer()
                    Text(
                        text = stringResource(R.string.gui_personal_data_subtext5),
                        color = MaterialTheme.themeColors.personalDataSubtitleTextColor,
                        style = MaterialTheme.typography.subtitle1.copy(
                            fontSize = 18.sp
                        )
                    )
                }
            }
            VerticalSpacer(32.dp)
            // The labels pair with the callbacks in order, so the connected-apps label triggers
            // onClickFirst and the terms label triggers onClickSecond.
            SeeAlsoComponent(
                firstItemLabel = stringResource(R.string.gui_personal_data_see_also_connected_apps),
                secondItemLabel = stringResource(R.string.gui_settings_terms_and_conditions),
                onClickFirst = onClickFirst,
                onClickSecond = onClickSecond
            )
        }
    }
}

/**
 * The preview renders ScreenContent directly with no-op callbacks, which bypasses the scaffold and
 * the composition locals that need a running app.
 */
@Preview
@Composable
fun PersonalDataFlagsMessagesScreenPreview() {
    LorratixAppTheme(true) {
        ScreenContent({}, {}) {}
    }
}

/**
 * Each lambda is created once, when the object initialises, and every caller shares that instance;
 * previewScreenContent passes three no-op callbacks, so its actions do nothing.
 */
internal object `ComposableSingletonsPersonalDataFlagsMessagesScreenKt` {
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
