/*
 * Turns the time since a notification was last updated into a short label such as "3h" or "45m",
 * or null after 24 full hours.
 */
package co.lorratix.app.features.messages.domain.model.extensions

import co.lorratix.app.features.messages.domain.model.Notification
import kotlinx.datetime.DateTimePeriod

val Notification.timeReceivedDifference: String?
    get() {
        // Elapsed milliseconds are cut to whole seconds, and the period spreads them into hours,
        // minutes and seconds while days stay zero, so the hours test below is what sets the
        // cut-off; for example, 5400 seconds gives "1h" and 150 seconds gives "2m".
        val diff = DateTimePeriod(
            seconds = ((System.currentTimeMillis() - this.lastUpdatedAt) / 1000).toInt()
        )

        val days = diff.days
        val hours = diff.hours
        val minutes = diff.minutes

        return if (days > 0 || hours > 24) {
            null
        } else {
            if (hours > 0) {
                "${hours}h"
            } else {
                "${minutes}m"
            }
        }
    }
