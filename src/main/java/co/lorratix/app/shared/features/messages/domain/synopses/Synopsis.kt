/*
 * Holds a required summary with an optional sentiment score, a section and intents that each carry
 * a confidence, and typed links. If omitted, intents default to an empty list and links default to
 * null.
 */
package co.lorratix.app.shared.features.messages.domain.synopses

import co.lorratix.app.features.messages.domain.model.Summarizable

data class Synopsis(
    val sentiment: Float? = null,
    val section: WeightedValue<String>? = null,
    val intents: List<WeightedValue<String>> = listOf(),
    val summary: String,
    val links: List<Link>? = null,
) {
    data class Link(
        val value: String,
        val type: Summarizable.LinkType,
    )

    data class WeightedValue<T>(
        val value: T,
        val confidence: Float,
    )
}
