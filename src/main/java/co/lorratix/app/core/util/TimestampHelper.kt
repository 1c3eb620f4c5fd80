/*
 * Holds an instant with flags for which local day it falls in.
 */
package co.lorratix.app.core.util

import java.time.Instant

internal data class TimestampHelper(
    val timestampInstant: Instant,
    val isToday: Boolean,
    val isYesterday: Boolean,
    val isOlder: Boolean
)
