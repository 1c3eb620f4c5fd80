/*
 * Serializable payload holding the text of one insight result.
 */
package co.lorratix.app.features.messages.data.api

import kotlinx.serialization.Serializable

@Serializable
data class InsightOutputDto(val text: String)
