// Stands in for the message insights service (BuildConfig.MESSAGE_INSIGHTS_API_URL, the app's
// MessageInsightsApi: POST insights), which can't be had here. Each job is answered from its own input_text:
// "summarization" picks the sentences richest in the text's key words, "smart-reply" offers up to three
// replies chosen by whether the text asks a question and mentions a time or a place. English only.
// Runs in-process on OkHttp's MockWebServer with a real Dispatcher.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS") // MockWebServer extends junit's ExternalResource (junit is test-scoped)
package co.lorratix.app.stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class InsightsServer {

    private val server = MockWebServer()

    /** Starts on localhost, points lorratix.insightsUrl here and returns the base URL (with trailing slash). */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "POST" && request.requestUrl!!.encodedPath == "/insights") insights(request)
                else MockResponse().setResponseCode(404)
        }
        server.start()
        return server.url("/").toString().also { System.setProperty(PROPERTY, it) }
    }

    fun shutdown() {
        server.shutdown()
        System.clearProperty(PROPERTY)
    }

    private fun insights(request: RecordedRequest): MockResponse {
        val jobs = runCatching { Json.parseToJsonElement(request.body.readUtf8()).jsonObject["req_jobs"]!!.jsonArray }
            .getOrNull() ?: return MockResponse().setResponseCode(400)
        val body = buildJsonObject {
            putJsonArray("res_jobs") {
                jobs.map { it.jsonObject }.forEach { job ->
                    val task = job["task"]!!.jsonPrimitive.content
                    val text = job["input_text"]!!.jsonPrimitive.content
                    val output = when (task.lowercase().replace('_', '-')) {
                        "summarization" -> listOf(summarize(text))
                        "smart-reply" -> smartReplies(text)
                        else -> emptyList()
                    }
                    addJsonObject {
                        put("id", job["id"]!!.jsonPrimitive.int)
                        put("task", task)
                        putJsonArray("output") { output.filter { it.isNotBlank() }.forEach { addJsonObject { put("text", it) } } }
                    }
                }
            }
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    /** The (at most two) sentences whose key words recur most in the whole text, in their original order. */
    internal fun summarize(text: String): String {
        val sentences = text.split(Regex("(?<=[.!?])\\s+|\\n+")).map { it.trim() }.filter { it.isNotEmpty() }
        val frequency = keyWords(text).groupingBy { it }.eachCount()
        val score = { s: String -> keyWords(s).let { w -> w.sumOf { frequency[it] ?: 0 }.toDouble() / (w.size + 1) } }
        val best = sentences.sortedByDescending(score).take(2).toSet()
        return sentences.filter { it in best }.joinToString(" ")
    }

    /** Up to three replies fitting the text: a question gets answers, a time or place gets a confirmation. */
    internal fun smartReplies(text: String): List<String> {
        val lower = text.lowercase().trim()
        val first = lower.split(Regex("\\W+")).firstOrNull { it.isNotEmpty() }
        val time = TIME.find(lower)?.value?.let { if (it[0].isDigit() || it == "noon" || it == "midnight") "at $it" else it }
        val place = PLACE.find(text)?.groupValues?.get(1)
        val question = lower.endsWith("?") || first in QUESTION_WORDS || first in YES_NO_WORDS
        val replies = when {
            question && first == "when" -> listOf("Any time works for me", "Later today", "Tomorrow")
            question && first == "where" -> listOf("At home", "I'll send you the address", "Wherever suits you")
            question && first in YES_NO_WORDS -> listOf(
                "Yes", "No", time?.let { "Yes, $it works for me" } ?: place?.let { "Yes, see you at $it" } ?: "Let me check",
            )
            question -> listOf("Let me check", "I'm not sure yet", "I'll get back to you")
            time != null && place != null -> listOf("See you $time at $place", "I'll be there", "Can we make it later?")
            time != null -> listOf("See you $time", "$time works for me", "Can we make it later?")
            place != null -> listOf("See you at $place", "On my way", "Where exactly?")
            Regex("\\bthank").containsMatchIn(lower) -> listOf("You're welcome!", "No problem", "Anytime")
            else -> listOf("Ok", "Sounds good", "Thanks for letting me know")
        }
        return replies.map { it.replaceFirstChar(Char::uppercaseChar) }
    }

    private fun keyWords(text: String) =
        Regex("[\\p{L}']+").findAll(text.lowercase()).map { it.value }.filter { it.length > 3 && it !in STOP_WORDS }.toList()

    companion object {
        const val PROPERTY = "lorratix.insightsUrl"
        private val QUESTION_WORDS = setOf("who", "what", "when", "where", "why", "how", "which")
        private val YES_NO_WORDS = setOf(
            "is", "are", "am", "do", "does", "did", "can", "could", "will", "would", "should", "shall",
            "have", "has", "may", "want",
        )
        private val STOP_WORDS = setOf(
            "this", "that", "with", "from", "have", "will", "would", "could", "should", "there", "their", "about",
            "what", "when", "where", "which", "your", "yours", "they", "them", "then", "than", "just", "also",
            "been", "were", "into", "some", "like", "only", "very", "here", "it's", "i'm", "don't",
        )
        private val TIME = Regex(
            "\\b(\\d{1,2}(:\\d{2})? ?(am|pm)|\\d{1,2}:\\d{2}|noon|midnight|tonight|today|tomorrow|" +
                "this (morning|afternoon|evening)|(on )?(monday|tuesday|wednesday|thursday|friday|saturday|sunday))\\b",
        )
        private val PLACE = Regex("\\b(?:at|in|to) ((?:the|my|your) \\p{L}+|home|work|school|\\p{Lu}[\\p{L}']+)")
    }
}
