/*
 * Summarizes a message through the insights repository when the text is long enough and the MIA
 * flag is on; otherwise it returns the input text as its own summary.
 */
package co.lorratix.app.features.messages.domain.use_case.insights

import co.lorratix.app.core.FeatureFlags
import co.lorratix.app.features.messages.data.api.InsightOutputDto
import co.lorratix.app.features.messages.data.api.InsightsResponseDto
import co.lorratix.app.features.messages.data.api.InsightsResponseJobDto
import co.lorratix.app.features.messages.data.repository.InsightsRepositoryImpl
import co.lorratix.app.features.messages.domain.repository.InsightsRepository

class GetSummarizationMessageUseCase(
    private val repository: InsightsRepository
) {
    /**
     * Words are counted by splitting on single spaces, so repeated spaces add empty pieces, and "a
     * b" counts as 3; the count must be strictly above the lower bound.
     */
    suspend operator fun invoke(inputMessage: String, language: String): InsightsResponseDto =
        if (
            inputMessage.split(" ").size > InsightsRepositoryImpl.INPUT_WORD_COUNT_RANGE.lower &&
            FeatureFlags.MIA_ENABLED
        ) {
            repository.getSummarizationMessage(inputMessage, language)
        } else {
            buildFakeResponse(inputMessage)
        }

    /**
     * Shapes a reply like the repository's: one SUMMARIZATION job whose only output is the
     * unchanged input text.
     */
    private fun buildFakeResponse(inputMessage: String) =
        InsightsResponseDto(
            res_jobs = arrayListOf(
                InsightsResponseJobDto(
                    0,
                    "SUMMARIZATION",
                    arrayListOf(
                        InsightOutputDto(inputMessage)
                    )
                )
            )
        )
}
