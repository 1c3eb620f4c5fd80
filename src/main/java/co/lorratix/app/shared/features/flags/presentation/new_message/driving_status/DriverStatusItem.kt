/*
 * Draws one driver status row in a lazy list. The owner's statuses sit at the top right and other
 * statuses at the top left. A selected row gets a translucent grey background, and the row's click
 * action comes from driverStatusAction.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.ui.theme.dimensions

@Composable
internal fun LazyItemScope.DriverStatusItem(items: List<ExistingDriverStatus>, index: Int, viewModel: DrivingStatusViewModel) {
    // Reads the list by position, so index must lie within the bounds of items or this throws.
    val status = items[index]
    Box(
        Modifier
            .fillMaxWidth()
            .let {
                // The background comes before the padding, so the grey also covers the top padding
                // area.
                if (status.isSelected) it.background(
                    Color(0x99424242)
                ) else it
            }
            .padding(top = MaterialTheme.dimensions.xSmallPadding),
        contentAlignment = condition(status.notification.notification.isFromOwner, Alignment.TopEnd, Alignment.TopStart)!!
    ) {
        with(status) {
            DriverStatusView(
                title,
                subTitle,
                time,
                notification.notification.isFromOwner,
                contact,
                driverStatusAction(status, viewModel))
        }
    }
}
