/*
 * Renders one row of a lazy location/ETA list by index. The class holds the full item list and
 * seven callbacks, and its LazyItemScope extension looks up the item, wraps it in a full-width box
 * aligned by sender, and picks either the compact expired view or the full list-item view. The
 * full view's row actions are wired back to the constructor's callbacks. Each action receives the
 * item, its map data, the wrapped NotificationWithSender or, for delete, the inner Notification.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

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
import androidx.compose.ui.res.stringResource

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.ui.theme.dimensions

/**
 * Content of one row in the location/ETA list; items with expired map data
 * are shown with the compact expired view.
 */
class LocationEtaItemContent(
    private val items: List<LocationEtaItem>,
    private val onClick: (item: LocationEtaItem) -> Unit,
    private val onOpenMap: (item: LocationEtaMapData) -> Unit,
    private val onNotificationDelete: (item: Notification) -> Unit,
    private val onStopSharing: (item: NotificationWithSender) -> Unit,
    private val onUpdateEta: (item: NotificationWithSender) -> Unit,
    private val onEditEta: (item: NotificationWithSender) -> Unit
) {

    /**
     * Meant to be called once per lazy-list slot. The index must lie within items, because
     * items[index] throws for any out-of-range position.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // Items from the owner align to the top end and all others to the top start. A selected
        // row gets its tinted background before the top padding is applied, so the tint also
        // covers the padded strip above the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .let { if (item.isSelected) it.background(Color(0x99424242)) else it }
                .padding(top = MaterialTheme.dimensions.xSmallPadding),
            contentAlignment = condition(
                condition = item.isFromOwner,
                ifTrue = Alignment.TopEnd,
                ifFalse = Alignment.TopStart
            )!!
        ) {
            val mapData = item.mapData
            // A null mapData makes this check false. Such items take the full view with expires
            // set to null. Only map data that is present and has expired switches to the compact
            // view. When map data is present and not expired, the expiry line is formatted from
            // expireTime.toString().
            if (mapData?.hasExpired == true) {
                // The expired view always gets isSharedLocation = true and is given none of the
                // callbacks. As a result, no constructor action can be triggered from an expired
                // row through this class.
                ExpiredLocationEtaListItemView(
                    isSharedLocation = true,
                    isFromOwner = item.isFromOwner,
                    updated = item.updated
                )
            } else {
                // Map and stop-sharing controls appear only when mapData is present.
                LocationEtaListItemView(
                    text = item.text,
                    subtitle = item.subtitle,
                    updated = item.updated,
                    expires = condition(
                        condition = item.mapData == null,
                        ifTrue = null,
                        ifFalse = stringResource(
                            R.string.location_eta_location_share_until,
                            item.mapData?.expireTime.toString()
                        )
                    ),
                    isFromOwner = item.isFromOwner,
                    isSharedLocation = item.mapData != null,
                    showStopSharing = item.mapData?.showStopSharing == true,
                    contact = item.contact,
                    isRequest = item.isRequest,
                    isStopped = item.isSwitchedOff,
                    isLoading = item.isLoading,
                    onClick = { onClick(item) },
                    onShareLink = { item.mapData?.let(onOpenMap) },
                    onDelete = { onNotificationDelete(item.notification.notification) },
                    onStopSharing = { onStopSharing(item.notification) },
                    onUpdateEta = { onUpdateEta(item.notification) },
                    onEditEta = { onEditEta(item.notification) }
                )
            }
        }
    }
}
