/*
 * Draws a column of action buttons pinned to the bottom-end corner of a ConstraintLayout, with
 * each button's look taken from the app-frame UI state and the car connection state passed in. The
 * composable holds no state of its own: callers supply click lambdas and flags, and every
 * recomposition rebuilds the buttons from them. Padding and the gaps between buttons come from the
 * composition-local bottom-action-bar safe zone. The previews render the component as a Scaffold
 * bottom bar whose height is AppFrameDefaults.bottomBarActionHeight.
 */
package co.lorratix.app.shared.core.components.app_frame.components.bottom_bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.layoutId
import co.lorratix.app.core.components.app_frame.components.bottom_bar.LocalBottomActionBarSafeZone
import co.lorratix.app.core.components.info_drawer.InfoDrawerButton
import co.lorratix.app.shared.core.components.app_frame.AppFrameDefaults
import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState
import co.lorratix.app.shared.core.voice.components.ReadOutButton
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import co.lorratix.app.shared.features.car_support.presentation.CarConnectionButton
import co.lorratix.app.ui.theme.LorratixAppTheme

/**
 * The read-out button is hidden unless showReadOutButton is true, because that parameter defaults
 * to false.
 */
@Composable
fun FloatingActionsButtons(
    modifier: Modifier = Modifier,
    onClickFeedbackButton: () -> Unit,
    onClickInfoDrawerButton: () -> Unit,
    onClickReadOutButton: () -> Unit,
    onClickCarConnectionButton: () -> Unit,
    uiState: AppFrameUiState,
    carConnectionState: CarConnectionState,
    showReadOutButton: Boolean = false,
) {
    // These strings link the ConstraintSet references to the children tagged with
    // Modifier.layoutId, so a constraint only applies to a child whose layoutId string matches
    // exactly.
    val ids =
        object {
            val floatingButtons = "floatingButtons"
            val newFlagsButton = "newFlagsButton"
            val readOutButton = "readOutButton"
        }
    // The set is built inline in the composable body, so a new one is created on every
    // recomposition.
    val constraints =
        ConstraintSet {
            val floatingButtons = createRefFor(ids.floatingButtons)
            val newFlagsButton = createRefFor(ids.newFlagsButton)
            val readOutButton = createRefFor(ids.readOutButton)
            constrain(newFlagsButton) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            }
            // With only the bottom and end anchored, the column keeps its bottom-right corner
            // fixed and grows upward as buttons are added.
            constrain(floatingButtons) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }
            constrain(readOutButton) {
                bottom.linkTo(parent.bottom)
            }
            constrain(readOutButton) {
                end.linkTo(parent.end)
            }
        }
    // The value comes from the nearest provider of LocalBottomActionBarSafeZone above this call,
    // so padding and spacing change with whatever that provider supplies.
    val safeZone = LocalBottomActionBarSafeZone.current
    ConstraintLayout(
        modifier = modifier,
        constraintSet = constraints,
    ) {
        // The gap between buttons reuses the top padding of the same PaddingValues. For example, a
        // top padding of 8.dp gives 8.dp between each pair of buttons, as well as 8.dp above the
        // first one.
        Column(
            modifier =
                Modifier
                    .layoutId(ids.floatingButtons)
                    .padding(safeZone.floatingActionsColumn.padding),
            verticalArrangement = Arrangement.spacedBy(safeZone.floatingActionsColumn.padding.calculateTopPadding()),
        ) {
            // The button shows as active exactly while uiState.isVoiceHelpPanelExpanded is true.
            InfoDrawerButton(
                onClick = onClickInfoDrawerButton,
                isActive = uiState.isVoiceHelpPanelExpanded,
            )
            // Only CONNECTED counts as connected, so every other CarConnectionState value shows
            // the button as disconnected.
            CarConnectionButton(
                onClick = onClickCarConnectionButton,
                isConnected = carConnectionState == CarConnectionState.CONNECTED,
            )
            // Being the last child, the read-out button sits lowest in the column. Because the
            // column is bottom-anchored, showing it pushes the other two buttons up by its height
            // plus one gap.
            if (showReadOutButton) {
                ReadOutButton(
                    onClick = onClickReadOutButton,
                    isReading = uiState.isSpeechOutputActive,
                )
            }
        }
    }
}

/**
 * Shows the default layout with the read-out button hidden and the car button connected, fixed to
 * the bottom bar action height.
 */
@Preview(showBackground = true)
@Composable
fun FloatingActionsButtonsDefaultPreview() {
    LorratixAppTheme(true) {
        // Zero content insets keep the preview from being offset by system bars.
        Scaffold(
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            bottomBar = {
                FloatingActionsButtons(
                    modifier = Modifier.height(AppFrameDefaults.bottomBarActionHeight),
                    onClickFeedbackButton = {},
                    onClickInfoDrawerButton = {},
                    onClickReadOutButton = {},
                    onClickCarConnectionButton = {},
                    uiState = AppFrameUiState(),
                    carConnectionState = CarConnectionState.CONNECTED,
                )
            },
            content = {},
        )
    }
}

/**
 * Shows all three buttons, passing showReadOutButton = true with the car connected.
 */
@Preview(showBackground = true)
@Composable
fun FloatingActionsButtonsAllPreview() {
    LorratixAppTheme(true) {
        Scaffold(
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            bottomBar = {
                FloatingActionsButtons(
                    modifier = Modifier.height(AppFrameDefaults.bottomBarActionHeight),
                    onClickFeedbackButton = {},
                    onClickInfoDrawerButton = {},
                    onClickReadOutButton = {},
                    onClickCarConnectionButton = {},
                    uiState = AppFrameUiState(),
                    carConnectionState = CarConnectionState.CONNECTED,
                    showReadOutButton = true,
                )
            },
            content = {},
        )
    }
}

/**
 * Passes showReadOutButton = true, so the read-out button appears below the info drawer and car
 * connection buttons.
 */
@Preview(showBackground = true)
@Composable
fun FloatingActionsButtonsShowReadOutButtonPreview() {
    LorratixAppTheme(true) {
        Scaffold(
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            bottomBar = {
                FloatingActionsButtons(
                    modifier = Modifier.height(AppFrameDefaults.bottomBarActionHeight),
                    onClickFeedbackButton = {},
                    onClickInfoDrawerButton = {},
                    onClickReadOutButton = {},
                    onClickCarConnectionButton = {},
                    uiState = AppFrameUiState(),
                    carConnectionState = CarConnectionState.CONNECTED,
                    showReadOutButton = true,
                )
            },
            content = {},
        )
    }
}

/**
 * Leaves showReadOutButton at its default of false, so only the info drawer and car connection
 * buttons render.
 */
@Preview(showBackground = true)
@Composable
fun FloatingActionsButtonsShowShareLocationButtonPreview() {
    LorratixAppTheme(true) {
        Scaffold(
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            bottomBar = {
                FloatingActionsButtons(
                    modifier = Modifier.height(AppFrameDefaults.bottomBarActionHeight),
                    onClickFeedbackButton = {},
                    onClickInfoDrawerButton = {},
                    onClickReadOutButton = {},
                    onClickCarConnectionButton = {},
                    uiState = AppFrameUiState(),
                    carConnectionState = CarConnectionState.CONNECTED,
                )
            },
            content = {},
        )
    }
}
