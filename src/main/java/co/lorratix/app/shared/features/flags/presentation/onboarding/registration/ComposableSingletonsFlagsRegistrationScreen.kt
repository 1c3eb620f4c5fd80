package co.lorratix.app.shared.features.flags.presentation.onboarding.registration

import androidx.compose.runtime.Composable

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.flags.presentation.onboarding.registration.CountryCode
import co.lorratix.app.shared.core.rememberAppState

// Preview content of the registration screen with a single sample country code
internal val flagsRegistrationScreenPreview: @Composable () -> Unit = {
   FlagsRegistrationScreenContent(
      rememberAppState(screen = Screen.FlagsRegistrationScreen),
      listOf(CountryCode("US", "United States", "+1", "us")),
      {}
   )
}
