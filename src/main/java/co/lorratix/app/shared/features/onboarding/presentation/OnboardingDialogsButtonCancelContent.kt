package co.lorratix.app.shared.features.onboarding.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

// Content of the dismiss TextButton in the onboarding dialogs.
@Composable
internal fun RowScope.OnboardingDialogsButtonCancelContent() {
    // The label comes from shared asset strings, so it follows the current locale.
    Text(text = stringResource(R.string.gui_btn_cancel))
}
