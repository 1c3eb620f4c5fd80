/*
 * Private no-op object of type () -> Unit; invoking it does nothing.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

private object LocationEtaPreviewNoOp10 : () -> Unit {

    override fun invoke() = Unit
}
