/*
 * Private no-op object; invoking it with any LocationEtaItem does nothing.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

private object LocationEtaPreviewItemAction11 : (LocationEtaItem) -> Unit {

    override fun invoke(item: LocationEtaItem) = Unit
}
