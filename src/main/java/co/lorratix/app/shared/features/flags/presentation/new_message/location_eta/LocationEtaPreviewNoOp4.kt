/*
 * Private parameterless no-op; each call returns Unit with no side effect.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

private object LocationEtaPreviewNoOp4 : () -> Unit {

    override fun invoke() = Unit
}
