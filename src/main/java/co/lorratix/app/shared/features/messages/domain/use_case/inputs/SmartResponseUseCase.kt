/*
 * Caches suggested replies in memory, keyed by message text. addSmartResponses takes the text and
 * notification id from a notification, stores them with the replies and a timestamp, and then
 * starts a background prune. The list form of getSmartResponses extracts the text the same way and
 * collects whatever is cached for it. The map is shared with the prune coroutine, which is why it
 * is concurrent.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import android.util.Log
import android.util.Range
import java.util.concurrent.ConcurrentHashMap
import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.INotificationWithSender
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmartResponseUseCase {

    /**
     * Pairs a value with its creation time in milliseconds, which pruning compares to
     * CACHE_EXPIRY.
     */
    private data class CacheRecord<T>(
        val value: T,
        val timestamp: Long = System.currentTimeMillis(),
    )

    /**
     * Identical text from two notifications shares one entry, so the later add replaces it,
     * notificationId included.
     */
    private val cache = ConcurrentHashMap<String, CacheRecord<SmartResponseCache>>()

    data class SmartResponseCache(
        val message: String,
        val smartResponses: List<String>,
        val notificationId: Long,
    )

    fun getSmartResponses(
        notificationsWithRelation: List<NotificationWithRelation>,
    ): List<SmartResponseCache> {
        val list: MutableList<SmartResponseCache> = mutableListOf()
        /**
         * Keeps input order but skips notifications whose text is null or not cached, so the
         * result may be shorter than the input.
         */
        notificationsWithRelation.forEach { notificationWithRelation ->
            when (notificationWithRelation) {
                is NotificationWithMessagesAndSenders -> {
                    // Only the newest message is looked up; an empty message list or a missing
                    // body adds nothing.
                    notificationWithRelation.messages.lastOrNull()?.let { lastMessageWithSender ->
                        val messageText = lastMessageWithSender.message?.body
                        messageText?.let {
                            val smartResponse = getSmartResponses(messageText)
                            smartResponse?.let { list.add(smartResponse) }
                        }
                    }
                }

                is NotificationWithSender -> {
                    val messageText = notificationWithRelation.notification.text
                    messageText?.let {
                        val smartResponse = getSmartResponses(messageText)
                        smartResponse?.let { list.add(smartResponse) }
                    }
                }
            }
        }
        return list
    }

    /**
     * There is no age check here, so an expired record is still returned until a prune removes it.
     */
    fun getSmartResponses(
        message: String,
    ): SmartResponseCache? = cache[message]?.value

    fun addSmartResponses(
        notificationWithRelation: NotificationWithRelation,
        smartResponses: List<String>,
    ) {
        // Nothing is stored unless both values resolve, for example an unknown type or a latest
        // message without a body or id stores nothing.
        val text: String?
        val notificationId: Long?
        when (notificationWithRelation) {
            is INotificationWithMessagesAndSenders -> {
                text = notificationWithRelation.latestMessage?.body
                notificationId = notificationWithRelation.latestMessage?.notificationId
            }

            is INotificationWithSender -> {
                text = notificationWithRelation.notification.text
                notificationId = notificationWithRelation.notification.notificationId
            }

            else -> {
                text = null
                notificationId = null
            }
        }
        if (text != null && notificationId != null) {
            val smartResponseCache = SmartResponseCache(
                message = text,
                smartResponses = smartResponses,
                notificationId = notificationId,
            )
            // A fresh record is built, so adding the same text again also resets its timestamp.
            cache[text] = CacheRecord(
                value = smartResponseCache,
            )
            pruneCache()
        }
    }

    // Drops cache entries older than CACHE_EXPIRY in the background
    private fun pruneCache() {
        // The prune runs fire-and-forget on a new scope, so add returns before pruning finishes
        // and prunes may overlap.
        CoroutineScope(Dispatchers.Default).launch {
            val now = System.currentTimeMillis()
            val keysToRemove = mutableListOf<String>()
            cache.keys.forEach { key ->
                val record = cache[key]
                // The null check covers a key already removed by an overlapping prune. With
                // 3,600,000 ms, a record stored at t=0 is kept at t=3,600,000 and dropped at
                // 3,600,001.
                if (record != null && now - record.timestamp > CACHE_EXPIRY) {
                    Log.d("InsightsRepositoryImpl", "Pruning cache for key: $key")
                    keysToRemove.add(key)
                }
            }
            keysToRemove.forEach { cache.remove(it) }
        }
    }

    companion object {
        const val CACHE_EXPIRY = 60 * 1000 * 60 // 1 hour
        val INPUT_WORD_COUNT_RANGE: Range<Int> = Range(20, 1000)
    }
}
