package co.lorratix.app.core.util

import co.lorratix.app.core.test.support.ext.isPermanentlyDenied
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Only constructor properties take part in equals and copy, so afterUpdate is never compared or
 * copied.
 */
data class PermissionRequestUiState(
    private val permissionState: MultiplePermissionsState,
    var showRationaleDialog: Boolean = false,
    var showPermanentDenialDialog: Boolean = false,
    var permissionWasRequested: Boolean = false
) {

    var afterUpdate: (() -> Unit)? = null

    val allPermissionsGranted get() = permissionState.allPermissionsGranted

    /**
     * afterUpdate is stored so requestCompleted can run it again once the permission result
     * arrives. When everything is granted, afterUpdate is skipped.
     */
    fun update(onGranted: () -> Unit, afterUpdate: () -> Unit) {
        this.afterUpdate = afterUpdate
        val allGranted = permissionState.allPermissionsGranted

        when {
            allGranted -> {
                onGranted() // next action!
                return
            }
            // Both dialog flags stay false until a request has been made, so the first update
            // shows no dialog.
            permissionWasRequested && permissionState.shouldShowRationale -> {
                // We previously asked for permission, which means that the dialog isn't shown
                // anymore and the user didn't give this permission.
                showRationaleDialog = true
            }
            permissionWasRequested && permissionState.isPermanentlyDenied() -> {
                // We previously asked for permission which means we are past the rationales and they
                // don't want this permission ever, so show a dialog explaining how to grant it in
                // settings instead.
                showPermanentDenialDialog = true
            }
        }
        afterUpdate()
    }

    /**
     * This does nothing until update has been called at least once.
     */
    fun requestCompleted() {
        afterUpdate?.invoke()
    }
}
