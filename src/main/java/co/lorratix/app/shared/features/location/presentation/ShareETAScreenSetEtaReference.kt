/*
 * Fits the view model's assistant ETA hook to a function type. The ETA callback is passed straight
 * to the view model.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import java.time.LocalTime

internal class ShareETAScreenSetEtaReference(private val viewModel: NewFlagsMessageViewModel) :
    ((LocalTime) -> Unit) -> Unit {
    override fun invoke(onEta: (LocalTime) -> Unit) {
        viewModel.onAssistantSetETA(onEta)
    }
}
