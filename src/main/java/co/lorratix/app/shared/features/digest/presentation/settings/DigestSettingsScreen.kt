/*
 * Shows the digest alert settings: whether pings come for every message, never, or as a digest
 * every chosen number of hours, plus a timeframe picked from a fixed list. DigestSettingsScreen
 * reads the current frequency, timeframe and custom interval from the view model's digestState and
 * wraps the view model in callbacks. It passes these to DigestSettingsScreenContent, which knows
 * nothing of the view model, so the preview can feed it constants and no-op lambdas. User choices
 * flow back only through those callbacks, and the content keeps only local state for open menus
 * and the shown timeframe label.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.RadioButtonListItem
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.features.digest.presentation.settings.DigestFrequency
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.rememberAppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.ui.theme.LorratixAppTheme
import java.util.concurrent.TimeUnit

@Composable
fun DigestSettingsScreen(
        appState: AppState,
        viewModel: DigestSettingsViewModel = hiltViewModel(),
) {
    // The view model's event flow goes to UIEventHandler ahead of the scaffold, so it is handled
    // whatever the content below shows.
    val eventFlow = viewModel.eventFlow
    UIEventHandler(eventFlow = eventFlow)

    // ScreenScaffold hands its content the padding to apply and an app bar, which the content
    // draws as its first child; the test tag lets UI tests find this screen.
    ScreenScaffold(
            modifier = Modifier.testTag("digest_settings_screen"),
            appState = appState,
            innerColumnModifier = Modifier,
    ) { paddingValues, appBar ->
        val onClickFrequencyCustom: (String?) -> Unit = OnClickFrequencyCustomLambda(viewModel)
        // Each callback wraps the view model, so the content never holds the view model itself;
        // they are rebuilt each time this lambda runs.
        val onClickFrequencyNever: (String?) -> Unit = OnClickFrequencyNeverLambda(viewModel)
        val onClickFrequencyEveryMessage: (String?) -> Unit = OnClickFrequencyEveryMessageLambda(viewModel)
        val emitChangeCustomInterval: (DigestSettingsEvent.ChangeDigestCustomInterval) -> Unit =
                EmitChangeCustomIntervalLambda(viewModel)
        val emitChangeDigestTimeframe: (DigestSettingsEvent.ChangeDigestTimeframe) -> Unit =
                EmitChangeDigestTimeframeLambda(viewModel)

        // Only plain values from digestState and the wrapped callbacks cross into the content,
        // which keeps it callable from the preview at 203.
        DigestSettingsScreenContent(
                paddingValues = paddingValues,
                appBar = appBar,
                frequency = viewModel.digestState.frequency,
                timeframe = viewModel.digestState.timeframe,
                onClickFrequencyEveryMessage = onClickFrequencyEveryMessage,
                onClickFrequencyNever = onClickFrequencyNever,
                onClickFrequencyCustom = onClickFrequencyCustom,
                customInterval = viewModel.digestState.customInterval,
                emitChangeCustomInterval = emitChangeCustomInterval,
                emitChangeDigestTimeframe = emitChangeDigestTimeframe
        )
    }
}

/**
 * Besides its parameters, the content holds only remembered UI state: two menu-open flags and the
 * label of the chosen timeframe.
 */
@Composable
internal fun DigestSettingsScreenContent(
        paddingValues: PaddingValues,
        appBar: (@Composable () -> Unit)?,
        frequency: DigestFrequency,
        timeframe: Long,
        onClickFrequencyEveryMessage: (String?) -> Unit,
        onClickFrequencyNever: (String?) -> Unit,
        onClickFrequencyCustom: (String?) -> Unit,
        customInterval: Long,
        emitChangeCustomInterval: (DigestSettingsEvent.ChangeDigestCustomInterval) -> Unit,
        emitChangeDigestTimeframe: (DigestSettingsEvent.ChangeDigestTimeframe) -> Unit
) {
    Column(
            modifier = Modifier.padding(paddingValues)
    ) {
        // The app bar is optional; the preview passes null, so the list then starts at the top of
        // the column.
        appBar?.invoke()

        // Each radio item tests a different DigestFrequency value, so at most one of the three
        // shows as selected.
        RadioButtonListItem(
                label = stringResource(R.string.gui_settings_alert_preferences_instant_ping),
                selected = (frequency == DigestFrequency.EVERY_MESSAGE),
                onClick = onClickFrequencyEveryMessage
        )

        RadioButtonListItem(
                label = stringResource(R.string.gui_settings_alert_preferences_no_pings),
                selected = (frequency == DigestFrequency.NEVER),
                onClick = onClickFrequencyNever
        )

        // The custom item also carries a row reading "every [interval] hours", whose menu-open
        // flag is remembered inside this content lambda and starts closed.
        RadioButtonListItem(
                label = stringResource(R.string.gui_settings_alert_preferences_digest),
                selected = (frequency == DigestFrequency.CUSTOM),
                onClick = onClickFrequencyCustom,
                content = {
                    val isDropdownMenuExpanded = remember { mutableStateOf(value = false) }

                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Text(text = stringResource(id = R.string.gui_settings_alert_preferences_label_every))

                        HorizontalSpacer()

                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The button and the DropdownMenu below share isDropdownMenuExpanded,
                            // so the button's lambda and the menu's dismiss lambda both act on one
                            // flag. CustomIntervalText returns a function that is applied to the
                            // button's RowScope receiver.
                            TextButton(onClick = ToggleExpandedLambda(isDropdownMenuExpanded)) {
                                CustomIntervalText(customInterval)(this)
                            }

                            // The offered intervals are whole hours, the unit the scheduler uses.
                            DropdownMenu(
                                    expanded = isDropdownMenuExpanded.value,
                                    onDismissRequest = CollapseMenuLambda(isDropdownMenuExpanded)
                            ) {
                                // The menu content gets both the interval callback and the shared
                                // flag, so it can emit a choice and act on the same menu state.
                                CustomIntervalMenuContent(emitChangeCustomInterval, isDropdownMenuExpanded)(this)
                            }
                        }

                        HorizontalSpacer()

                        Text(text = stringResource(id = R.string.gui_settings_alert_preferences_label_hours))
                    }
                }
        )

        // The timeframe section sits outside the radio items and is indented 16 dp on both sides.
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(text = stringResource(id = R.string.gui_settings_digest_timeframe_label),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h6)

            // Each entry pairs a shown label with a length in milliseconds; "2h" is 2 × 3,600,000
            // = 7,200,000 ms and "1d" is 86,400,000 ms. "All" maps to Long.MAX_VALUE. The list is
            // rebuilt on every composition of this column.
            val timeframes = listOf(
                    "All" to Long.MAX_VALUE,
                    "15m" to TimeUnit.MINUTES.toMillis(15),
                    "30m" to TimeUnit.MINUTES.toMillis(30),
                    "1h" to TimeUnit.HOURS.toMillis(1),
                    "2h" to TimeUnit.HOURS.toMillis(2),
                    "4h" to TimeUnit.HOURS.toMillis(4),
                    "8h" to TimeUnit.HOURS.toMillis(8),
                    "12h" to TimeUnit.HOURS.toMillis(12),
                    "1d" to TimeUnit.DAYS.toMillis(1),
                    "3d" to TimeUnit.DAYS.toMillis(3),
                    "5d" to TimeUnit.DAYS.toMillis(5),
                    "7d" to TimeUnit.DAYS.toMillis(7)
            )
            // Unlike the label below, this flag has no key, so a new timeframe from the caller
            // does not reopen or close the menu.
            val isExpanded = remember { mutableStateOf(value = false) }
            // Remembered with the timeframe as key, so a new timeframe value recomputes the label,
            // and a menu pick also changes it right away. The lookup needs
            // an exact millisecond match: 7,200,000 shows "2h", while a value not in the list
            // falls back to the first label, "All".
            val chosenTimeframe = remember(timeframe) { mutableStateOf(value = timeframes.find {it.second == timeframe }?.first ?: timeframes.first().first) }

            // The weights 1 and 0.25 split the row width about 80% to the explanation and 20% to
            // the picker button.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.weight(1F)) {
                    Text(text = stringResource(id = R.string.gui_settings_digest_timeframe_explanation),
                            color = MaterialTheme.colors.onBackground,
                            style = MaterialTheme.typography.body1)
                }

                Column(modifier = Modifier.weight(0.25F),
                        verticalArrangement = Arrangement.Center) {
                    // Tapping the button flips the flag, so a second tap closes a menu that is
                    // open.
                    TextButton(onClick = { isExpanded.value = !isExpanded.value }) {
                        Text(text = chosenTimeframe.value,
                                color = MaterialTheme.colors.onBackground,
                                style = MaterialTheme.typography.body1)
                    }

                    // Dismissing the menu only closes it; the label and the stored timeframe stay
                    // as they were.
                    DropdownMenu(expanded = isExpanded.value, onDismissRequest = { isExpanded.value = false }) {
                        timeframes.forEach {
                            // A pick closes the menu, sets the label at once, then emits the event
                            // with the entry's milliseconds; choosing "1d" sends 86,400,000. If
                            // the caller later passes a new timeframe, the keyed remember rebuilds
                            // the label from that value.
                            DropdownMenuItem(
                                    onClick = {
                                        isExpanded.value = false
                                        chosenTimeframe.value = it.first
                                        emitChangeDigestTimeframe(DigestSettingsEvent.ChangeDigestTimeframe(interval = it.second))
                                    }
                            ) {
                                Text(text = it.first)
                            }
                        }
                    }
                }
            }
        }

        // Adds space below the timeframe section at the end of the column.
        VerticalSpacer()
    }
}

/**
 * Shows the content with CUSTOM selected, a 2-hour timeframe so the button reads "2h", and a
 * custom interval of 1. The callbacks are no-ops, so taps only change the local remembered state.
 */
@CombinedPreviews
@Composable
fun DigestSettingsScreenPreview() {
    LorratixAppTheme(true) {
        DigestSettingsScreenContent(
                paddingValues = PaddingValues(),
                appBar = null,
                frequency = DigestFrequency.CUSTOM,
                timeframe = TimeUnit.HOURS.toMillis(2),
                onClickFrequencyEveryMessage = {},
                onClickFrequencyNever = {},
                onClickFrequencyCustom = {},
                customInterval = 1L,
                emitChangeCustomInterval = {},
                emitChangeDigestTimeframe = {}
        )
    }
}
