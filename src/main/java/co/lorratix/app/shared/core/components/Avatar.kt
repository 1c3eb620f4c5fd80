/*
 * Draws a contact avatar in Compose as a square that shows the photo bitmap when there is one, or
 * otherwise the initials centred on a gradient. Avatar picks its corner shape from an explicit
 * radius, then an explicit shape, then a default. It adds a small flags badge at the bottom-end
 * corner when the type labels contain SystemContact.TYPE_FLAGS. DetailsAvatar draws the same two
 * cases with only the top-start corner rounded and puts a primary-colour backing behind the photo.
 * AvatarPreview renders Avatar with preview data and its default size, text size and shape.
 */
package co.lorratix.app.shared.core.components

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import co.lorratix.app.assets.R
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.ui.theme.dimensions
import java.util.UUID

/**
 * Kotlin evaluates the default id on each call, so an omitted id gives a new random UUID on every
 * recomposition. The test tags stay stable only when the caller passes a fixed id.
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    name: String,
    initials: String,
    typeLabels: Set<String>,
    photo: Bitmap?,
    gradient: Brush,
    textColor: Color,
    textSize: TextUnit = 14.sp,
    id: String = UUID.randomUUID().toString(),
    roundedCornerRadius: Dp? = null,
    roundedCornerShape: RoundedCornerShape? = null,
    avatarSize: Dp = MaterialTheme.dimensions.avatarSize,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        // staticImage is only attached when the flags badge is drawn. Otherwise that reference
        // stays unused.
        val (anchorImage, staticImage) = createRefs()
        val cornerSize = MaterialTheme.dimensions.smallSize
        // Precedence is radius, then shape, then default. If both 8.dp and a shape are passed, all
        // four corners become 8.dp and the shape is ignored. With neither, three corners use
        // smallSize and the bottom-end corner uses the smaller xSmallSize.
        val finalRoundedCornerShape = roundedCornerRadius?.let {
            RoundedCornerShape(it)
        } ?: roundedCornerShape ?: run {
            RoundedCornerShape(
                topStart = cornerSize,
                topEnd = cornerSize,
                bottomEnd = MaterialTheme.dimensions.xSmallSize,
                bottomStart = cornerSize,
            )
        }

        // The constrain block adds no links, so the avatar sets the size of the ConstraintLayout
        // that the badge is later pinned against.
        Box(
            modifier = Modifier.constrainAs(anchorImage) {
            },
            contentAlignment = Alignment.TopStart,
        ) {
            if (photo != null) {
                // The clip comes before the size modifiers and applies to the avatarSize square,
                // so the photo is cut to the chosen corner shape.
                Image(
                    modifier = Modifier
                        .testTag("contact_batch_avatar_image_$id")
                        .clip(finalRoundedCornerShape)
                        .width(avatarSize)
                        .height(avatarSize),
                    bitmap = photo.asImageBitmap(),
                    contentDescription = "Avatar image of $name",
                )

            } else {
                // background follows clip, so the gradient is painted only inside the rounded
                // shape. The Row and the full-size Column together centre the initials in both
                // directions.
                Row(
                    modifier = Modifier
                        .testTag("contact_batch_avatar_text_$id")
                        .clip(finalRoundedCornerShape)
                        .background(gradient)
                        .width(avatarSize)
                        .height(avatarSize),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = initials,
                            color = textColor,
                            fontSize = textSize,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
        // This is a plain set-membership test. Labels that only resemble the constant in text or
        // case do not show the badge.
        if (SystemContact.TYPE_FLAGS in typeLabels) {
            // padding is applied before size, so the badge takes 15.dp of layout (13.dp image plus
            // 1.dp each side). Linking end and bottom to the parent sets it over the avatar's
            // bottom-end corner.
            Image(
                modifier = Modifier
                    .testTag("contact_batch_lorratix_$id")
                    .padding(1.dp)
                    .constrainAs(staticImage) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .size(13.dp),
                painter = painterResource(R.drawable.ic_package_lorratix_flags),
                contentDescription = "Flags contact",
            )
        }
    }
}

/**
 * DetailsAvatar has no badge and no type labels, fixes the initials at 14.sp, and takes only a
 * radius rather than a shape.
 */
@Composable
fun DetailsAvatar(
    modifier: Modifier = Modifier,
    name: String,
    initials: String,
    photo: Bitmap?,
    gradient: Brush,
    textColor: Color,
    id: String = UUID.randomUUID().toString(),
    roundedCornerRadius: Dp = 12.dp,
    avatarSize: Dp = MaterialTheme.dimensions.notificationDetailImageSize,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (anchorImage) = createRefs()
        // Only top-start is rounded. The default 12.dp gives one curved corner and three square
        // ones, which apply to both the photo and the gradient.
        val finalRoundedCornerShape = RoundedCornerShape(
            topStart = roundedCornerRadius,
            topEnd = 0.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )

        Box(
            modifier = Modifier.constrainAs(anchorImage) {
            },
            contentAlignment = Alignment.TopStart,
        ) {
            if (photo != null) {
                // Drawing the primary colour in the same shape behind the clipped image means any
                // transparent pixels in the photo show that colour and not what lies beneath.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colors.primary, finalRoundedCornerShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Keyed on the Bitmap instance, the conversion runs again only when a
                    // different photo object is passed. Mutating the same Bitmap in place does not
                    // trigger a new conversion.
                    val imageBitmap = remember(photo) {
                        photo.asImageBitmap()
                    }
                    // Size and clip match the text branch, so switching between photo and initials
                    // does not change the avatar's footprint.
                    Image(
                        modifier = Modifier
                            .testTag("contact_batch_avatar_image_$id")
                            .clip(finalRoundedCornerShape)
                            .width(avatarSize)
                            .height(avatarSize),
                        bitmap = imageBitmap,
                        contentDescription = "Details Avatar image of $name",
                    )
                }
            } else {
                // Same layout as Avatar's initials branch, but using this function's one-corner
                // shape.
                Row(
                    modifier = Modifier
                        .testTag("contact_batch_avatar_text_$id")
                        .clip(finalRoundedCornerShape)
                        .background(gradient)
                        .width(avatarSize)
                        .height(avatarSize),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = initials,
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The tooling renders one preview for each AvatarData item supplied by
 * AvatarDataPreviewParameterProvider.
 */
@Preview(showBackground = true)
@Composable
fun AvatarPreview(
    @PreviewParameter(AvatarDataPreviewParameterProvider::class) data: AvatarData,
) {
    // The id is omitted, so the test tags use a random UUID here.
    Avatar(
        name = data.name,
        initials = data.initials,
        typeLabels = data.typeLabels,
        photo = data.photo,
        gradient = data.gradient,
        textColor = data.textColor,
    )
}
