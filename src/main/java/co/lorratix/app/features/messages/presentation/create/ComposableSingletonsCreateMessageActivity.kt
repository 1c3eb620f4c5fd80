package co.lorratix.app.features.messages.presentation.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Button labels kept as single shared instances, reused on every recomposition.
 */
internal object ComposableSingletonsCreateMessageActivityKt {
    // Label of the send button
    val sendButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Send")
    }

    // Label of the voice button
    val voiceButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Voice")
    }
}
