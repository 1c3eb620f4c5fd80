package co.lorratix.app.shared.core.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

import co.lorratix.app.ui.theme.themeColors

/**
 * Date picker colours built from the Material 2 MaterialTheme and themeColors, in the same way as
 * ReminderTimePickerDefaults.
 */
object ReminderDataPickerDefaults {

    /**
     * Must run in composition to read the theme. Only the selected day and year get a fill.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun colors(): DatePickerColors = DatePickerDefaults.colors(
        containerColor = MaterialTheme.themeColors.headerNavigationBackgroundColor,
        titleContentColor = MaterialTheme.colors.onBackground,
        headlineContentColor = MaterialTheme.colors.onBackground,
        weekdayContentColor = MaterialTheme.colors.onBackground,
        subheadContentColor = MaterialTheme.colors.onBackground,
        navigationContentColor = MaterialTheme.colors.onBackground,
        yearContentColor = MaterialTheme.colors.onBackground,
        currentYearContentColor = MaterialTheme.themeColors.highlight,
        selectedYearContentColor = MaterialTheme.colors.onBackground,
        selectedYearContainerColor = MaterialTheme.themeColors.highlight,
        dayContentColor = MaterialTheme.colors.onBackground,
        disabledDayContentColor = MaterialTheme.themeColors.sideMenuVersionColor,
        selectedDayContentColor = MaterialTheme.colors.onBackground,
        selectedDayContainerColor = MaterialTheme.themeColors.highlight,
        todayContentColor = MaterialTheme.themeColors.highlight,
        todayDateBorderColor = MaterialTheme.themeColors.highlight,
    )
}
