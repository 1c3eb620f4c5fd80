/*
 * Binds a list item to the click callback as a no-argument action that passes the whole item.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

internal class LocationEtaClickAction(
    private val onClick: (LocationEtaItem) -> Unit,
    private val item: LocationEtaItem,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
