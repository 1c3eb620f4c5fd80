/*
 * Composes the SMS confirmation step of onboarding. The entry point gets the app state and a Hilt
 * view model, then hands a plain event callback to the content function. The content draws the
 * onboarding background under a column that holds the scaffold's heading and the form. The content
 * never touches the view model, so it can be shown with any AppState and event sink.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.features.flags.presentation.onboarding.common.OnboardingBackground
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.ui.theme.dimensions

/**
 * Asks for the code the Flags server sent by SMS to the number given on the registration screen
 * (route params phoneNumber and navigateBackOnComplete).
 */
@Composable
fun FlagsSmsConfirmationScreen(
    state: AppState = LocalAppState.current,
    model: FlagsSmsConfirmationViewModel = hiltViewModel(),
) {
    // Sends every form event to the view model's onEvent, so the content only ever sees a
    // callback.
    FlagsSmsConfirmationScreenContent(state) { model.onEvent(it) }
}

@Composable
fun FlagsSmsConfirmationScreenContent(
    state: AppState,
    onEvent: (ViewModelEvent) -> Unit,
) {
    ScreenScaffold(modifier = Modifier.testTag("flags_sms_confirmation_screen"), appState = state) { paddingValues, headingWidget ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first inside the Box, so it sits behind the column.
            OnboardingBackground()
            // Only the column gets the scaffold padding, so the background still fills the whole
            // box.
            Column(modifier = Modifier.padding(paddingValues)) {
                // headingWidget is nullable; when the scaffold supplies none, the form starts at
                // the top of the padded column.
                headingWidget?.invoke()
                FlagsSmsConfirmationForm(
                    modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.detailViewPadding),
                    onEvent = onEvent,
                )
            }
        }
    }
}
