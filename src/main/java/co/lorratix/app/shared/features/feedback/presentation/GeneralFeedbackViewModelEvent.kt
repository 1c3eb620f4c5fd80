/*
 * Groups the events specific to the general feedback view model, where FeedbackSubmitted carries
 * the user's Feedback to be posted.
 */
package co.lorratix.app.shared.features.feedback.presentation

import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.AppFrameEvent
import co.lorratix.app.shared.features.feedback.domain.model.Feedback

class GeneralFeedbackViewModelEvent : ViewModelEvent() {
    data class FeedbackSubmitted(val feedback: Feedback) : AppFrameEvent()

}
