package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import co.lorratix.app.features.digest.presentation.settings.DigestFrequency

// Sample content with placeholder values and no-op callbacks.
internal val digestSettingsScreenContentSample: @Composable () -> Unit = {
    DigestSettingsScreenContent(
        PaddingValues(),
        null,
        DigestFrequency.EVERY_MESSAGE,
        Long.MAX_VALUE,
        {},
        {},
        {},
        1L,
        {},
        {},
    )
}
