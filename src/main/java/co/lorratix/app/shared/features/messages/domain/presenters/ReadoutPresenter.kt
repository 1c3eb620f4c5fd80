/*
 * Notification presenter for read-out use. Gmail notifications take their summary from the Gmail
 * strategy's read-out generator, and other strategies use their normal summary. Because
 * buildScriptParams calls getSummary, both summary entries in its bundle follow this rule.
 */
package co.lorratix.app.shared.features.messages.domain.presenters

import android.content.Context
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.strategy.gmail.GmailStrategy

class ReadoutPresenter(
    context: Context?,
    notificationWithRelation: NotificationWithRelation
) : NotificationPresenter(context, notificationWithRelation) {

    /**
     * The explicit cast is required because strategy is a delegated (lazy) property, which Kotlin
     * cannot smart-cast after the is check.
     */
    override fun getSummary(withLeader: Boolean, displayOption: SummaryDisplayOption?): String =
        when (strategy) {
            is GmailStrategy -> (strategy as GmailStrategy).generateSummaryForReadOut(notificationWithRelation,
                withLeader,
                displayOption).toString()
            else -> strategy.generateSummary(notificationWithRelation, withLeader, displayOption).toString()
        }
}
