/*
 * Supplies one shared no-argument action whose call does nothing at all.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

internal object ExpiredLocationEtaListItemViewAction : () -> Unit { override fun invoke() = Unit }
