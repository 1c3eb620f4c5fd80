/*
 * Serializable insights reply body holding its returned jobs under res_jobs.
 */
package co.lorratix.app.features.messages.data.api

import kotlinx.serialization.Serializable

@Serializable
data class InsightsResponseDto(
    val res_jobs: List<InsightsResponseJobDto>,
)
