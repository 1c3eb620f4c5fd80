// Stand-in for the swipe library me.saket.swipe (SwipeableActionsBox, SwipeAction), whose only served
// build is the desktop one: a small replacement on Compose's own drag gestures. Swiping right reveals
// the first start action, swiping left the first end action; letting go past the threshold runs it.
package me.saket.swipe

import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

class SwipeAction(
    val onSwipe: () -> Unit,
    val icon: @Composable () -> Unit,
    val background: Color,
    val isUndo: Boolean = false,
)

@Composable
fun SwipeableActionsBox(
    modifier: Modifier = Modifier,
    startActions: List<SwipeAction> = emptyList(),
    endActions: List<SwipeAction> = emptyList(),
    swipeThreshold: Dp = 40.dp,
    backgroundUntilSwipeThreshold: Color = Color.DarkGray,
    content: @Composable BoxScope.() -> Unit,
) {
    val thresholdPx = with(LocalDensity.current) { swipeThreshold.toPx() }
    var offset by remember { mutableFloatStateOf(0f) }
    /**
     * Only the first action of each side is ever chosen, however far the swipe goes; the library
     * shares the swipe among all actions of a side, so a longer swipe reaches later ones.
     */
    fun actionAt(offset: Float) = if (offset > 0) startActions.firstOrNull() else if (offset < 0) endActions.firstOrNull() else null
    val action = actionAt(offset)
    val draggableState = rememberDraggableState { delta ->
        // A direction without actions does not move.
        offset = (offset + delta).coerceIn(
            if (endActions.isEmpty()) 0f else Float.NEGATIVE_INFINITY,
            if (startActions.isEmpty()) 0f else Float.POSITIVE_INFINITY,
        )
    }
    Box(modifier) {
        if (action != null) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(if (abs(offset) >= thresholdPx) action.background else backgroundUntilSwipeThreshold),
                contentAlignment = if (offset > 0) Alignment.CenterStart else Alignment.CenterEnd,
            ) { action.icon() }
        }
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.roundToInt(), 0) }
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    onDragStopped = {
                        if (abs(offset) >= thresholdPx) actionAt(offset)?.onSwipe?.invoke()
                        animate(offset, 0f) { value, _ -> offset = value }
                    },
                ),
            content = content,
        )
    }
}
