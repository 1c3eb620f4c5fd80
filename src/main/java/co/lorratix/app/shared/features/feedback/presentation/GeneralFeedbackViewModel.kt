/*
 * Handles events from the general feedback screen: a submitted Feedback is posted through the
 * repository in a coroutine, and the outcome is reported to the UI as a snackbar message. Any
 * exception thrown while posting is sent to Sentry and shown as an error snackbar, so it does not
 * leave the coroutine.
 */
package co.lorratix.app.shared.features.feedback.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.assets.R
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.feedback.data.repository.FeedbackRepository
import co.lorratix.app.shared.features.feedback.domain.model.Feedback
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.launch

class GeneralFeedbackViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val feedbackRepository: FeedbackRepository,
) : EventedViewModel<ViewModelEvent, UIEvent>(
    application, savedStateHandle
) {

    override fun <T : ViewModelEvent> onEvent(event: T) {

        // Only FeedbackSubmitted is handled here, while NavigateBack and every other event go to
        // the superclass.
        when (event) {
            is GeneralFeedbackViewModelEvent.FeedbackSubmitted -> onFeedbackSubmitted(event.feedback)
            else -> super.onEvent(event)
        }
    }

    private fun onFeedbackSubmitted(feedback: Feedback) {

        // The Application supplies the localized snackbar strings.
        val resources = getApplication<Application>()

        // Running in viewModelScope cancels the post if the view model is cleared before it
        // finishes.
        viewModelScope.launch {

            try {
                // The thank-you snackbar below is emitted only if this call returns without
                // throwing.
                feedbackRepository.postGeneralFeedback(feedback)

                UIEvent.ShowSnackbar(
                    message = resources.getString(R.string.gui_snackbar_thankyou_general_feedback)
                ).let { emit(it) }

            } catch (e: Exception) {
                Sentry.captureException(e)

                UIEvent.ShowSnackbar(
                    message = resources.getString(R.string.gui_snackbar_feedback_error)
                ).let { emit(it) }
            }
        }

    }


}
