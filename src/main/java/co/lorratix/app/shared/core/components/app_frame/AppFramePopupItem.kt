package co.lorratix.app.shared.core.components.app_frame

import android.content.Context

import co.lorratix.app.assets.R
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.flags.domain.model.DriverStatusItem
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.strategy.flags.DrivingStatusForStrings

/**
 * This class represents a popup item that will be displayed on the screen.
 */
data class AppFramePopupItem(
    val message: String,
    val contact: AndroidContactData?,
    val notification: NotificationWithSender,
    val popupType: AppFramePopupType
) {
    companion object {
        /**
         * Create a popup item from a driver status.
         *
         * @param item The driver status.
         * @param context The context.
         *
         * @return The popup item.
         */
        fun fromDriverStatus(item: DriverStatusItem, context: Context): AppFramePopupItem {
            // Message and popup type are picked together. Because this when is used as an
            // expression, adding a DriverStatusType needs a new branch here.
            val (message, popupType) = when (item.driverStatusType) {
                DriverStatusType.DriverStatus -> Pair(
                    context.getString(DrivingStatusForStrings.stringUserIs(item.status.status)),
                    AppFramePopupType.DriverStatus
                )

                DriverStatusType.RequestDriverStatus -> Pair(
                    context.getString(R.string.driver_status_sent_you_driver_request),
                    AppFramePopupType.RequestDriverStatus
                )
            }

            // first() throws NoSuchElementException when item.contacts is empty. Only the first
            // contact is kept even if there are several.
            return AppFramePopupItem(message, item.contacts.first(), item.notification, popupType)
        }

    }

}
