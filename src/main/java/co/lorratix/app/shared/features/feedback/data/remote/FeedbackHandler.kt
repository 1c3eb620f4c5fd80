/*
 * Contract for sending general feedback, where either the star rating or the message may be null.
 */
package co.lorratix.app.shared.features.feedback.data.remote

interface FeedbackHandler {
    suspend fun postGeneralFeedback(starRating: Int?, message: String?)
}
