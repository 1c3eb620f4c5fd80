/*
 * Private object of type () -> Unit whose invocation performs no work.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

private object LocationEtaPreviewNoOp5 : () -> Unit {

    override fun invoke() = Unit
}
