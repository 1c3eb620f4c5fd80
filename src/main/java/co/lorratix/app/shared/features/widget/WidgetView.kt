/*
 * Draws a home-screen grid of tiles from a list of TileItem values and reports each tap back
 * through a callback that carries the tapped item. WidgetView layers a full-width background image
 * under a fixed-cell grid and hands each item to WidgetTileView. WidgetTileView picks one of three
 * layouts from tileType: a round registration tile, a status tile with a header and stacked
 * avatars, or a general tile with a title. Every non-registration tile starts with TileCornerView,
 * which places the icon and whichever of the marker, badge, corner text and countdown the item
 * carries. These composables hold no state of their own; what they show comes only from the item
 * fields and the theme.
 */
package co.lorratix.app.shared.features.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import co.lorratix.app.core.components.ts9sp400wSurface
import co.lorratix.app.core.components.ts9sp700wSurface
import co.lorratix.app.core.components.ts10sp400wSurface
import co.lorratix.app.core.components.ts10sp700wSurface
import co.lorratix.app.core.components.ts10sp700wTextBlue
import co.lorratix.app.core.components.ts12sp400wSurface
import co.lorratix.app.core.components.ts12sp700wSuccessGreen
import co.lorratix.app.core.components.ts12sp700wSurface
import co.lorratix.app.core.components.ts14sp400wSurface
import co.lorratix.app.core.components.ts14sp700wSuccessGreen
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

import kotlin.collections.emptySet

import kotlinx.collections.immutable.persistentListOf

/**
 * The caller owns tileList and decides what a tap does, because every tile forwards its own
 * TileItem to onTileClicked unchanged.
 */
@Composable
fun WidgetView(
    tileList: List<TileItem>,
    modifier: Modifier = Modifier,
    onTileClicked: (TileItem) -> Unit,
) {

    // Box draws its children in call order, so the background image is drawn first and the grid
    // sits over it.
    Box(modifier = modifier.fillMaxSize()) {

        // FillWidth scales the drawable to the full width while keeping its aspect ratio, so its
        // height follows the width, and TopCenter pins it to the top of the box.
        Image(
            painter = painterResource(R.drawable.widget_background_image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
        )
        // FixedSize fits as many columns of the given size as the width allows, and Center splits
        // the leftover width evenly on both sides. For example, a 360 dp width with a 110 dp cell
        // gives three columns and 15 dp of margin on each side.
        LazyVerticalGrid(
            columns = GridCells.FixedSize(MaterialTheme.dimensions.widgetViewTileSizeWithPadding),
            modifier = Modifier
                .padding(top = MaterialTheme.dimensions.smallPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Cells follow list order, and with no key given each cell is identified by its
            // position in tileList.
            items(tileList) {
                WidgetTileView(it, onTileClicked)
            }
        }
    }
}

@Composable
fun WidgetTileView(
    item: TileItem,
    itemClicked: (TileItem) -> Unit,
) {
    // The registration tile is checked before anything else and skips the shadowed column, the
    // corner view and both content layouts.
    if (item.tileType == WidgetTileType.LorratixFlagRegistration) {
        // The registration view's callback takes no argument, so this closure passes the item back
        // in and onTileClicked still receives the full TileItem.
        LorratixFlagRegistrationWidgetTileView { itemClicked(item) }
    } else {
        // fillMaxSize fills the grid cell, and clickable sits outside the rounded background, so
        // the whole cell rectangle takes taps. The fill colour comes from the tile type's getColor
        // applied to the current theme colours.
        Column(
            modifier = Modifier
                .shadow(4.dp, spotColor = Color(0x1A000000), ambientColor = Color(0x1A000000))
                .fillMaxSize()
                .clickable { itemClicked(item) }
                .background(
                    item.tileType.getColor(MaterialTheme.themeColors),
                    RoundedCornerShape(4.dp)
                )
        ) {
            // The corner strip comes first in every non-registration tile, above whichever content
            // is chosen below.
            TileCornerView(item.tileIcon, item)

            // Exactly these six types get the status layout; any other type, Reminder and Message
            // among them, falls through to the general layout.
            if (listOf(
                    WidgetTileType.ShareLocation,
                    WidgetTileType.ShareEta,
                    WidgetTileType.RequestLocation,
                    WidgetTileType.RequestEta,
                    WidgetTileType.DriverStatus,
                    WidgetTileType.RequestDriverStatus
                ).contains(item.tileType)
            ) {
                // isFromOwner decides whether the header shows the sent arrow, and tileUsers,
                // which may be null, feeds the avatar row.
                StatusTileContent(item.tileTitle, item.tileCornerText, item.isFromOwner, item.tileUsers)
            } else {
                // smallText is the negation of isStaticItem, so the type's static flag alone picks
                // the title style.
                GeneralTileContent(item.tileIcon, item.tileType.isStaticItem().not(), item.tileTitle)
            }
        }
    }
}


/**
 * Draws the round registration tile as a stretching text area above a fixed-height highlight band
 * with an arrow. The whole circle is one tap target that calls itemClicked.
 */
@Composable
fun LorratixFlagRegistrationWidgetTileView(itemClicked: () -> Unit) {
    // The background draws the circle, and clip then bounds everything after it to that same
    // circle, including the children and the press indication from clickable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.themeColors.widgetTileColor, CircleShape)
            .clip(CircleShape)
            .clickable { itemClicked() }
    ) {
        // weight(1f) gives this box all the height left after the arrow band's fixed height, and
        // the 10 dp top padding moves the centred text down.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(top = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // The style depends on the current locale through showSmallerView, with condition
            // choosing between the 10 sp and 14 sp regular styles. The !! asserts that condition's
            // nullable result is non-null.
            Text(
                text = stringResource(R.string.widget_tile_create_free_account),
                textAlign = TextAlign.Center,
                style = (showSmallerView(Locale.current)).condition(
                    ts10sp400wSurface(),
                    ts14sp400wSurface()
                )!!
            )
        }
        // This band keeps the theme's fixed height while the text area above takes the rest.
        Box(
            modifier = Modifier
                .height(MaterialTheme.dimensions.lorratixTileArrowBackgroundHeight)
                .fillMaxWidth()
                .background(MaterialTheme.themeColors.highlight),
            contentAlignment = Alignment.Center
        ) {
            // The arrow has a null contentDescription, so accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.ic_tile_lorratix_arrow),
                contentDescription = null
            )
        }
    }
}

/**
 * Lays out the top strip of a tile in a ConstraintLayout, with the icon at top-start and each
 * optional element anchored to the icon or the parent edges. Each optional element is drawn only
 * when its item field is set.
 */
@Composable
private fun TileCornerView(icon: Int, item: TileItem) {
    // fillMaxWidth lets the end-linked texts reach the tile's right edge, where TextAlign.Right
    // places them.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

        // The badge, the corner text and the countdown each constrain to their own reference,
        // each with its own top and end links.
        val (image, attentionMarker, cornerText, badgeText, countDownText) = createRefs()

        // The marker is a small highlight-coloured dot pinned to the top-end corner, drawn only
        // when attentionMarker is true.
        if (item.attentionMarker) {
            Box(
                modifier = Modifier
                    .padding(MaterialTheme.dimensions.xSmallPadding)
                    .size(MaterialTheme.dimensions.widgetTileUnreadRequestIndicatorSize)
                    .background(MaterialTheme.themeColors.highlight, CircleShape)
                    .constrainAs(attentionMarker) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
            )
        }

        // The icon is always present at a fixed 38 dp, and it is the anchor that the badge, corner
        // text and countdown link their start edges to.
        Image(
            painter = painterResource(icon),
            contentDescription = stringResource(R.string.gui_tile_unread_messages),
            modifier = Modifier
                .size(38.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        // A null badgeCount skips the badge entirely. Any number, zero included, is printed as-is
        // with toString, so 123456789 shows all nine digits.
        item.badgeCount?.let {
            Text(
                text = it.toString(),
                modifier = Modifier
                    .padding(top = 4.dp, end = 6.dp)
                    .fillMaxWidth()
                    .constrainAs(badgeText) {
                        // Linked from the icon's end to the parent's end and given fillMaxWidth,
                        // the text spans the space right of the icon and right-aligns within it.
                        top.linkTo(parent.top)
                        start.linkTo(image.end)
                        end.linkTo(parent.end)
                    },
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                textAlign = TextAlign.Right,
                color = MaterialTheme.themeColors.highlight,
            )
        }

        // A null corner text draws nothing. An empty string still enters this block and gets a
        // style, and for reminders it may be replaced or formatted.
        item.tileCornerText?.let {
            val isReminder = item.tileType == WidgetTileType.Reminder
            // textStyle is declared without a value, and Kotlin's definite-assignment check
            // requires every when branch below to set it before the Text reads it, so any new
            // branch must assign it too.
            val textStyle: TextStyle
            // Branches are tested top to bottom and the first match wins. So DriverStatus beats
            // the reminder checks, and an expired reminder shows the expired label even when
            // isReminderExpireSpecific is also set.
            val text: String = when {
                // DriverStatus uses the smallest style here, 9 sp bold, and shows its corner text
                // unchanged.
                item.tileType == WidgetTileType.DriverStatus -> {
                    textStyle = ts9sp700wSurface()
                    it
                }

                // The == true and == false comparisons make a null flag match neither. A reminder
                // whose isReminderExpired is not true and whose isReminderExpireSpecific is null
                // therefore reaches the else branch.
                isReminder && item.isReminderExpired == true -> {
                    textStyle = (showSmallerView(Locale.current)).condition(
                        ts10sp700wSurface(),
                        ts12sp700wSurface()
                    )!!
                    // The corner text itself is dropped here; a Reminder with isReminderExpired =
                    // true and corner text "21 00:00" shows only the expired label.
                    stringResource(R.string.memo_details_expired)
                }

                isReminder && item.isReminderExpireSpecific == true -> {
                    // A specific expiry shows the corner text raw in 12 sp bold green.
                    textStyle = ts12sp700wSuccessGreen()
                    it
                }

                isReminder && item.isReminderExpireSpecific == false -> {
                    // Multi-line durations use the smaller style
                    textStyle = it.contains("\n").condition(
                        ts12sp700wSuccessGreen(),
                        ts14sp700wSuccessGreen()
                    )!!
                    // The corner text is the format argument of reminder_duration rather than
                    // being shown raw. For example, "2h\n30m" contains a newline, so it is
                    // formatted into that string and takes the 12 sp style rather than 14 sp.
                    stringResource(R.string.reminder_duration, it)
                }

                item.tileType == WidgetTileType.ShareEta -> {
                    // ShareEta is the only type whose corner text is drawn in the blue text style.
                    textStyle = ts10sp700wTextBlue()
                    it
                }

                else -> {
                    // Every other case, including non-status general tiles with corner text, uses
                    // 10 sp regular and shows the text unchanged.
                    textStyle = ts10sp400wSurface()
                    it
                }
            }

            Text(
                text = text,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .fillMaxWidth()
                    .constrainAs(cornerText) {
                        // centerVerticallyTo(image) lines the text up with the icon's middle,
                        // whereas the badge and countdown link to the parent's top.
                        centerVerticallyTo(image)
                        start.linkTo(image.end)
                        end.linkTo(parent.end)
                    },
                style = textStyle,
                textAlign = TextAlign.Right,
            )
        }

        // A null tileCountDown skips this text. Otherwise it uses the same top, start and end
        // links as the badge, with a 6 dp top padding instead of 4 dp, and draws in the theme's
        // widgetTileBlue.
        item.tileCountDown?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 6.dp, end = 6.dp)
                    .fillMaxWidth()
                    .constrainAs(countDownText) {
                        top.linkTo(parent.top)
                        start.linkTo(image.end)
                        end.linkTo(parent.end)
                    },
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                textAlign = TextAlign.Right,
                color = MaterialTheme.themeColors.widgetTileBlue,
            )
        }
    }
}

/**
 * Builds the body of a status tile as a header row with the title, followed by a fixed-height row
 * of overlapping avatars for tileUsers.
 */
@Composable
fun StatusTileContent(
    text: String,
    cornerText: String?,
    isFromOwner: Boolean,
    tileUsers: List<TileUser>?
) {
    Column() {
        StatusTileHeaderView(isFromOwner, text)
        // The row takes the avatar height even when tileUsers is null or empty, in which case it
        // stays blank.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.dimensions.widgetTileAvatarSize)
                .padding(start = MaterialTheme.dimensions.xxSmallPadding, top = 2.dp),
        ) {
            // Each avatar is shifted right by the offset times the number of users after it, so
            // the first user sits furthest right and the last at the start. With three users and
            // offset o the start paddings are 2o, o and 0. Box draws later children on top, so
            // each avatar covers part of the one to its right.
            tileUsers?.forEachIndexed { index, user ->
                val avatarColor = getAvatarColors(user.name)
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = MaterialTheme.dimensions.widgetTileAvatarIconOffset * (tileUsers.size - 1 - index)
                        )
                ) {
                    // typeLabels is always an empty set here, and the avatar size matches the row
                    // height set above.
                    Avatar(
                        name = user.name,
                        initials = user.initials,
                        typeLabels = emptySet(),
                        photo = user.photo,
                        gradient = avatarColor.gradient,
                        textColor = avatarColor.text,
                        avatarSize = MaterialTheme.dimensions.widgetTileAvatarSize
                    )
                }
            }
        }
    }
}

/**
 * Builds the header row of a status tile. wasSent receives the caller's isFromOwner and, when
 * true, adds the sent arrow before the title.
 */
@Composable
fun StatusTileHeaderView(wasSent: Boolean, text: String) {
    Row(
        modifier = Modifier.padding(start = MaterialTheme.dimensions.xxSmallPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // arrow
        if (wasSent) {
            // Nothing reserves the arrow's space, so without it the title moves left to the row
            // start.
            Image(
                painter = painterResource(R.drawable.ic_tile_sent_arrow),
                contentDescription = null,
            )
        }

        // The title always uses the 9 sp regular style, whatever the tile type.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = MaterialTheme.dimensions.xxSmallPadding),
            style = ts9sp400wSurface(),
        )
    }
}

/**
 * Builds the body of a non-status tile, which is a single title text under the corner strip.
 */
@Composable
private fun GeneralTileContent(icon: Int, smallText: Boolean, text: String) {
    Column() {
        // smallText picks between the 12 sp and 14 sp regular styles through condition. With
        // maxLines = 3, a longer title is cut with an ellipsis at the end of the third line.
        Text(
            text = text,
            modifier = Modifier.padding(start = 6.dp, end = 3.dp),
            overflow = TextOverflow.Ellipsis,
            style = smallText.condition(ts12sp400wSurface(), ts14sp400wSurface())!!,
            maxLines = 3,
        )
    }
}


// region PREVIEWS
internal val widgetViewContent1: @Composable () -> Unit = { WidgetTileViewPreview() }

/**
 * Renders WidgetView in the IDE preview on the named device profile, inside the app theme and on a
 * light grey background.
 */
@Preview(device = "id:pixel_3a")
@Composable
fun WidgetTileViewPreview() {
    // The theme wrapper is needed because the tiles read MaterialTheme.dimensions and themeColors.
    LorratixAppTheme {
        Column(
            modifier = Modifier
                .background(color = Color(0xffEEEEEE))
        ) {
            // The sample list drives each layout path so every branch can be checked visually. It
            // includes general tiles, several status types, a long avatar row, an expired
            // reminder, very large badge counts and the registration tile.
            WidgetView(
                tileList = persistentListOf(
                    TileItem(
                        tileType = WidgetTileType.FavoriteDestination,
                        tileIcon = R.drawable.ic_tile_fav_active,
                        tileId = "1",
                        badgeCount = 12,
                        tileTitle = "Work"
                    ),
                    TileItem(
                        tileType = WidgetTileType.ShareLocation,
                        tileIcon = R.drawable.ic_tile_shared_location,
                        tileId = "2",
                        badgeCount = 123456789,
                        attentionMarker = true,
                        tileCornerText = "20 min\n21 Feb",
                        tileTitle = "Home, Work, Man and both of us",
                        tileUsers = persistentListOf(
                            TileUser(initials = "MM", photo = null, name = "Jordan")
                        ),
                        isFromOwner = true,
                    ),
                    TileItem(
                        tileType = WidgetTileType.ShareEta,
                        tileIcon = R.drawable.ic_tile_eta,
                        tileId = "3",
                        tileCornerText = "10:00",
                        tileTitle = "Home",
                        tileUsers = persistentListOf(
                            TileUser(initials = "MM", photo = null, name = "Jordan"),
                            TileUser(initials = "AD", photo = null, name = "Toni"),
                        ),
                        isFromOwner = false,
                        attentionMarker = true,
                    ),
                    TileItem(
                        tileType = WidgetTileType.RequestEta,
                        tileIcon = R.drawable.ic_tile_request_eta,
                        tileId = "4",
                        tileTitle = "Parents, Friends, Neighbour, Jordan Example",
                        tileCornerText = "Please add",
                        tileUsers = persistentListOf(
                            TileUser(initials = "MM", photo = null, name = "Jordan"),
                            TileUser(initials = "AD", photo = null, name = "Toni"),
                        ),
                        isFromOwner = true,
                        attentionMarker = true,
                        badgeCount = 345,
                        tileCountDown = "Online 1h"
                    ),
                    TileItem(
                        tileType = WidgetTileType.RequestLocation,
                        tileIcon = R.drawable.ic_tile_request_locat,
                        tileId = "5",
                        badgeCount = 12,
                        isReminderExpireSpecific = false,
                        tileTitle = "Mom and the entire neighbourhood",
                        tileCountDown = "+1:20m",
                        tileUsers = persistentListOf(
                            TileUser(initials = "MM", photo = null, name = "Jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                            TileUser(initials = "MM", photo = null, name = "jordan"),
                        ),
                        isFromOwner = true,
                        attentionMarker = true
                    ),
                    TileItem(
                        tileType = WidgetTileType.Reminder,
                        tileIcon = R.drawable.ic_tile_reminder,
                        tileId = "666",
                        tileTitle = "Work and such",
                        isReminderExpired = true,
                        tileCornerText = "21 00:00",
                    ),
                    TileItem(
                        tileType = WidgetTileType.Reminder,
                        tileIcon = R.drawable.ic_tile_reminder,
                        tileId = "7",
                        tileTitle = "School up to the sky!",
                        tileCornerText = "",
                        attentionMarker = true
                    ),
                    TileItem(
                        tileType = WidgetTileType.Message,
                        tileIcon = R.drawable.ic_tile_new_message,
                        tileId = "8",
                        tileTitle = "Tonya and Mike",
                        tileCornerText = "10 min",
                        badgeCount = 12345,
                        attentionMarker = true
                    ),
                    TileItem(
                        tileType = WidgetTileType.FavoriteDestination,
                        tileIcon = R.drawable.ic_tile_fav_inactive,
                        tileId = "9",
                        tileTitle = "Work"
                    ),
                    TileItem(
                        tileType = WidgetTileType.TelegramChannel,
                        tileIcon = R.drawable.ic_tile_telegram,
                        tileId = "10",
                        tileTitle = "Join us on Telegram for tips and tricks"
                    ),
                    TileItem(
                        tileType = WidgetTileType.ShareCODVD19,
                        tileIcon = R.drawable.ic_tile_share_covid_19,
                        tileId = "11",
                        tileTitle = "Share a Google token for Covid-19 tracking"
                    ),
                    TileItem(
                        tileType = WidgetTileType.LorratixFlagRegistration,
                        tileIcon = R.drawable.ic_toolbar_lorratix_white,
                        tileId = "10",
                        tileTitle = "О Господи, помилуй"
                    )
                ),
                onTileClicked = {

                }
            )
        }
    }

}
// endregion
