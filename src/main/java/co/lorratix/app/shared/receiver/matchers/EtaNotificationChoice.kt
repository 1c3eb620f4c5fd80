/*
 * Maps the two ETA quick-reply choices to string resources and matches free text against their
 * German and US English labels, ignoring case.
 */
package co.lorratix.app.shared.receiver.matchers

import android.content.Context

import co.lorratix.app.core.ext.context.forLocale
import co.lorratix.app.shared.R

import java.util.Locale

enum class EtaNotificationChoice(val value: Int) {
    ETA30_MIN(R.string.notification_request_eta_choice_30_min),
    ETA1_H(R.string.notification_request_eta_choice_1h);

    companion object {
        /**
         * Returns the first entry whose label in either locale equals the input, or null when none
         * match.
         */
        fun toChoice(context: Context, choice: String): EtaNotificationChoice? = entries.firstOrNull {
            context.forLocale(Locale.GERMAN).getString(it.value).lowercase() == choice.lowercase() ||
                    context.forLocale(Locale.US).getString(it.value).lowercase() == choice.lowercase()
        }
    }
}
