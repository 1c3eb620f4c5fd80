/*
 * Shows the general feedback form, turning its dismiss callback into a back-navigation event and
 * its submit callback into a FeedbackSubmitted event on the view model.
 */
package co.lorratix.app.shared.features.feedback.presentation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.shared.core.ViewModelEvent

@Composable
fun GeneralFeedbackScreen(
    model: GeneralFeedbackViewModel = hiltViewModel(),
) {
    GeneralFeedbackForm(
        onDismiss = { model.onEvent(ViewModelEvent.NavigateBack) },
        onSubmit = { model.onEvent(GeneralFeedbackViewModelEvent.FeedbackSubmitted(it)) },
    )
}
