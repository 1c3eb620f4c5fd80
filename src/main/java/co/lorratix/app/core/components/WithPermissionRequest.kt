package co.lorratix.app.core.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import co.lorratix.app.core.test.support.ext.isPermanentlyDenied

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

/**
 * This composable is to request any permission.
 *
 * Always pass down the [hasRequestedPermission] which is persistent. It is to provide real-time
 * state of whether the permission has been requested or not.
 *
 * As a scaffold for any content, this composable handles 3 cases:
 * 1. Permission granted, forwards the [onGrantedContent]
 * 2. Permission is denied, it isn't forever denied, and the user should be shown the rationale composable shown in [PermissionRationaleDialog]
 * 3. Permission permanently denied, inform the user via the composable shown in [PermissionPermanentDenialDialog]
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WithPermissionRequest(
    permissionState: PermissionState,
    hasRequestedPermission: Boolean,
    title: String,
    rationaleMessage: String,
    requestOnCompose: Boolean = false,
    permanentlyDeniedMessage: String,
    onGrantedContent: @Composable () -> Unit,
    onDismiss: () -> Unit,
) {
    if (requestOnCompose) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // A way to request for permission once the composable is launched from any screen.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    // ON_START fires on every return to the foreground, and once right away if the
                    // owner is already started, so the request repeats while this stays composed.
                    permissionState.launchPermissionRequest()
                }
            }

            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
    with(permissionState.status) {
        when {
            isGranted -> onGrantedContent()
            shouldShowRationale -> PermissionRationaleDialog(permissionState, title, rationaleMessage, onDismiss)
            // The rationale branch must come first. hasRequestedPermission keeps a never-requested
            // permission, which is also not granted and shows no rationale, out of the
            // permanent-denial dialog.
            hasRequestedPermission && isPermanentlyDenied() -> PermissionPermanentDenialDialog(title, permanentlyDeniedMessage, onDismiss)
            else -> Unit
        }
    }
}
