/*
 * Holds a fixed composable lambda that draws the invite-contact illustration at 200 dp.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R

/**
 * A null content description marks the image as decorative, so screen readers skip it.
 */
internal val inviteContactImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_invite_contact),
        contentDescription = null,
        modifier = Modifier.size(200.dp)
    )
}
