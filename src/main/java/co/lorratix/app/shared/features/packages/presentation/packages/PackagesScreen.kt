/*
 * Shows a toggle per available package and turns each toggle into a PackagesEvent for
 * PackagesViewModel, which owns the package list and the UI state. Enabling a package that
 * declares required permissions goes through the view model, which may emit
 * TriggerPermissionRequest. The screen then remembers that item in pendingItem and launches the
 * system permission request. It enables the item only if every permission was granted. Generic
 * permission dialogs follow flags in PackagesUiState, and resumes are forwarded so the view model
 * can react after the user returns.
 */
package co.lorratix.app.shared.features.packages.presentation.packages

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.ToggleSwitchListItem
import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.LifecycleHandler
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold

/**
 * Lets the user choose the apps whose notifications are read. Switching an app on walks the
 * permission prompts of [PackagesViewModel] first; an app that names its own permissions asks
 * for them directly.
 */
@Composable
fun PackagesScreen(
    appState: AppState,
    viewModel: PackagesViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Holds the item whose runtime permissions are being requested, so the launcher callback knows
    // which package to enable; kept across recompositions only, not in saved state.
    val pendingItem = remember { mutableStateOf<PackageListItem?>(null) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        val item = pendingItem.value
        // Cleared before the check so a later result cannot enable the same item twice.
        pendingItem.value = null
        // Every grant must be true; a request with no permissions gives an empty map, and all over
        // it is true, so the item is then enabled.
        if (item != null && results.values.all { it }) {
            viewModel.onEvent(PackagesEvent.EnablePackage(item))
        }
        // Sent on grant and refusal alike, letting the view model continue its flow either way.
        viewModel.onEvent(PackagesEvent.PermissionsResultReceived)
    }

    // Replays the event that waited for a permission once the user returns from the settings.
    LifecycleHandler(
        onResume = { viewModel.onEvent(ViewModelEvent.LifecycleResumed) },
        onDestroy = {}
    )

    // Only TriggerPermissionRequest is handled here; other UI events from the flow are ignored by
    // this screen.
    UIEventHandler(eventFlow = viewModel.eventFlow) { event ->
        if (event is PackagesViewModel.PackageUIEvent.TriggerPermissionRequest) {
            pendingItem.value = event.packageListItem
            // A null permission list becomes an empty array; pendingItem must be set before launch
            // so the callback can read it.
            permissionLauncher.launch(event.packageListItem.requiredPermissions.orEmpty().toTypedArray())
        }
    }

    val uiState = viewModel.uiState
    ScreenScaffold(
        modifier = Modifier.testTag("packages_screen"),
        appState = appState,
        innerColumnModifier = Modifier,
    ) { paddingValues, appBar ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Back is shown only when the view model's showContinueButton is false, so back and
            // continue never appear together.
            if (!viewModel.showContinueButton) {
                TextButton(onClick = { appState.navController.popBackStack() }, content = ComposableSingletons.backButtonIcon)
            }
            appBar?.invoke()
            // weight(1f) lets the list take the space left in the Column, keeping the continue
            // button below it.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Package names are the item keys, so they must be unique in availablePackages or
                // LazyColumn throws.
                items(viewModel.availablePackages, key = { it.packageName }) { item ->
                    ToggleSwitchListItem(
                        label = PackageRegistry.SUPPORTED_APPS[item.packageName] ?: item.packageName,
                        key = item.packageName,
                        checked = item.enabled == true,
                        iconDrawable = item.loadIcon(context),
                        onCheckedChange = { _, checked ->
                            viewModel.onEvent(
                                when {
                                    // Unchecking is tested first, so turning off a package with
                                    // required permissions still sends a plain DisablePackage.
                                    !checked -> PackagesEvent.DisablePackage(item)
                                    item.requiredPermissions != null -> PackagesEvent.EnableRestrictedPackage(item)
                                    else -> PackagesEvent.EnablePackage(item)
                                }
                            )
                        }
                    )
                }
                item(content = ComposableSingletons.bottomBarSafeZoneSpacerItem)
            }
            if (viewModel.showContinueButton && uiState.showContinueButton) {
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.onEvent(PackagesEvent.ContinueButtonClicked) },
                    content = ComposableSingletons.continueButtonLabel
                )
            }
        }
    }

    // One prompt at a time, in the order the view model walks the permissions.
    when {
        // when takes the first true flag, so only one dialog shows: with both
        // showNotificationPostPromptPrompt and showBatteryManagementPermissionsPrompt set, only
        // the post-notification prompt appears until that flag clears.
        uiState.showNotificationPostPromptPrompt ->
            PermissionPrompt(viewModel, PackagesEvent.TriggerNotificationPostRequest, PackagesEvent.DismissNotificationAccessRequest)
        uiState.showNotificationPermissionsPrompt ->
            PermissionPrompt(viewModel, PackagesEvent.TriggerNotificationAccessRequest, PackagesEvent.DismissNotificationAccessRequest)
        uiState.showContactsAccessPermissionsPrompt ->
            PermissionPrompt(viewModel, PackagesEvent.RequestContactPermissions, PackagesEvent.DismissNotificationAccessRequest)
        uiState.showLocationPermissionsPrompt ->
            PermissionPrompt(viewModel, PackagesEvent.RequestLocationPermissions, PackagesEvent.DismissNotificationAccessRequest)
        uiState.showBatteryManagementPermissionsPrompt ->
            PermissionPrompt(viewModel, PackagesEvent.TriggerBatteryOptimisationRequest, PackagesEvent.DismissBatteryOptimisationRequest)
    }
}

/**
 * Every prompt uses the same generic title and text; only the confirm and dismiss events differ,
 * and an outside tap sends the same event as Cancel.
 */
@Composable
private fun PermissionPrompt(viewModel: PackagesViewModel, confirm: PackagesEvent, dismiss: PackagesEvent) {
    AlertDialog(
        onDismissRequest = { viewModel.onEvent(dismiss) },
        title = { Text(stringResource(R.string.dialog_generic_permission_request_title)) },
        text = { Text(stringResource(R.string.dialog_generic_permission_request_desc)) },
        confirmButton = {
            TextButton(onClick = { viewModel.onEvent(confirm) }) { Text(stringResource(R.string.gui_btn_ok)) }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.onEvent(dismiss) }) { Text(stringResource(R.string.gui_btn_cancel)) }
        },
    )
}
