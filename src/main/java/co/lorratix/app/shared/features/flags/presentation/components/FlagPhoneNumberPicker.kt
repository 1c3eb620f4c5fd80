/*
 * Shows a dialog that lists phone numbers, each as a row whose trailing icon depends on the
 * entry's type: invite, new message or location sharing. FlagsPhoneNumberPicker places the rows
 * inside ContactDialog and passes onClose through to it. It hands each entry to ContactPickerRow
 * only when the callback for that entry's type is supplied. ContactPickerRow shows the number next
 * to a button holding an icon, and tapping either the row or the button runs the same action built
 * from the number.
 */
package co.lorratix.app.shared.features.flags.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShareLocation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.TransparentButton
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ContactDialog
import co.lorratix.app.ui.theme.getThemeColors

/**
 * Each callback is curried: given a number it returns the click action. A null callback hides that
 * type's entries. For example, with onClickInvite null, an INVITE entry still emits its full-width
 * Row, but the Row stays empty.
 */
@Composable
fun FlagsPhoneNumberPicker(
    onClose: () -> Unit,
    phoneNumbers: List<FlagPhoneNumberPickerData>,
    onClickNewMessage: ((AndroidPhoneNumber) -> () -> Unit)? = null,
    onClickInvite: ((AndroidPhoneNumber) -> () -> Unit)? = null,
    onClickShareLocation: ((AndroidPhoneNumber) -> () -> Unit)? = null,
    ) {
    ContactDialog(
        onClose,
    ) {
        for (flagPhoneNumberPickerData in phoneNumbers) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                when (flagPhoneNumberPickerData.type) {
                    FlagPhoneNumberPickerType.INVITE  -> {
                        if (onClickInvite != null) {
                            ContactPickerRow(
                                number = flagPhoneNumberPickerData.androidPhoneNumber,
                                image = R.drawable.ic_invite_contact,
                                onClick = onClickInvite
                            )
                        }
                    }

                    FlagPhoneNumberPickerType.NEW_MESSAGE -> {
                        if (onClickNewMessage != null) {
                            ContactPickerRow(
                                number = flagPhoneNumberPickerData.androidPhoneNumber,
                                imageVector = ImageVector.vectorResource(R.drawable.ic_createflagmessage),
                                onClick = onClickNewMessage
                            )
                        }
                    }

                    FlagPhoneNumberPickerType.SHARING_LOCATION  -> {
                        if (onClickShareLocation != null) {
                            ContactPickerRow(
                                number = flagPhoneNumberPickerData.androidPhoneNumber,
                                imageVector = Icons.Filled.ShareLocation,
                                onClick = onClickShareLocation
                            )
                        }
                    }

                }

            }
        }
    }
}

/**
 * image and imageVector are independent and both optional. If both are given, both icons render in
 * the button. If neither is given, the button is empty. The callers in this file always pass
 * exactly one.
 */
@Composable
private fun ContactPickerRow(
    number: AndroidPhoneNumber,
    @DrawableRes image: Int? = null,
    imageVector: ImageVector? = null,
    onClick: (AndroidPhoneNumber) -> () -> Unit
) {
    // onClick(number) is called during composition, here and again for the button below. So the
    // outer function runs on every recomposition and should do no work beyond returning the tap
    // action.
    Row(
        modifier = Modifier.clickable(onClick = onClick(number)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the number take the space the button leaves over, which pushes the
        // button to the row's end.
        Text(number.number, modifier = Modifier.weight(1f))

        TransparentButton(
            onClick = onClick(number),
        ) {
            // Drawable images are drawn at a fixed 24dp and keep their own colors.
            if (image != null) {
                Image(
                    painter = painterResource(image),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            // Vector icons are tinted with the theme's primary color instead.
            if (imageVector != null) {
                Icon(
                    imageVector = imageVector,
                    contentDescription = null,
                    tint = MaterialTheme.getThemeColors().primary
                )
            }
        }
    }
}

/**
 * Renders one entry of each type with no-op actions. The second and third entries share a number,
 * so the same number can appear in several rows.
 */
@Preview
@Composable
fun FlagsPhoneNumberPickerPreview() {
    FlagsPhoneNumberPicker(
        onClose = {},
        phoneNumbers = listOf(
            FlagPhoneNumberPickerData(
                androidPhoneNumber = AndroidPhoneNumber("1234567890", 0),
                type = FlagPhoneNumberPickerType.INVITE
            ),
            FlagPhoneNumberPickerData(
                androidPhoneNumber = AndroidPhoneNumber("0987654321", 0),
                type = FlagPhoneNumberPickerType.NEW_MESSAGE
            ),
            FlagPhoneNumberPickerData(
                androidPhoneNumber = AndroidPhoneNumber("0987654321", 0),
                type = FlagPhoneNumberPickerType.SHARING_LOCATION
            )
        ),
        onClickNewMessage = { {} },
        onClickInvite = { {} },
        onClickShareLocation = { {} }
    )
}
