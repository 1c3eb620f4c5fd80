/*
 * Defines two reusable composable lambdas for the invite message form: a small check icon tinted
 * with the theme's onBackground color, and the text label for the send-invite button.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.getThemeColors

/**
 * The fixed "Selected" description is what screen readers announce, and 16 dp sets the icon size
 * wherever the lambda is placed.
 */
internal val selectedIcon: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_check),
        contentDescription = "Selected",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.getThemeColors().onBackground
    )
}

/**
 * The RowScope receiver lets this lambda fill a content slot that runs inside a Row, such as a
 * Material button's content.
 */
internal val sendInviteButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.gui_btn_send_invite))
}
