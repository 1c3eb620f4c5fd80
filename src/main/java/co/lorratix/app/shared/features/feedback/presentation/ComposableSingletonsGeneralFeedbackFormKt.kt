/*
 * Holds reusable composable lambdas for the general feedback form, each loading its drawable or
 * string from the shared asset resources only when invoked.
 */
package co.lorratix.app.shared.features.feedback.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import co.lorratix.app.assets.R

internal object ComposableSingletonsGeneralFeedbackFormKt {
	/**
	 * A null contentDescription marks the icon as decorative for accessibility services.
	 */
	internal val closeIcon: @Composable () -> Unit =
		{ -> Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_close_24), contentDescription = null) }

	/**
	 * The RowScope receiver fits the content slot of Material buttons.
	 */
	internal val sendButtonLabel: @Composable RowScope.() -> Unit =
		{ -> Text(text = stringResource(R.string.gui_btn_send)) }

	internal val cancelButtonLabel: @Composable RowScope.() -> Unit =
		{ -> Text(text = stringResource(R.string.gui_btn_cancel)) }

	/**
	 * Empty callbacks let the form render with no submit or dismiss effect.
	 */
	internal val feedbackFormPreviewContent: @Composable () -> Unit =
		{ -> GeneralFeedbackForm(onSubmit = { }, onDismiss = { -> }) }
}
