/*
 * Splits the screen into an entry that gets its view model from Hilt and a content composable
 * driven only by its arguments. The entry starts the one-time loading, then passes the country
 * codes and an event forwarder down to the form.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.registration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.features.flags.presentation.onboarding.common.OnboardingBackground
import co.lorratix.app.features.flags.presentation.onboarding.registration.CountryCode
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.ui.theme.dimensions

/**
 * Asks for the phone number to register with Flags. Coming back here after the SMS code was
 * confirmed (opened with navigateBackOnSkip) leaves the screen again.
 */
@Composable
fun FlagsRegistrationScreen(
    state: AppState = LocalAppState.current,
    model: FlagsRegistrationViewModel = hiltViewModel(),
) {
    // Keyed on Unit, the effect runs once when the screen enters composition and is not restarted
    // on recomposition.
    LaunchedEffect(Unit) {
        // Both calls run in this order inside the same coroutine.
        model.loadCountryCodes()
        model.navigateBackOnComplete()
    }
    // countryCodes is read during composition, and the form's events are forwarded to the model
    // unchanged.
    FlagsRegistrationScreenContent(state, model.countryCodes) { model.onEvent(it) }
}

@Composable
fun FlagsRegistrationScreenContent(
    state: AppState,
    countryCodes: List<CountryCode>,
    onEvent: (ViewModelEvent) -> Unit,
) {
    // UI tests find this screen by its test tag; the scaffold supplies the padding and an optional
    // heading.
    ScreenScaffold(modifier = Modifier.testTag("flags_registration_screen"), appState = state) { paddingValues, headingWidget ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first in the Box, so it lies underneath the column.
            OnboardingBackground()
            // The scaffold padding is applied to the column alone, so only the heading and the
            // form are inset.
            Column(modifier = Modifier.padding(paddingValues)) {
                // When headingWidget is null, no heading is shown.
                headingWidget?.invoke()
                // The form gets its own horizontal padding on top of the scaffold padding.
                FlagsRegistrationForm(
                    modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.detailViewPadding),
                    countryCodes = countryCodes,
                    onEvent = onEvent,
                )
            }
        }
    }
}
