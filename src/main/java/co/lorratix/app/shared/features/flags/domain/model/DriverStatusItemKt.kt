/*
 * Turns a status enum value into a display model by pairing it with the localized text that
 * DrivingStatusForStrings picks for it.
 */
@file:JvmName("DriverStatusItemKt")

package co.lorratix.app.shared.features.flags.domain.model

import android.content.Context
import co.lorratix.app.shared.features.messages.domain.strategy.flags.DrivingStatusForStrings

/**
 * Converts a DriverStatusPayloadType to its DrivingStatusUi representation.
 */
fun DriverStatusPayloadType.toDrivingStatusUi(
    context: Context
): DrivingStatusUi {
    // The text comes from the given Context, so it follows that context's current locale.
    val statusString = context.getString(DrivingStatusForStrings.stringStatus(this))
    return DrivingStatusUi(
        status = this,
        statusString = statusString
    )
}
