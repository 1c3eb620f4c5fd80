/*
 * Private object implementing () -> Unit whose invoke simply returns Unit.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

private object LocationEtaPreviewNoOp3 : () -> Unit {

    override fun invoke() = Unit
}
