/*
 * Holds one composable lambda that shows the skip string resource in uppercase as a row-scoped
 * label. Because it is a val on an object, every caller shares the same lambda instance.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

object ComposableSingletonsFlagsSmsConfirmationFormKt {
    @Suppress("ktlint:standard:property-naming")

    internal val skipButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.gui_btn_skip).uppercase())
    }
}
