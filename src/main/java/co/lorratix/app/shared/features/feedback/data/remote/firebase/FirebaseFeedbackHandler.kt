package co.lorratix.app.shared.features.feedback.data.remote.firebase

import android.util.Log
import co.lorratix.app.shared.features.feedback.data.remote.FeedbackHandler
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import io.sentry.Sentry
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseFeedbackHandler : FeedbackHandler {
    companion object {
        const val GENERAL_FEEDBACK_PATH = "general_feedback"
        const val TAG = "FirebaseFeedbackHandler"
    }

    private val db = Firebase.firestore

    /**
     * The write is awaited: this returns once it finishes, and failures are thrown to the
     * caller.
     */
    override suspend fun postGeneralFeedback(starRating: Int?, message: String?) {
        // The same timestamp is stored in the document and used in its id.
        val sentAt = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        val feedback = hashMapOf(
            "star_rating" to starRating,
            "message" to message,
            "version" to "v1.0-rc3",
            "sent_at" to sentAt,
        )

        // Document id: send time plus a short random suffix
        suspendCoroutine<Unit> { cont ->
            db.collection(GENERAL_FEEDBACK_PATH)
                .document("$sentAt::${UUID.randomUUID().toString().slice(0..7)}")
                .set(feedback)
                .addOnSuccessListener { cont.resume(Unit) }
                .addOnFailureListener { e ->
                    Log.w(TAG, "Error adding document", e)
                    // Failures are logged, reported to Sentry and thrown to the caller.
                    Sentry.captureException(e)
                    cont.resumeWithException(e)
                }
        }

    }
}
