/*
 * Serializable single insights job: its id, task name and output list.
 */
package co.lorratix.app.features.messages.data.api

import kotlinx.serialization.Serializable

@Serializable
data class InsightsResponseJobDto (
    val id: Int,
    val task: String,
    val output: List<InsightOutputDto>,
)
