/*
 * Prepares text for insights: sanitizeInput cuts it to a word limit, then sanitizeMessageBody
 * strips image tags and angle-bracket markup and normalises line endings.
 */
package co.lorratix.app.features.messages.data.api

import co.lorratix.app.features.messages.data.repository.InsightsRepositoryImpl

internal fun sanitizeInput(
    input: String,
    maxWords: Int = InsightsRepositoryImpl.INPUT_WORD_COUNT_RANGE.upper,
): String {
    // Keep at most maxWords words, each followed by a space
    val cleanText = input.split(" ")
        .run {
            if (size > maxWords) {
                // maxOf keeps a negative maxWords from making subList throw; e.g. five words with
                // maxWords 3 keep the first three.
                subList(0, maxOf(maxWords, 0))
            } else {
                this
            }
        }
        .fold("") { cleanText, word -> "$cleanText$word " }
    // trim removes the trailing space left by the fold.
    return (sanitizeMessageBody(cleanText) ?: cleanText).trim()
}


internal fun sanitizeMessageBody(text: String?): String? {
    val tagsMultiRegex = Regex("\\[\\S+?\\.(png|jpg|jpeg)\\]|<<.+?>>\\s*\\[\\S+\\]", setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE))
    val newlineRegex = Regex("\\r?\\n|\\n+\\r?", RegexOption.MULTILINE)
    val tagsRegex = Regex("<[^>]*>", setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE))
    return text?.replace(tagsMultiRegex, "")
        ?.replace(tagsRegex, "")
        ?.replace(newlineRegex, "\n")
        ?.trim()
}
