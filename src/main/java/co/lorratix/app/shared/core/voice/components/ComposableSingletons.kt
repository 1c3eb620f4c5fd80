package co.lorratix.app.shared.core.voice.components

import androidx.compose.runtime.Composable

// Composable lambdas for the ReadOutButton previews, created once and reused.
internal object ComposableSingletonsReadOutButtonKt {

    /**
     * Uses default arguments; the next two previews fix isReading to each value.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        { ReadOutButton() }

    internal val `lambda-2`: @Composable () -> Unit =
        { ReadOutButton(isReading = true) }

    internal val `lambda-3`: @Composable () -> Unit =
        { ReadOutButton(isReading = false) }
}
