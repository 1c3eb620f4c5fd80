/*
 * Keeps one shared page lambda for the contacts overview pager, built once around the empty page
 * content object.
 */
package co.lorratix.app.shared.features.flags.presentation.contacts_overview

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

object ComposableSingletonsFlagsContactsOverviewScreenKt {
   /**
    * The key matches the trace key used inside the wrapped object, and false marks the lambda as
    * not tracked.
    */
   internal val emptyPageContent: Function4<PagerScope, Int, Composer, Int, Unit> =
         composableLambdaInstance(-1202197783, false, FlagsContactsOverviewScreenEmptyPageContent) as Function4<PagerScope, Int, Composer, Int, Unit>
}
