/*
 * Domain-level contract that posts a whole Feedback object as general feedback.
 */
package co.lorratix.app.shared.features.feedback.data.repository

import co.lorratix.app.shared.features.feedback.domain.model.Feedback

interface FeedbackRepository {
    suspend fun postGeneralFeedback(feedback: Feedback)
}
