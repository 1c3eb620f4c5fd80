/*
 * Binds an item to the open-map callback, calling it only when the item has map data.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

internal class OpenMapAction(
    private val item: LocationEtaItem,
    private val onOpenMap: (LocationEtaMapData) -> Unit,
) : () -> Unit {
    override fun invoke() {
        item.mapData?.let {
            onOpenMap(it)
        }
    }
}
