/*
 * Shows an icon chosen by message summary type, followed by fixed horizontal spacing, or nothing
 * when synopses are switched off.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy
import co.lorratix.app.ui.theme.dimensions

/**
 * Renders a synopsis-type icon. Hidden when [summaryOption] is [SummaryDisplayOption.NO_SYNOPSES].
 */
@Composable
fun SynopsisIcon(
    summaryOption: SummaryDisplayOption,
    type: Strategy.MessageSummary.SummaryType,
) {
    // Returning early skips both the icon and the trailing spacer, so no empty gap is left.
    if (summaryOption == SummaryDisplayOption.NO_SYNOPSES) return
    // The when has no else branch, so a new SummaryType case must be given a drawable here before
    // this compiles.
    val iconRes =
        when (type) {
            Strategy.MessageSummary.SummaryType.NONE -> R.drawable.ic_notsummarize
            Strategy.MessageSummary.SummaryType.SPECIFIC -> R.drawable.ic_synopsis_specific_24
            Strategy.MessageSummary.SummaryType.FALLBACK -> R.drawable.ic_summarizeoutline
        }
    // With a null contentDescription, accessibility services treat the icon as decorative; equal
    // width and height make it square.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier =
            Modifier
                .width(MaterialTheme.dimensions.timelineIconSize)
                .height(MaterialTheme.dimensions.timelineIconSize),
    )
    // Adds 8 dp after the icon, but only when it is shown.
    HorizontalSpacer(width = 8.dp)
}
