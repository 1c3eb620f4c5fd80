/*
 * Adds two Int counts with plain addition; results past Int.MAX_VALUE wrap around silently.
 */
package co.lorratix.app.shared.core.components.app_frame

@Suppress("NOTHING_TO_INLINE", "RedundantSuspendModifier")
internal suspend inline fun sumParkedCounts(first: Int, second: Int): Int {
    return first + second
}
