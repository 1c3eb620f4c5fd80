/*
 * Draws the app frame's bottom bar and turns its taps into events. BottomActionBar reads flags
 * from AppFrameUiState, holds no state of its own, and sends every tap through the single onEvent
 * callback. A decorative swoosh image sits above a fixed-height row of three buttons: read-out,
 * microphone and more. The whole row is left out while the keyboard is open. While speech output
 * or listening is active, the matching slot shows AnimatedSpeechButton, a pulsing circle whose tap
 * sends StopPushToTalk. Three previews render the bar under the app theme for each state supplied
 * by PreviewBottomActionBarParameterProvider.
 */
package co.lorratix.app.shared.core.components.app_frame.components.bottom_bar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.icon_button.BottomBarIconButton
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.AppFrameEvent
import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

/**
 * hasMicPermission defaults to false, so a caller that omits it gets PermissionsRequested instead
 * of PushToTalk when the microphone slot is tapped.
 */
@Composable
internal fun BottomActionBar(
    uiState: AppFrameUiState,
    hasMicPermission: Boolean = false,
    onEvent: (event: ViewModelEvent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The swoosh appears only while the bar is collapsed. The 1 dp downward offset makes its
        // lower edge overlap the top of the row below it.
        if (!uiState.showExpandedBottomBar) {
            Image(
                painter = painterResource(R.drawable.ic_bottom_bar_swoosh),
                contentDescription = null,
                modifier = Modifier.offset(y = 1.dp),
            )
        }
        // Only the button row depends on the keyboard. The swoosh still follows the expansion flag
        // alone, so with the keyboard open and the bar collapsed, the swoosh is drawn with no row
        // under it.
        if (!uiState.isKeyboardOpen) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(75.dp)
                    .background(MaterialTheme.themeColors.bottomBarBackground),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Read out button
                Box(
                    modifier = Modifier.size(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Both animated slots send StopPushToTalk. Tapping the read-out slot during
                    // speech output therefore sends the same stop event as the microphone slot.
                    if (uiState.isSpeechOutputActive) {
                        AnimatedSpeechButton(onClick = {
                            onEvent(AppFrameEvent.StopPushToTalk)
                        })
                    } else {
                        BottomBarIconButton(
                            iconImageVector = ImageVector.vectorResource(R.drawable.ic_capturing_new),
                            onClick = { onEvent(AppFrameEvent.ReadOutButtonClicked) }
                        )
                    }
                }

                // Microphone button
                Box(
                    modifier = Modifier.size(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // When listening and speech output are both active, each slot shows its own
                    // pulsing button, and both tap handlers send the same stop event.
                    if (uiState.isListeningForInput) {
                        AnimatedSpeechButton(onClick = {
                            onEvent(AppFrameEvent.StopPushToTalk)
                        })
                    } else {
                        BottomBarIconButton(
                            iconImageVector = ImageVector.vectorResource(R.drawable.ic_micro_new_mute),
                            // Without the microphone permission the tap asks for it first.
                            onClick = {
                                onEvent(if (hasMicPermission) AppFrameEvent.PushToTalk else AppFrameEvent.PermissionsRequested)
                            }
                        )
                    }
                }

                // More button
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // The click always sends BottomBarMoreClicked, whatever the current state, so
                    // the owner of uiState decides whether to open or close. Only the icon and
                    // isActive follow showExpandedBottomBar. Unlike the other two slots, this Box
                    // has no fixed size and wraps the button.
                    BottomBarIconButton(
                        isActive = uiState.showExpandedBottomBar,
                        iconImageVector = ImageVector.vectorResource(
                            when (uiState.showExpandedBottomBar) {
                                true -> R.drawable.ic_close_24
                                false -> R.drawable.ic_bottom_bar_more
                            }
                        ),
                        onClick = { onEvent(AppFrameEvent.BottomBarMoreClicked) }
                    )
                }
            }
        }
    }
}

@Composable
fun AnimatedSpeechButton(
    onClick: () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition("")
    // shadowSize runs linearly from 47 to 60 in 500 ms and then back, so one full pulse takes 1000
    // ms. At 47 it matches the icon size and the halo is hidden behind the icon. At 60 it fills
    // the outer 60 dp box.
    val shadowSize by infiniteTransition.animateFloat(
        initialValue = 47f,
        targetValue = 60f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "",
    )

    Box(
        modifier = Modifier.size(60.dp),
        contentAlignment = Alignment.Center
    ) {
        // The halo is drawn before the image so that the image sits on top. Only the 47 dp image
        // is clickable, so a tap on the visible ring outside it does nothing.
        Box(
            modifier = Modifier
                .size(shadowSize.dp)
                .background(Color(0x66FAFDFC), CircleShape)
        )
        Image(
            painter = painterResource(R.drawable.ic_speach_in_progress),
            contentDescription = null,
            modifier = Modifier
                .size(47.dp)
                .clickable(onClick = onClick)
        )
    }
}

@Preview
@Composable
fun BottomActionBarPreview(
    @PreviewParameter(PreviewBottomActionBarParameterProvider::class)
    data: PreviewBottomActionBarData
) = LorratixAppTheme {
    // hasMicPermission is left at its default and onEvent discards events, so this preview shows
    // only the layout for each supplied state.
    Column(verticalArrangement = Arrangement.Bottom) {
        BottomActionBar(uiState = data.appFrameUiState, onEvent = {})
    }
}

@PreviewSmallScreen
@Composable
fun BottomActionBarSmallScreenPreview(
    @PreviewParameter(PreviewBottomActionBarParameterProvider::class)
    data: PreviewBottomActionBarData
) = LorratixAppTheme {
    // Same body as the default preview, rendered under the small-screen preview annotation.
    Column(verticalArrangement = Arrangement.Bottom) {
        BottomActionBar(uiState = data.appFrameUiState, onEvent = {})
    }
}

@PreviewBigScreen
@Composable
fun BottomActionBarBigScreenPreview(
    @PreviewParameter(PreviewBottomActionBarParameterProvider::class)
    data: PreviewBottomActionBarData
) = LorratixAppTheme {
    // Same body again, rendered under the big-screen preview annotation.
    Column(verticalArrangement = Arrangement.Bottom) {
        BottomActionBar(uiState = data.appFrameUiState, onEvent = {})
    }
}
