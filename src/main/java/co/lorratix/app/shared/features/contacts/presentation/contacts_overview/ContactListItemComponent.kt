/*
 * Draws one row of a contacts list as a dark rounded card. The card holds an avatar, optional
 * small app icons with a "+ n" overflow badge, the contact name and a VIP marker. The row's end
 * padding, the opacity of a lighter highlight layer and its drawing order all come from how far
 * its index lies from a selected index. Rows near the selected entry therefore look lighter and
 * wider, and rows farther away look darker and narrower. When ignoreSelection is set, fixed
 * padding and no highlight replace these distance effects. A private builder and a preview render
 * sample contacts with the fourth row selected.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import co.lorratix.app.assets.R
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlin.math.abs

/**
 * index is a Float, so its distance to selectedIndex can be fractional, and padding and fade then
 * change smoothly between whole positions. onClick covers the whole card, and the caller's
 * modifier is chained after the card's own padding, background and click handling.
 */
@Composable
fun ContactListItemComponent(
    modifier: Modifier = Modifier,
    contactListItem: ContactDetailWrapper,
    selectedIndex: Int,
    ignoreSelection: Boolean,
    index: Float,
    onClick: () -> Unit,
) {
    // This literal feeds the avatar colors and the avatar name, while the visible label falls back
    // to a string resource, so every unnamed contact gets the same avatar colors.
    val displayName = contactListItem.name ?: "Unknown"
    val avatarColors = getAvatarColors(displayName)
    val selectedContactTextColor = avatarColors.text
    // The sign is negative for rows before the selected one and positive after it. Padding and
    // fade use only its absolute value, while the z-order below uses the sign.
    val distanceFromSelectedItem = index - selectedIndex
    // Worked values: distance 0 gives 16dp, 1 gives 24dp, 2.5 gives 36dp, and 3 or more is capped
    // at 40dp.
    val endPadding = minOf(16.dp + (8 * abs(distanceFromSelectedItem)).dp, 40.dp)
    // The fade falls linearly: distance 0 gives 1, 1 gives about 0.67 and 1.5 gives 0.5. Distance
    // 3 reaches 0, and this branch keeps larger distances at 0 instead of letting the alpha go
    // negative.
    val itemFade = if (abs(distanceFromSelectedItem) > 3f) {
        0f
    } else {
        1.0f - (abs(distanceFromSelectedItem) / 3)
    }
    // Rows up to and including the selected one keep their index as z, and rows after it take the
    // negated index. With selectedIndex 3, indices 0 to 3 get z 0 to 3, index 4 gets -4 and index
    // 5 gets -5. The selected row therefore draws above all others, and on each side nearer rows
    // draw above farther ones.
    val itemZindex = if (index <= selectedIndex) index else index * -1

    // This value is applied as the card's end padding below; in ignore mode every row gets the
    // same fixed inset.
    val startPadding = if (ignoreSelection) MaterialTheme.dimensions.mediumPadding else endPadding
    val fade = if (ignoreSelection) 0f else itemFade

    // Top spacing is added only in ignore mode, where no distance effects tell the rows apart.
    val topPadding = if (ignoreSelection) MaterialTheme.dimensions.xxSmallPadding else 0.dp

    // The padding comes before the background, so the dark fill and the clickable area cover only
    // the padded region. The test tag embeds the contact identifier so a test can locate a
    // specific row.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(itemZindex)
            .height(54.dp)
            .padding(end = startPadding)
            .padding(top = topPadding)
            .background(Color(0xFF2B2B2C), RoundedCornerShape(MaterialTheme.dimensions.xxSmallSize))
            .testTag("AndroidContactData:${contactListItem.identifier}")
            .clickable(onClick = onClick)
            .then(modifier),
        elevation = 5.dp
    ) {
        // Stacks the highlight layer beneath the content row so both fill the same card area.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // A lighter fill is drawn over the dark base at opacity fade. At fade 1 the card shows
            // the lighter color; at 0 only the base shows through. It uses the same corner shape
            // so the two layers line up.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(fade)
                    .background(
                        Color(0xFF414141), RoundedCornerShape(
                            MaterialTheme.dimensions.xxSmallSize
                        )
                    )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Bottom-end alignment draws the app icon row over the avatar's bottom-right
                // corner.
                Box(
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // The avatar gets the fallback display name and the gradient and text color
                    // derived from it. Only its top-start and bottom-end corners are rounded.
                    Avatar(
                        name = displayName,
                        initials = contactListItem.initials,
                        typeLabels = contactListItem.typeLabels,
                        photo = contactListItem.photo,
                        gradient = avatarColors.gradient,
                        textColor = selectedContactTextColor,
                        roundedCornerShape = RoundedCornerShape(
                            topStart = MaterialTheme.dimensions.xxSmallSize,
                            bottomEnd = MaterialTheme.dimensions.xxSmallSize,
                        ),
                        avatarSize = MaterialTheme.dimensions.contactAvatarSize
                    )
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        contactListItem.appIconsForAvatar.forEach {
                            // Keyed on the drawable, this converts each drawable to a bitmap once
                            // and reuses it across recompositions. The conversion runs again only
                            // when a different drawable appears at this position.
                            val icon = remember(it) { it.toBitmap().asImageBitmap() }
                            Image(
                                bitmap = icon, contentDescription = null,
                                modifier = Modifier
                                    .width(MaterialTheme.dimensions.avatarPackageIconSize)
                                    .height(MaterialTheme.dimensions.avatarPackageIconSize)
                            )
                        }
                        // The badge appears only for a positive surplus count; zero or a negative
                        // count shows nothing.
                        if (contactListItem.surplusIconCount > 0) {
                            // A corner radius equal to the box size gives a fully rounded clip.
                            // The box has no background, so the clip only bounds the text.
                            Box(
                                modifier = Modifier
                                    .width(MaterialTheme.dimensions.avatarPackageIconSize)
                                    .height(MaterialTheme.dimensions.avatarPackageIconSize)
                                    .clip(
                                        RoundedCornerShape(
                                            MaterialTheme.dimensions.avatarPackageIconSize
                                        )
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    text = "+ ${contactListItem.surplusIconCount}",
                                    color = MaterialTheme.themeColors.textOnBackground
                                )
                            }
                        }
                    }
                }
                // The nested row holds the name and the optional VIP marker beside the avatar.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the name take all width left after the avatar, which pushes
                    // the VIP icon to the end edge.
                    Text(
                        text = contactListItem.name ?: stringResource(R.string.gui_contact_name_unknown),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = MaterialTheme.dimensions.xSmallPadding),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // The preview builder marks a contact as VIP by adding
                    // SystemContact.TYPE_KEY_CONTACTS to its type labels.
                    if (contactListItem.isVip()) {
                        Image(
                            painter = painterResource(R.drawable.ic_contacts_item_vip),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 10.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * This preview-only builder shares the class name and differs only in its parameters. It maps
 * phone to identifier, so the phone ends up in the row's test tag. It always sets
 * hasMobilePhoneNumber to true, passes the icons as appIcons and adds the key-contacts label when
 * isVip is true.
 */
private fun ContactDetailWrapper(
    initials: String,
    name: String,
    phone: String,
    photo: Bitmap?,
    isVip: Boolean,
    appIconsForAvatar: List<Drawable> = emptyList(),
    typeLabels: Set<String> = emptySet()
) = ContactDetailWrapper(
    uri = "", name = name, identifier = phone, photo = photo, hasMobilePhoneNumber = true, appIcons = appIconsForAvatar,
    typeLabels = if (isVip) typeLabels + SystemContact.TYPE_KEY_CONTACTS else typeLabels
)

@Preview
@Composable
fun ContactListItemComponentPreview() {
    // The ten samples cover no icons, one icon, three icons, a profile photo, and a photo combined
    // with the flags label.
    val contacts = listOf(
        ContactDetailWrapper(initials = "", name = "Angel Olsen", phone = "+36 20 534 1234", photo = null, isVip = true),
        ContactDetailWrapper(
            initials = "",
            name = "Bill Callahan",
            phone = "+1 212 555 0505",
            photo = null,
            isVip = true,
            appIconsForAvatar = listOf(ContextCompat.getDrawable(LocalContext.current, R.drawable.ic_lorratix_logo_bright)!!)
        ),
        ContactDetailWrapper(
            initials = "",
            name = "Christa Päffgen",
            phone = "+49 898 3231 123",
            photo = null,
            isVip = true,
             appIconsForAvatar = listOf(ContextCompat.getDrawable(LocalContext.current, R.drawable.ic_lorratix_logo_bright)!!)
        ),
        ContactDetailWrapper(
            initials = "",
            name = "A lot of icons",
            phone = "00 12345 1337",
            photo = null,
            isVip = true,
            appIconsForAvatar = listOf(
                ContextCompat.getDrawable(LocalContext.current, R.drawable.ic_lorratix_logo_bright)!!,
                ContextCompat.getDrawable(LocalContext.current, R.drawable.ic_lorratix_logo_bright)!!,
                ContextCompat.getDrawable(LocalContext.current, R.drawable.ic_lorratix_logo_bright)!!,
            )
        ),
        ContactDetailWrapper(
            initials = "",
            name = "With profile image",
            phone = "00 424242 1337",
            photo = ImageBitmap.imageResource(R.drawable.artificial_profil_picture).asAndroidBitmap(),
            isVip = true,
        ),
        ContactDetailWrapper(
            initials = "",
            name = "With profile image",
            phone = "00 424242 1337",
            photo = ImageBitmap.imageResource(R.drawable.artificial_profil_picture).asAndroidBitmap(),
            isVip = true,
            typeLabels = mutableSetOf(SystemContact.TYPE_FLAGS)
        ),
        ContactDetailWrapper(
            initials = "",
            name = "With profile image",
            phone = "00 424242 1337",
            photo = ImageBitmap.imageResource(R.drawable.artificial_profil_picture).asAndroidBitmap(),
            isVip = true,
            typeLabels = mutableSetOf(SystemContact.TYPE_FLAGS)
        ),
        ContactDetailWrapper(
            initials = "",
            name = "With profile image",
            phone = "00 424242 1337",
            photo = ImageBitmap.imageResource(R.drawable.artificial_profil_picture).asAndroidBitmap(),
            isVip = true,
            typeLabels = mutableSetOf(SystemContact.TYPE_FLAGS)
        ),
        ContactDetailWrapper(
            initials = "",
            name = "With profile image",
            phone = "00 424242 1337",
            photo = ImageBitmap.imageResource(R.drawable.artificial_profil_picture).asAndroidBitmap(),
            isVip = true,
            typeLabels = mutableSetOf(SystemContact.TYPE_FLAGS)
        ),
        ContactDetailWrapper(
            initials = "",
            name = "With profile image",
            phone = "00 424242 1337",
            photo = ImageBitmap.imageResource(R.drawable.artificial_profil_picture).asAndroidBitmap(),
            isVip = true,
            typeLabels = mutableSetOf(SystemContact.TYPE_FLAGS)
        ),
    )

    LorratixAppTheme(true) {
        Box (
            modifier = Modifier.background(MaterialTheme.themeColors.background)
        ) {
            LazyColumn {
                // selectedIndex is fixed at 3. Row 3 gets 16dp padding and full highlight, rows 2
                // and 4 get 24dp and about 0.67 opacity, and rows 0 and 6 reach 40dp with no
                // highlight. Rows 7 to 9 stay at the 40dp cap.
                itemsIndexed(contacts) { index, contact ->
                    ContactListItemComponent(
                        contactListItem = contact,
                        selectedIndex = 3,
                        ignoreSelection = false,
                        index = index.toFloat()
                    ) {}
                }
            }
        }
    }
}
