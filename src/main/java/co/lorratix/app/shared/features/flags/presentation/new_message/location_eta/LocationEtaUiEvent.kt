/*
 * UI events for the location/ETA screen. ShowDeleteNotificationConfirmation carries the
 * notification whose deletion must be confirmed.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.core.UIEvent

sealed class LocationEtaUiEvent : UIEvent() {

    data class ShowDeleteNotificationConfirmation(
        val notification: Notification
    ) : LocationEtaUiEvent()
}
