package co.lorratix.app.shared.features.onboarding.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

// Content of the confirm TextButton in the onboarding dialogs.
@Composable
internal fun RowScope.OnboardingDialogsButtonOkContent() {
    // The RowScope receiver means it can only be called inside row content lambdas.
    Text(text = stringResource(R.string.gui_btn_ok))
}
