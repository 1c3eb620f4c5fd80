/*
 * Shows the subscription-decline content and forwards its two button actions to DeclineViewModel
 * as DeclineEvent values. One-off UI events the ViewModel emits are collected by UIEventHandler.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler

@Composable
internal fun DeclineScreen(
    appState: AppState,
    viewModel: DeclineViewModel = hiltViewModel()
) {
    // Runs before the content so events such as the change-mind navigation are handled while this
    // screen is shown.
    UIEventHandler(eventFlow = viewModel.eventFlow)

    val context = LocalContext.current

    Box(modifier = Modifier.testTag("decline_screen")) {
        // The content comes from the ViewModel's companion object, not from instance state.
        DeclineSubscriptionContent(
            data = DeclineViewModel.data,
            onCloseApp = {
                viewModel.onEvent(DeclineEvent.CloseApp(context as Activity))
            },
            onChangeMind = {
                viewModel.onEvent(DeclineEvent.ChangeMind)
            }
        )
    }
}
