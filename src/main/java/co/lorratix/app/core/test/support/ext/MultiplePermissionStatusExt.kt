/*
 * Reports true when at least one permission in the group is permanently denied.
 */
package co.lorratix.app.core.test.support.ext

import com.google.accompanist.permissions.MultiplePermissionsState

fun MultiplePermissionsState.isPermanentlyDenied() =
    permissions.any { it.status.isPermanentlyDenied() }
