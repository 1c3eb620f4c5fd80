/*
 * Wraps the update-ETA callback in a no-argument action that does nothing while loading is true.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

internal class EtaUpdateAction(
    private val isLoading:Boolean,
    private val onUpdateEta: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (! isLoading) {
            onUpdateEta()
        }
    }

}
