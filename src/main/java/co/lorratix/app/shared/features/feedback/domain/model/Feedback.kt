/*
 * Pairs a star rating and a message; both are optional and may be null.
 */
package co.lorratix.app.shared.features.feedback.domain.model

data class Feedback(
    val starRating: Int?,
    val message: String?,
)
