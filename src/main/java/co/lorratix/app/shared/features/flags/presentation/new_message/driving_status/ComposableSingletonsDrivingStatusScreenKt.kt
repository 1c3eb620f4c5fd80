/*
 * Keeps composable lambdas as top-level values: a lazy-list item that adds vertical space using
 * the theme's medium padding, and two preview bodies. One preview renders the full available
 * driving status list with selection index -1. The other renders one driver status item with fixed
 * sample text, not from the owner and with no contact.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.features.flags.domain.model.DrivingStatusUi
import co.lorratix.app.ui.theme.getDimensions
import kotlinx.collections.immutable.toImmutableList

/**
 * The lambda has LazyItemScope as its receiver, so it can be passed as item content in a lazy
 * list. The spacer height is read from getDimensions on MaterialTheme each time the item composes.
 */
val mediumPaddingSpacerItem: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(getDimensions(MaterialTheme).mediumPadding)
}

/**
 * Driving status list with no selection and a no-op selection handler.
 */
val drivingStatusListPreviewContent: @Composable (() -> Unit) = {
    val context = LocalContext.current
    DrivingStatusView(
        drivingStatuses = DrivingStatusUi.availableList(context).toImmutableList(),
        selectedStatus = -1,
        statusSelected = {

        }
    )
}

/**
 * Driver status item with sample content and a no-op click handler.
 */
val driverStatusItemPreviewContent: @Composable (() -> Unit) = {
    DriverStatusView(
        text = "Driving status shared with",
        subtitle = "I am starting",
        updated = "07:55",
        isFromOwner = false,
        contact = null,
        onClick = {

        }
    )
}
