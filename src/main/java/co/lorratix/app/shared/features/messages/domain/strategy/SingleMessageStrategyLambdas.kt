package co.lorratix.app.shared.features.messages.domain.strategy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import co.lorratix.app.assets.R

/** Content of the contact actions button: the contact page icon. */
internal val contactActionsButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_contactpage),
        contentDescription = stringResource(R.string.gui_detail_view_contact_actions)
    )
}
