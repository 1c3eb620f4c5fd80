package co.lorratix.app.shared.features.messages.domain.presenters

import android.content.Context
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.messages.domain.model.Summarizable
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy

/**
 * Presents a [Summarizable] nicely for UI presentation
 */
class SummarizablePresenter(
    override var context: Context?,
    private val summarizable: Summarizable
) : WithPreferencesManager {

    /**
     * Generate a user-facing summary [MessageSummary] from this [Summarizable] item
     *
     * @param withLeader Included leader, such as "About 1 chat message regarding...", or not.
     * @param leader text description of leader, such as "About 1 chat message regarding..."
     */
    fun getSummary(
        withLeader: Boolean = false,
        leader: String = "",
        displayOption: SummaryDisplayOption? = null
    ): Strategy.MessageSummary {
        var summaryType = Strategy.MessageSummary.SummaryType.NONE
        // An explicit displayOption overrides the stored user preference.
        var summary = when (displayOption ?: preferencesManager.summaryOption) {
            SummaryDisplayOption.NO_SYNOPSES -> summarizable.defaultBody
            // derivedIntent may be blank here; the check below then falls back to defaultBody.
            SummaryDisplayOption.SPECIFIC_OR_NONE -> {
                summaryType = Strategy.MessageSummary.SummaryType.SPECIFIC
                summarizable.derivedIntent
            }
            SummaryDisplayOption.SPECIFIC_OR_GENERIC -> {
                // The generic synopsis is used only when no specific intent exists.
                if (summarizable.derivedIntent.isBlank()) {
                    summaryType = Strategy.MessageSummary.SummaryType.FALLBACK
                    summarizable.synopsis
                } else {
                    summaryType = Strategy.MessageSummary.SummaryType.SPECIFIC
                    summarizable.derivedIntent
                }
            }
        }

        // In some cases, the summary may still be blank. Handle that.
        summary.let {
            // Any blank result, including a blank synopsis, ends as defaultBody with type NONE.
            // defaultBody may itself be null, so orEmpty below yields "".
            if (it.isNullOrBlank()) {
                summaryType = Strategy.MessageSummary.SummaryType.NONE
                summary = summarizable.defaultBody
            }
        }

        // The leader is dropped when withLeader is false, even if one was passed.
        return Strategy.MessageSummary(
            text = summary.orEmpty(),
            leader = leader.takeIf { withLeader }.orEmpty(),
            type = summaryType
        )
    }
}
