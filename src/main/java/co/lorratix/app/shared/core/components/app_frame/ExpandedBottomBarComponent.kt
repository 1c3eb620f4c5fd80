/*
 * Draws an expanded bottom bar as two rows of equally sized, black, rounded icon buttons, each of
 * which only forwards its tap to the matching callback passed in by the caller. The top row holds
 * notes, reminder and status; the bottom row holds location, ETA and flags. A FeatureFlags switch
 * gates every button except flags, so the set of visible buttons is decided each time the
 * composable runs. The function holds no state of its own, and what a tap does is left entirely to
 * the caller.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.HourglassBottom
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import co.lorratix.app.core.FeatureFlags
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.getDimensions
import co.lorratix.app.ui.theme.getThemeColors

/**
 * Every callback is required even when its feature flag hides the button; a hidden button's
 * callback is simply never invoked. The blank line between the parameters mirrors the split into a
 * top and a bottom row.
 */
@Composable
fun ExpandedBottomBar(
    onClickNotes: () -> Unit,
    onClickReminder: () -> Unit,
    onClickStatus: () -> Unit,

    onClickLocation: () -> Unit,
    onClickETA: () -> Unit,
    onClickFlags: () -> Unit,
) {
    // The modifier order matters: the theme background is painted before the vertical padding is
    // applied, so the 16dp above and below the rows is filled with the bar colour rather than left
    // transparent.
    Column (modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.getThemeColors().bottomBarBackground)
        .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start) {
        // SpaceEvenly divides the leftover width into equal gaps before, between and after the
        // buttons. For example, with a 360dp-wide row and three 48dp buttons, the leftover 216dp
        // becomes four gaps of 54dp each. When a flag hides a button, the remaining buttons spread
        // out to use the freed space.
        Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

            // When this flag is off, the button is left out of the composition entirely rather
            // than being shown disabled, so it takes up no slot in the row.
            if (FeatureFlags.NOTES_ENABLED) {
                // Width and height come from the shared theme dimensions, so every button in both
                // rows has the same footprint. The black rounded background is drawn inside that
                // fixed box.
                IconButton(
                    modifier = Modifier
                        .width(MaterialTheme.getDimensions().bottomBarItemWidth)
                        .height(MaterialTheme.getDimensions().bottomBarItemHeight)
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(MaterialTheme.getDimensions().roundedContentBoxCorner)
                        ),
                    onClick = onClickNotes,
                ) {
                    // The tint comes from the theme's active icon colour. The transparent
                    // background modifier paints nothing, so the button's black rounded box shows
                    // through behind the icon.
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Filled.NewReleases,
                        contentDescription = "Team",
                        tint = MaterialTheme.getThemeColors().iconActive,
                        modifier = Modifier.background(color = Color.Transparent)
                    )
                }
            }

            // Same gating and styling as the notes button; only the icon and the callback differ.
            if (FeatureFlags.REMINDER_ENABLED) {
                IconButton(
                    modifier = Modifier
                        .width(MaterialTheme.getDimensions().bottomBarItemWidth)
                        .height(MaterialTheme.getDimensions().bottomBarItemHeight)
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(MaterialTheme.getDimensions().roundedContentBoxCorner)
                        ),
                    onClick = onClickReminder
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Filled.Notifications,
                        contentDescription = "Team",
                        tint = MaterialTheme.getThemeColors().iconActive,
                        modifier = Modifier.background(color = Color.Transparent)
                    )
                }
            }

            // Same gating and styling as the notes button; only the icon and the callback differ.
            if (FeatureFlags.STATUS_ENABLED) {
                IconButton(
                    modifier = Modifier
                        .width(MaterialTheme.getDimensions().bottomBarItemWidth)
                        .height(MaterialTheme.getDimensions().bottomBarItemHeight)
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(MaterialTheme.getDimensions().roundedContentBoxCorner)
                        ),
                    onClick = onClickStatus
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Filled.Circle,
                        contentDescription = "Team",
                        tint = MaterialTheme.getThemeColors().iconActive,
                        modifier = Modifier.background(color = Color.Transparent)
                    )
                }
            }
        }

        // This spacer sets the gap between the two rows. If all three top flags are off, the top
        // row lays out no children and this gap sits directly under the top padding.
        VerticalSpacer(MaterialTheme.getDimensions().listItemPadding)

        // Same even spacing as the top row. Because the flags button is always present, this row
        // is never empty.
        Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

            if (FeatureFlags.LOCATION_ENABLED) {
                IconButton(
                    modifier = Modifier
                        .width(MaterialTheme.getDimensions().bottomBarItemWidth)
                        .height(MaterialTheme.getDimensions().bottomBarItemHeight)
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(MaterialTheme.getDimensions().roundedContentBoxCorner)
                        ),
                    onClick = onClickLocation
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Filled.LocationOn,
                        contentDescription = "Team",
                        tint = MaterialTheme.getThemeColors().iconActive,
                        modifier = Modifier.background(color = Color.Transparent)
                    )
                }
            }

            // Same gating and styling as the notes button; only the icon and the callback differ.
            if (FeatureFlags.ETA_ENABLED) {
                IconButton(
                    modifier = Modifier
                        .width(MaterialTheme.getDimensions().bottomBarItemWidth)
                        .height(MaterialTheme.getDimensions().bottomBarItemHeight)
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(MaterialTheme.getDimensions().roundedContentBoxCorner)
                        ),
                    onClick = onClickETA
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Filled.HourglassBottom,
                        contentDescription = "Team",
                        tint = MaterialTheme.getThemeColors().iconActive,
                        modifier = Modifier.background(color = Color.Transparent)
                    )
                }
            }

            // Unlike the other five buttons, this one has no FeatureFlags check, so it appears on
            // every composition.
            IconButton(
                modifier = Modifier
                    .width(MaterialTheme.getDimensions().bottomBarItemWidth)
                    .height(MaterialTheme.getDimensions().bottomBarItemHeight)
                    .background(
                        color = Color.Black,
                        shape = RoundedCornerShape(MaterialTheme.getDimensions().roundedContentBoxCorner)
                    ),
                onClick = onClickFlags
            ) {
                // Uses the same tint and transparent background as the other icons, keeping all
                // six buttons visually identical apart from the glyph.
                androidx.compose.material3.Icon(
                    imageVector = Icons.Filled.Flag,
                    contentDescription = "Team",
                    tint = MaterialTheme.getThemeColors().iconActive,
                    modifier = Modifier.background(color = Color.Transparent)
                )
            }
        }
    }
}
