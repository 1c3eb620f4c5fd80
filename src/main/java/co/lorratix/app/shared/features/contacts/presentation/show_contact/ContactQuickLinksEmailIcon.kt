/*
 * Holds the content for an email quick-link control: a single 42dp vector icon tinted with the
 * theme's white colour.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.getThemeColors

/**
 * The vector is loaded from the ic_email drawable. The Email content description gives
 * accessibility services a name for this icon, which has no text.
 */
internal val contactQuickLinksEmailIcon: @Composable RowScope.() -> Unit = {
    Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_email),
            contentDescription = "Email",
            modifier = Modifier.size(42.dp),
            tint = MaterialTheme.getThemeColors().white
    )
}
