package co.lorratix.app.shared.core.voice.components

import androidx.compose.runtime.Composable

// Composable lambdas for the ReadOutButton previews, created once and reused.
internal object ComposableSingletonsReadOutButtonKt {

    /**
     * Uses default arguments; the next two previews fix isReading to each value.
     */
    internal val defaultPreviewContent: @Composable () -> Unit =
        { ReadOutButton() }

    internal val readingPreviewContent: @Composable () -> Unit =
        { ReadOutButton(isReading = true) }

    internal val notReadingPreviewContent: @Composable () -> Unit =
        { ReadOutButton(isReading = false) }
}
