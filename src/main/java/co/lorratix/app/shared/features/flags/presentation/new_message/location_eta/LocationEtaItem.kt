/*
 * Holds the display state for one location or ETA entry, built around its NotificationWithSender.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

/**
 * text, isRequest and isLoading are var and feed the generated equals and hashCode, so changing
 * them changes equality; mapData defaults to null.
 */
data class LocationEtaItem(
    var text: String,
    val subtitle: String,
    val updated: String,
    val duration: String,
    val isFromOwner: Boolean,
    val contact: AndroidContactData,
    val isSelected: Boolean,
    val notification: NotificationWithSender,
    var isRequest: Boolean,
    val mapData: LocationEtaMapData? = null,
    val isSwitchedOff : Boolean = false,
    var isLoading : Boolean = false
)
