package co.lorratix.app.shared.features.personal_data.presentation

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.themeColors

/**
 * Each lambda is created once, when the object initialises, and every caller shares that instance;
 * lambda-2 passes three no-op callbacks, so its actions do nothing.
 */
internal object `ComposableSingletons$PersonalDataConnectedAppsScreenKt` {
    // Close icon
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close_24),
            contentDescription = null,
            tint = MaterialTheme.themeColors.onBackground,
        )
    }

    // Screen content with no-op callbacks
    val `lambda-2`: @Composable () -> Unit = {
        ScreenContent(
            {},
            {},
            {},
        )
    }
}
