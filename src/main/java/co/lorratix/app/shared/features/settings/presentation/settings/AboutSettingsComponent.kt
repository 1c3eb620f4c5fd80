/*
 * Builds the About row of the settings screen: the logo on the left and a column with the app name
 * above a caption that joins the version label and the installed version name, read once from
 * PackageManager.
 */
package co.lorratix.app.shared.features.settings.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import co.lorratix.app.core.R
import co.lorratix.app.core.components.LorratixLogo
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * The About section: the logo, the app name and the installed version.
 */
@Composable
fun AboutSettingsComponent() {
    val context = LocalContext.current
    // Keyed on context, so the package lookup runs once per context instead of on every
    // recomposition.
    val versionName = remember(context) {
        // Flags 0 asks for no extra package data; a null versionName becomes empty, leaving the
        // caption as the label alone.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.detailViewPadding, vertical = MaterialTheme.dimensions.smallPadding),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.mediumPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo uses the theme's large size; the Row's spacedBy gap separates it from the text
        // column.
        LorratixLogo(modifier = Modifier.size(MaterialTheme.dimensions.largeSize))
        Column {
            Text(
                text = stringResource(R.string.app_name),
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.themeColors.onBackground,
            )
            Text(
                text = "${stringResource(R.string.gui_settings_version)} $versionName",
                style = MaterialTheme.typography.caption,
                color = MaterialTheme.themeColors.textColorLightGrey,
            )
        }
    }
}
