/*
 * Fetches message summaries and smart replies from MessageInsightsApi, each as a request with a
 * single job, and keeps the responses in memory keyed by task, language and text. Both public
 * methods build their request inside withCache, which returns a stored response no older than
 * CACHE_EXPIRY and otherwise runs the request. A failed call yields a placeholder job with id -1,
 * which withCache never stores, so the next call for that key tries the API again. The cache map
 * is shared by callers and the background prune job, so each access to it is synchronized on the
 * map.
 */
package co.lorratix.app.features.messages.data.repository

import android.util.Log
import android.util.Range
import co.lorratix.app.features.messages.data.api.InsightModel
import co.lorratix.app.features.messages.data.api.InsightRequestJobDto
import co.lorratix.app.features.messages.data.api.InsightTask
import co.lorratix.app.features.messages.data.api.InsightsRequestDto
import co.lorratix.app.features.messages.data.api.InsightsResponseDto
import co.lorratix.app.features.messages.data.api.InsightsResponseJobDto
import co.lorratix.app.features.messages.data.api.MessageInsightsApi
import co.lorratix.app.features.messages.data.api.sanitizeInput
import co.lorratix.app.features.messages.domain.repository.InsightsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InsightsRepositoryImpl(
    private val api: MessageInsightsApi,
) : InsightsRepository {

    override suspend fun getSummarizationMessage(
        inputMessage: String,
        language: String,
    ): InsightsResponseDto {
        // The key is the task prefix plus the language and the message text, so summary and smart-reply
        // results for the same text are stored under different keys.
        return this.withCache("summary/$language/$inputMessage") {
            // The request carries one job with id 0, built from the sanitized text, the
            // summarization task and the JUPITER_1 model.
            val jobs = mutableListOf<InsightRequestJobDto>()

            jobs.add(
                InsightRequestJobDto(
                    id = 0,
                    input_text = sanitizeInput(inputMessage),
                    task = InsightTask.SUMMARIZATION.value,
                    model =
                        InsightModel.JUPITER_1.value,
                    language = language,
                ),
            )

            val body = InsightsRequestDto(jobs)

            // Any exception other than cancellation from the call becomes a response with one job, id -1 and an
            // empty value list, so callers get a response instead of an exception.
            return@withCache try {
                api.getInsight(body)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w("InsightsRepositoryImpl", "Summarization request failed", e)
                InsightsResponseDto(
                    res_jobs =
                        arrayListOf(
                            InsightsResponseJobDto(
                                id = -1,
                                task = InsightTask.SUMMARIZATION.value,
                                output = arrayListOf(),
                            ),
                        ),
                )
            }
        }
    }

    override suspend fun getSmartReply(
        inputMessage: String,
        language: String,
    ): InsightsResponseDto {
        // Follows the same path as getSummarizationMessage, but with the SMART_REPLY task, the
        // JUPITER_2 model and its own key prefix.
        return this.withCache("smartReply/$language/$inputMessage") {
            val jobs = mutableListOf<InsightRequestJobDto>()

            jobs.add(
                InsightRequestJobDto(
                    id = 0,
                    input_text = sanitizeInput(inputMessage),
                    task = InsightTask.SMART_REPLY.value,
                    model =
                        InsightModel.JUPITER_2.value,
                    language = language,
                ),
            )

            val body = InsightsRequestDto(jobs)

            // Failures map to the same id -1 placeholder as in summarization, tagged with the
            // SMART_REPLY task, so withCache skips storing them.
            return@withCache try {
                api.getInsight(body)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w("InsightsRepositoryImpl", "Smart reply request failed", e)
                InsightsResponseDto(
                    res_jobs =
                        arrayListOf(
                            InsightsResponseJobDto(
                                id = -1,
                                task = InsightTask.SMART_REPLY.value,
                                output = arrayListOf(),
                            ),
                        ),
                )
            }
        }
    }

    companion object {
        val INPUT_WORD_COUNT_RANGE = Range(20, 1000)
        /**
         * 60 * 60 * 1000 gives 3,600,000 milliseconds, which fits in an Int.
         */
        const val CACHE_EXPIRY = 60 * 60 * 1000 // 1 hour in milliseconds
    }

    /**
     * Entries are dropped only by age, never by count.
     */
    private val cache = mutableMapOf<String, CacheRecord<InsightsResponseDto>>()

    /**
     * The timestamp defaults to the moment the record is built, so age is counted from when the
     * response was stored.
     */
    private data class CacheRecord<T>(
        val value: T,
        val timestamp: Long = System.currentTimeMillis(),
    )

    /**
     * A hit returns the stored value only while it is within CACHE_EXPIRY; entries leave only through pruneCache,
     * which runs after each miss.
     */
    private suspend fun withCache(
        key: String,
        onCacheMiss: suspend () -> InsightsResponseDto,
    ): InsightsResponseDto {
        // The lock is held only for the lookup and is released before the request, so two misses
        // on the same key at once both call the API and the later store wins.
        val record = synchronized(cache) { cache[key] }
        // The bound is inclusive: a record stored at 0 is still returned at 3,600,000 ms and is
        // treated as a miss at 3,600,001 ms.
        if (record != null && System.currentTimeMillis() - record.timestamp <= CACHE_EXPIRY) {
            return record.value
        }

        val response = onCacheMiss()
        // Any job with id -1 marks a failed call, so that response goes back to the caller but is
        // not stored.
        if (response.res_jobs.none { it.id == -1 }) {
            synchronized(cache) { cache[key] = CacheRecord(response) }
        }
        // Pruning runs after every miss, failed or not, and is launched without waiting, so the
        // response returns at once.
        pruneCache()
        return response
    }

    private fun pruneCache() {
        // Each call starts a new scope on Dispatchers.Default, so pruning runs off the caller's
        // coroutine.
        CoroutineScope(Dispatchers.Default).launch {
            val now = System.currentTimeMillis()
            val keysToRemove = mutableListOf<String>()

            // Keys are collected first and removed afterwards, so the map is not changed while its
            // keys are being iterated.
            synchronized(cache) {
                // Identify keys to remove
                for (key in cache.keys) {
                    val record = cache[key] ?: continue
                    // Uses a strict greater-than, matching the inclusive check in withCache, so a
                    // record is pruned only once withCache would also treat it as a miss.
                    if (now - record.timestamp > CACHE_EXPIRY) {
                        Log.d("InsightsRepositoryImpl", "Pruning cache for key: $key")
                        keysToRemove.add(key)
                    }
                }

                // Remove identified keys
                keysToRemove.forEach { key ->
                    cache.remove(key)
                }
            }
        }
    }
}
