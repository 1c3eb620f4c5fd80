/*
 * Takes an ETA callback and ignores it, doing nothing.
 */
package co.lorratix.app.shared.features.location.presentation

import java.time.LocalTime

private object ShareETAScreenContentEtaHandler : ((LocalTime) -> Unit) -> Unit {
    override fun invoke(it: (LocalTime) -> Unit) = Unit
}
