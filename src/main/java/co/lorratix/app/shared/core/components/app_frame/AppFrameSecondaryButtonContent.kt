/*
 * Shows a secondary button labelled with the disconnect string resource. Tapping it launches a
 * coroutine in the supplied scope that stops the view model's heartbeat and then disconnects the
 * session through the view model's session manager.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.core.components.SecondaryButton
import co.lorratix.app.shared.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the secondary button content for disconnect app action.
 *
 * @param scope Coroutines scope.
 * @param viewModel View Model.
 */
class AppFrameSecondaryButtonContent(private val scope: CoroutineScope, private val viewModel: AppFrameViewModel) {
    @Composable
    fun Content() {
        SecondaryButton(
            onClick = {
                scope.launch {
                    // Both calls run in order inside one launched coroutine, so the heartbeat stop
                    // is issued before the session disconnect.
                    viewModel.stopHeartbeat()
                    viewModel.sessionManager.disconnectSession()
                }
            },
            content = { Text(text = stringResource(id = R.string.disconnect)) }
        )
    }
}
