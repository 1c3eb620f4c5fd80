/*
 * Shows a notification's sender as an avatar with a colored tile holding the posting app's icon
 * beside it. PhoneUserIconWithPackage supplies the tile size, color and corner radius from the
 * theme and passes everything else through to UserIconWithPackage. Tapping the avatar calls
 * onOpenContactDetails, and tapping the tile calls onContactAction.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.lorratix.app.core.components.PackageIcon
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.core.components.DetailsAvatar
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.ui.theme.dimensions

/**
 * Takes its tile size, color and corner radius from the current MaterialTheme.
 */
@Composable
fun PhoneUserIconWithPackage(
    contact: ResolvedRemoteContact?,
    notification: Notification,
    contactPhoto: Bitmap?,
    onOpenContactDetails: () -> Unit,
    onContactAction: () -> Unit,
) = UserIconWithPackage(
    contact,
    notification,
    contactPhoto,
    MaterialTheme.dimensions.notificationDetailImageSize,
    MaterialTheme.colors.primary,
    MaterialTheme.dimensions.xSmallSize,
    onOpenContactDetails,
    onContactAction,
)

@Composable
fun UserIconWithPackage(
    contact: ResolvedRemoteContact?,
    notification: Notification,
    contactPhoto: Bitmap?,
    packageIconSize: Dp,
    packageIconColor: Color,
    packageRoundCornerSize: Dp,
    onOpenContactDetails: () -> Unit,
    onContactAction: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The notification's own icon is loaded on each recomposition and takes priority over any
        // contact photo.
        val notificationIcon = notification.loadIcon(LocalContext.current)
        // Picks the first non-null of the notification icon, the resolved contact's photo, then
        // the passed-in photo.
        val icon = notificationIcon ?: contact?.contactPhoto ?: contactPhoto
        val fallback = notification.title
        // Colors come from the notification title, even when a contact name supplies the initials.
        val colors = getAvatarColors(fallback)
        // Uses the contact name's initials only when both the contact and its name are non-null,
        // otherwise the title's.
        val avatar = contact?.contactName?.initials() ?: fallback.initials()
        DetailsAvatar(
            modifier = Modifier.clickable(onClick = onOpenContactDetails),
            name = fallback,
            initials = avatar,
            photo = icon,
            gradient = colors.gradient,
            textColor = colors.text,
        )
        // Only the end corners are rounded, so the tile's start edge stays square beside the
        // avatar.
        Box(
            modifier = Modifier
                .size(packageIconSize)
                .background(
                    color = packageIconColor,
                    shape = RoundedCornerShape(
                        topEnd = packageRoundCornerSize,
                        bottomEnd = packageRoundCornerSize
                    ),
                )
                .clickable(onClick = onContactAction),
            contentAlignment = Alignment.Center
        ) {
            // The icon is a fixed 26 dp, whatever packageIconSize is.
            PackageIcon(
                packageName = notification.packageName,
                size = 26.dp,
            )
        }
    }
}
