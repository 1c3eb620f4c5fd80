/*
 * Holds values by string key for ttlSeconds after each set, with every access synchronized on the
 * instance. Expired entries are removed lazily, either when get finds them or all at once by
 * flush.
 */
package co.lorratix.app.core.util

class ExpiringCache<T>(private val ttlSeconds: Long) {
    private data class CachedObject<T>(val value: T?, val expiryTime: Long) {
        val hasExpired: Boolean
            get() = expiryTime < System.currentTimeMillis() / 1000 // compare against current time in seconds epoch
    }

    private val store = LinkedHashMap<String, CachedObject<T>>()

    operator fun get(key: String): T? {
        synchronized(this) {
            return store[key]?.let {
                return if (it.hasExpired) {
                    store.remove(key)
                    null
                } else {
                    it.value
                }
            }
        }
    }

    operator fun set(key: String, value: T) {
        synchronized(this) {
            store[key] = CachedObject(value, System.currentTimeMillis() / 1000 + ttlSeconds)
        }
    }

    fun flush() {
        synchronized(this) {
            val keysToRemove = mutableListOf<String>()
            for ((key, value) in store) {
                if (value.hasExpired) {
                    keysToRemove.add(key)
                }
            }
            // Keys are collected first because removing them while iterating the map would throw
            // ConcurrentModificationException.
            keysToRemove.forEach(store::remove)
        }
    }
}
