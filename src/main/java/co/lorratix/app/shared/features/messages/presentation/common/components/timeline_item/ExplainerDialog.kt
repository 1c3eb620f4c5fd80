package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

/**
 * Parts of the dialog in TimelineItemList that explains why an update may be missing from the
 * timeline.
 */
@Composable
internal fun ExplainerDialogTitle() {
    Text(text = stringResource(R.string.timeline_missing_update_explainer_title))
}

@Composable
internal fun ExplainerDialogText() {
    Text(text = stringResource(R.string.timeline_missing_update_explainer_text))
}

@Composable
internal fun ExplainerDialogConfirmLabel() {
    Text(text = stringResource(R.string.gui_btn_ok))
}
