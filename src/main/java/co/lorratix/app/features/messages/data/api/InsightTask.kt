/*
 * Names the two insight tasks, each paired with a hyphenated string value.
 */
package co.lorratix.app.features.messages.data.api

import kotlinx.serialization.Serializable

@Serializable
enum class InsightTask(val value: String) {
    SMART_REPLY("smart-reply"),
    SUMMARIZATION("summarization")
}
