/*
 * Private no-op object; calling it with LocationEtaMapData has no effect.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

private object LocationEtaPreviewMapDataAction2 : (LocationEtaMapData) -> Unit {

    override fun invoke(item: LocationEtaMapData) = Unit
}
