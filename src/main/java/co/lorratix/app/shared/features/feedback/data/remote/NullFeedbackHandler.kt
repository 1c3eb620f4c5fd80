/*
 * No-op FeedbackHandler: postGeneralFeedback only logs a warning and sends the feedback nowhere.
 */
package co.lorratix.app.shared.features.feedback.data.remote

import android.util.Log

class NullFeedbackHandler : FeedbackHandler {
    override suspend fun postGeneralFeedback(starRating: Int?, message: String?) {
        Log.w(
            FeedbackHandler::class.simpleName,
            "The feedback was not send anywhere"
        )
    }
}
