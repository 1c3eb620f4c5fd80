package co.lorratix.app.shared.core.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor

/**
 * Full-screen feedback driven by [heartbeatState]. Nothing is shown unless the heartbeat is
 * DYING or DEAD, in which case an overlay of [overlayColor] fades in:
 *
 * - DYING: shows [dyingMessage] above a spinner tinted with [spinnerColor].
 * - DEAD: shows [deadMessage] above the supplied [closeButton].
 *
 * The overlay consumes all clicks so the content underneath cannot be used while it is visible.
 */
@Composable
public fun HeartbeatFeedback(
    heartbeatState: HeartbeatMonitor.State,
    overlayColor: Color,
    spinnerColor: Color,
    dyingMessage: String,
    deadMessage: String,
    closeButton: @Composable () -> Unit,
) {
    // The overlay is visible only for DYING or DEAD. Moving from DYING to DEAD keeps it visible,
    // so only the inner content changes and nothing fades.
    AnimatedVisibility(
        visible = heartbeatState == HeartbeatMonitor.State.DYING ||
            heartbeatState == HeartbeatMonitor.State.DEAD,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Remembered inside the animated content, so one source lasts while the overlay is
        // visible. Passing it with a null indication means blocked taps draw no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // The clickable with an empty handler spans the full size and takes every tap, so nothing
        // underneath gets it. During fade-out the state is already neither DYING nor DEAD, so the
        // when below draws nothing and only the coloured overlay fades.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {},
                )
                .background(overlayColor),
            contentAlignment = Alignment.Center,
        ) {
            // Picks the content from the same state that controls visibility. The else branch only
            // runs during the exit animation.
            when (heartbeatState) {
                HeartbeatMonitor.State.DYING -> HeartbeatFeedbackDying(
                    dyingMessage = dyingMessage,
                    spinnerColor = spinnerColor,
                )
                HeartbeatMonitor.State.DEAD -> HeartbeatFeedbackDead(
                    deadMessage = deadMessage,
                    closeButton = closeButton,
                )
                else -> {}
            }
        }
    }
}

/**
 * Can also be used on its own, without the overlay or its click blocking. The message is centred
 * above the spinner.
 */
@Composable
public fun HeartbeatFeedbackDying(
    dyingMessage: String,
    spinnerColor: Color,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = dyingMessage)
        // Both variants use the same 32 dp gap.
        Spacer(modifier = Modifier.height(32.dp))
        CircularProgressIndicator(color = spinnerColor)
    }
}

@Composable
public fun HeartbeatFeedbackDead(
    deadMessage: String,
    closeButton: @Composable () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = deadMessage)
        Spacer(modifier = Modifier.height(32.dp))
        // The caller supplies the button and its action. It is drawn inside the overlay, so it
        // gets taps before the overlay's empty handler.
        closeButton()
    }
}
