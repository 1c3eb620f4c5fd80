package co.lorratix.app.features.messages.data.api

import kotlinx.serialization.Serializable

// A single job in the request: an id with the input text, task, model and language.
@Serializable
data class InsightRequestJobDto(
    val id: Int,
    val input_text: String,
    val task: String,
    val model: String,
    val language: String
)
