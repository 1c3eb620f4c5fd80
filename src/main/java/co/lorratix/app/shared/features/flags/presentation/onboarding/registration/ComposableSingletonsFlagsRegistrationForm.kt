package co.lorratix.app.shared.features.flags.presentation.onboarding.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.lorratix.app.assets.R

import java.util.Locale

// Label of the "skip" text button on the registration form
internal val skipButtonText: @Composable RowScope.() -> Unit = {
   Text(text = stringResource(R.string.gui_btn_skip).uppercase(
      Locale.ROOT
   ))
}
