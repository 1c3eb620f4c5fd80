/*
 * Shows the settings screen: a scrolling list of the view model's settings items, then an About
 * header and section. View model events arrive through UIEventHandler. A shutdown event opens a
 * confirm dialog, two events open system settings through the permission manager, and the capture
 * toggle event goes to the hosting MainActivity. Row changes go back to the view model as
 * SettingChanged events. The message capture row is the exception: it keeps its own switch state
 * and reports each toggle to analytics.
 */
package co.lorratix.app.shared.features.settings.presentation.settings

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.R
import co.lorratix.app.core.findActivity
import co.lorratix.app.features.settings.domain.model.SettingsItem
import co.lorratix.app.features.settings.presentation.settings.components.SettingsItemComponent
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.ui.theme.getThemeColors

/**
 * Composable triggered for the settings Screen.
 *
 * The Settings Screen allows the user to configure how the application behaves.
 */
@Composable
fun SettingsScreen(appState: AppState, viewModel: SettingsViewModel = hiltViewModel()) {
    // Dialog visibility is remembered so it survives recomposition. Only the ShutdownApplication
    // event sets it to true; dismissing or confirming the dialog clears it.
    var shutdownDialogIsVisible by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Each event type maps to exactly one action here, so a new SettingsUIEvent subtype needs its
    // own branch.
    UIEventHandler(viewModel.eventFlow) { event ->
        when (event) {
            is SettingsViewModel.SettingsUIEvent.ShutdownApplication -> {
                shutdownDialogIsVisible = true
            }

            is SettingsViewModel.SettingsUIEvent.OpenNotificationPreferences -> {
                viewModel.handsetPermissionManager.openNotificationListenerSettings()
            }

            is SettingsViewModel.SettingsUIEvent.OpenApplicationPreferences -> {
                viewModel.handsetPermissionManager.openApplicationInfo()
            }
            is SettingsViewModel.SettingsUIEvent.ToggleNotificationCaptureState -> {
                (context.findActivity() as MainActivity).toggleNotificationListenerState(event.command)
            }
        }
    }
    val listItems = viewModel.listItems
    if (shutdownDialogIsVisible) {
        val currentContext = LocalContext.current
        // The remembered lambda keeps one instance across recompositions. The same instance serves
        // as the outside-tap dismiss, the cancel action and the cleanup after confirming.
        val onDismiss = remember { { shutdownDialogIsVisible = false } }
        // Confirming casts the current context to Activity and calls finishAndRemoveTask, which
        // closes the activity and removes its task from recents. It then hides the dialog.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    (currentContext as Activity).finishAndRemoveTask()
                    onDismiss()
                }) {
                    Text(stringResource(R.string.gui_settings_shutdown_confirm))
                }
            },
            modifier = Modifier.testTag("shutdown-dialog"),
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.gui_settings_shutdown_cancel))
                }
            },
            title = { Text(stringResource(R.string.gui_settings_shutdown_title)) },
            text = { Text(stringResource(R.string.gui_settings_shutdown_body)) },
        )
    }
    // This one callback is shared by every row, including the message capture row. Each (key,
    // state) pair is wrapped in a SettingChanged event.
    val onChange = { key: String, state: Any -> viewModel.onEvent(SettingsEvent.SettingChanged(key, state)) }

    // The scaffold supplies the outer padding and optional top content that the list uses.
    ScreenScaffold(
        appState = appState,
        modifier = Modifier.testTag("settings_screen"),
    ) { outerPadding, topContent ->
        LazyColumn(modifier = Modifier.padding(outerPadding)) {
            // The scaffold's top content becomes the first list item; when it is null, this item
            // renders nothing.
            item { topContent?.invoke() }
            // A row tagged "setting:MessageCapture" is not rendered from the view model's item. It
            // is rebuilt here with a localized title, an onClick and a trailing Switch.
            items(listItems) { item ->
                if (item.tag == "setting:MessageCapture") {
                    // The state is seeded once from isReceivingMessages. After that it only takes
                    // the value returned by toggleMessageCapture, so tapping the row or flipping
                    // the switch shows whatever the view model reports. For example, if capture is
                    // off, a tap stores the returned true and reports a capture start.
                    var checked by remember { mutableStateOf(viewModel.isReceivingMessages) }
                    SettingsItemComponent(
                        modifier = Modifier.testTag(item.tag),
                        item = SettingsItem(
                            title = context.getString(R.string.gui_settings_label_receiving_new_messages),
                            tag = "setting:MessageCapture",
                            onClick = {
                                checked = viewModel.toggleMessageCapture()
                                trackAnalyticsMessageCapture(checked, appState)
                            },
                            trailingContent = {
                                Switch(checked = checked, onCheckedChange = {
                                    checked = viewModel.toggleMessageCapture()
                                    trackAnalyticsMessageCapture(checked, appState)
                                }, colors = SwitchDefaults.colors(
                                    checkedThumbColor = MaterialTheme.getThemeColors().switchCheckedThumb,
                                    checkedTrackColor = MaterialTheme.getThemeColors().switchCheckedTrack,
                                    checkedTrackAlpha = 1f,
                                    uncheckedThumbColor = MaterialTheme.getThemeColors().switchUncheckedThumb,
                                    uncheckedTrackColor = MaterialTheme.getThemeColors().switchUncheckedTrack,
                                ))
                            },
                        ),
                        onChange,
                    )
                } else {
                    // Every other row is passed through unchanged, tagged with its own tag for
                    // tests.
                    SettingsItemComponent(
                        modifier = Modifier.testTag(item.tag),
                        item = item,
                        onChange,
                    )
                }
            }
            // After the settings rows comes a left-aligned About header with no column, followed
            // by the About section.
            item {
                HeaderComponent(
                    column = null,
                    title = stringResource(R.string.gui_settings_category_about),
                    titleCenter = false,
                )
            }
            item {
                AboutSettingsComponent()
            }
        }
    }
}

/**
 * Reports the start or stop of message capture to analytics.
 */
private fun trackAnalyticsMessageCapture(checked: Boolean, appState: AppState) {
    // Reports the state after the toggle: true records a capture start, false a capture stop.
    if (checked) {
        appState.analytics.trackCaptureStarted()
    } else {
        appState.analytics.trackCaptureStopped()
    }
}
