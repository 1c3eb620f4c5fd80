/*
 * Insight model choices; serialization writes the constant name, not value.
 */
package co.lorratix.app.features.messages.data.api

import kotlinx.serialization.Serializable

@Serializable
enum class InsightModel(val value: String) {
    JUPITER_1("jupiter-1"),
    JUPITER_2("jupiter-2"),
}
