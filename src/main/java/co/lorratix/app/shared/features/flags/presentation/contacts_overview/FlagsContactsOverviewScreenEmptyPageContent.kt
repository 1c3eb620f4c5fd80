/*
 * Supplies a pager page body that renders nothing; invoke ignores the pager scope, page index and
 * composer, so every page looks the same.
 */
package co.lorratix.app.shared.features.flags.presentation.contacts_overview

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.Unit

// Empty page content for the contacts overview HorizontalPager; only emits trace events.
internal object FlagsContactsOverviewScreenEmptyPageContent : Function4<PagerScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
          adapterValue: PagerScope,
          indexValue: Int,
          composerParam: Composer,
          changedValue: Int
    ) {
        // The start key is the same one given to composableLambdaInstance, and changedValue is
        // passed through to the trace event.
        if (isTraceInProgress()) {
            traceEventStart(
                -1202197783,
                changedValue,
                -1,
                "co.lorratix.app.shared.features.flags.presentation.contacts_overview.ComposableSingletons\$FlagsContactsOverviewScreenKt.lambda-1.<anonymous> (FlagsContactsOverviewScreen.kt:157)"
            )
        }
        // Tracing is checked again here, so the end event is emitted only if tracing is still in
        // progress at this point.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
