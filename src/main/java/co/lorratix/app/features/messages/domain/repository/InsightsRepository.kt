/*
 * Contract for getting insights on a message text in a given language, either a summary or smart
 * replies.
 */
package co.lorratix.app.features.messages.domain.repository

import co.lorratix.app.features.messages.data.api.InsightsResponseDto

interface InsightsRepository {
    suspend fun getSummarizationMessage(inputMessage: String, language: String): InsightsResponseDto
    suspend fun getSmartReply(inputMessage: String, language: String): InsightsResponseDto
}
