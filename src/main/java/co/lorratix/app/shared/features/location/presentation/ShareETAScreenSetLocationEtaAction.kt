/*
 * Turns a picked clock time into an ETA and stores it on the view model.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.core.util.ETATime
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import java.time.LocalTime

internal class ShareETAScreenSetLocationEtaAction(private val viewModel: NewFlagsMessageViewModel) :
    (LocalTime) -> Unit {
    override fun invoke(it: LocalTime) {
        // Only the hour and minute are used, so a pick of 14:30:45 reaches ETATime.nextAt as 14
        // and 30.
        val time = ETATime.nextAt(
            hours = it.hour,
            minutes = it.minute,
        )
        viewModel.setLocationEta(
            time
        )
    }
}
