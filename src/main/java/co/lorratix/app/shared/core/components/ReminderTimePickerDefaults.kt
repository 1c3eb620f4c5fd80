/*
 * Builds a Material 3 TimePickerColors set from the app's theme. The dial, selector, container and
 * selected chips take theme colors, and the unselected chips and period border stay transparent.
 */
package co.lorratix.app.shared.core.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import co.lorratix.app.ui.theme.themeColors

object ReminderTimePickerDefaults {

    /**
     * This must run inside composition because it reads MaterialTheme values. The opt-in is needed
     * because the Material 3 picker color API is experimental. All clock-dial and time-selector
     * text uses onBackground. Only the unselected AM/PM label takes a separate theme color.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun colors(): TimePickerColors = TimePickerDefaults.colors(
        clockDialColor = MaterialTheme.themeColors.background,
        clockDialSelectedContentColor = MaterialTheme.colors.onBackground,
        clockDialUnselectedContentColor = MaterialTheme.colors.onBackground,
        selectorColor = MaterialTheme.themeColors.highlight,
        containerColor = MaterialTheme.themeColors.headerNavigationBackgroundColor,
        periodSelectorBorderColor = Color.Transparent,
        periodSelectorSelectedContainerColor = MaterialTheme.themeColors.highlight,
        periodSelectorUnselectedContainerColor = Color.Transparent,
        periodSelectorSelectedContentColor = MaterialTheme.colors.onBackground,
        periodSelectorUnselectedContentColor = MaterialTheme.themeColors.sideMenuVersionColor,
        timeSelectorSelectedContainerColor = MaterialTheme.themeColors.highlight,
        timeSelectorUnselectedContainerColor = Color.Transparent,
        timeSelectorSelectedContentColor = MaterialTheme.colors.onBackground,
        timeSelectorUnselectedContentColor = MaterialTheme.colors.onBackground,
    )
}
