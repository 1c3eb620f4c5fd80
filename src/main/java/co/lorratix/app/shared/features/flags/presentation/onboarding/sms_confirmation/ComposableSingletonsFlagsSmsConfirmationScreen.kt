/*
 * Holds one composable lambda that renders the SMS confirmation screen content. It passes app
 * state remembered for that screen and an empty callback.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation

import androidx.compose.runtime.Composable
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.rememberAppState

object ComposableSingletonsFlagsSmsConfirmationScreenKt {
    @Suppress("ktlint:standard:property-naming")

    internal val screenPreviewContent: @Composable () -> Unit = {
        FlagsSmsConfirmationScreenContent(rememberAppState(screen = Screen.FlagsSmsConfirmationScreen), {})
    }
}
