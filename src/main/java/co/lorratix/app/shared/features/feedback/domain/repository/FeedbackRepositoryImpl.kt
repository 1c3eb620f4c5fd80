/*
 * Adapts the feedback repository contract to a FeedbackHandler, passing each Feedback's star
 * rating and message as separate arguments.
 */
package co.lorratix.app.shared.features.feedback.domain.repository

import co.lorratix.app.shared.features.feedback.data.remote.FeedbackHandler
import co.lorratix.app.shared.features.feedback.data.repository.FeedbackRepository
import co.lorratix.app.shared.features.feedback.domain.model.Feedback

class FeedbackRepositoryImpl(
	private val feedbackHandler: FeedbackHandler,
) : FeedbackRepository {
	/**
	 * Exceptions thrown by the handler propagate unchanged to the caller.
	 */
	override suspend fun postGeneralFeedback(feedback: Feedback) {
		feedbackHandler.postGeneralFeedback(
			starRating = feedback.starRating,
			message = feedback.message,
		)
	}
}
