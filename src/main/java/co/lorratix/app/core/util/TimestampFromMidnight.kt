package co.lorratix.app.core.util

import java.time.LocalDate
import java.time.ZoneId

/**
 * Epoch milliseconds of the start of today in the system zone, read anew on each access.
 */
val timestampFromMidnight: Long
    get() = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
