/*
 * Shows a full-screen, centered permission prompt for either contacts or camera access. Each entry
 * point builds an accompanist PermissionState for one manifest permission, whose result callback
 * sets a remembered flag. It then hands that state, the flag and three localized strings to
 * RequestPermissionScreen. RequestPermissionScreen forwards everything to WithPermissionRequest.
 * Dismissing navigates up through the app's nav controller, and the caller's composable runs as
 * the granted content.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.WithPermissionRequest
import co.lorratix.app.shared.core.AppState

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestContactsPermissionScreen(
    appState: AppState,
    onGrantedConsent: @Composable () -> Unit
) {
    // Starts false and survives recomposition, so it resets only when this screen leaves
    // composition and is created again.
    val hasRequestedPermission = remember { mutableStateOf(false) }

    RequestPermissionScreen(
        appState = appState,
        permissionState =
            rememberPermissionState(Manifest.permission.READ_CONTACTS) {
                // Runs when the system permission dialog returns, whether access was granted or
                // denied, so the flag records that a request has completed at least once.
                hasRequestedPermission.value = true
            },
        title = stringResource(R.string.dialog_contacts_permission_title),
        rationaleMessage =
            stringResource(R.string.dialog_contacts_permission_required_desc),
        permanentlyDeniedMessage =
            stringResource(R.string.dialog_contacts_permission_denied_desc),
        hasRequestedPermission = hasRequestedPermission,
        onGrantedConsent = onGrantedConsent
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestCameraPermissionScreen(
    appState: AppState,
    onGrantedConsent: @Composable () -> Unit
) {
    // Same flow as the contacts screen; only the permission and the string resources differ.
    val hasRequestedPermission = remember { mutableStateOf(false) }

    RequestPermissionScreen(
        appState = appState,
        permissionState =
            rememberPermissionState(Manifest.permission.CAMERA) {
                hasRequestedPermission.value = true
            },
        title = stringResource(R.string.dialog_camera_permission_title),
        rationaleMessage =
            stringResource(R.string.dialog_camera_permission_required),
        permanentlyDeniedMessage =
            stringResource(R.string.dialog_camera_permission_permanently_denied),
        hasRequestedPermission = hasRequestedPermission,
        onGrantedConsent = onGrantedConsent
    )
}

/**
 * Takes the flag as State rather than Boolean so the callback's write reaches this composable
 * without the caller recomposing.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestPermissionScreen(
    appState: AppState,
    permissionState: PermissionState,
    title: String,
    rationaleMessage: String,
    permanentlyDeniedMessage: String,
    hasRequestedPermission: State<Boolean>,
    onGrantedConsent: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Reading hasRequestedPermission.value here ties recomposition of this column to the flag.
        WithPermissionRequest(
            permissionState = permissionState,
            hasRequestedPermission = hasRequestedPermission.value,
            title = title,
            rationaleMessage = rationaleMessage,
            true,
            permanentlyDeniedMessage = permanentlyDeniedMessage,
            onGrantedContent = onGrantedConsent,
            onDismiss = {
                appState.navController.navigateUp()
            }
        )
    }
}
