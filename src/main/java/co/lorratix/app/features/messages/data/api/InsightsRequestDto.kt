/*
 * Serializable wrapper that holds the list of insight jobs under the key req_jobs.
 */
package co.lorratix.app.features.messages.data.api

import kotlinx.serialization.Serializable

@Serializable
data class InsightsRequestDto(
    val req_jobs: List<InsightRequestJobDto>
)
