/*
 * Fetches smart reply suggestions from the insights repository, but only when the MIA feature flag
 * is on.
 */
package co.lorratix.app.features.messages.domain.use_case.insights

import co.lorratix.app.core.FeatureFlags
import co.lorratix.app.features.messages.data.api.InsightsResponseDto
import co.lorratix.app.features.messages.domain.repository.InsightsRepository

class GetSmartReplyUseCase(
    private val repository: InsightsRepository
) {
    suspend operator fun invoke(inputMessage: String, language: String): InsightsResponseDto =
        if (FeatureFlags.MIA_ENABLED) {
            repository.getSmartReply(inputMessage, language)
        } else {
            // With the flag off, no request is made and callers get a response with an empty job
            // list.
            InsightsResponseDto(
                emptyList()
            )
        }
}
