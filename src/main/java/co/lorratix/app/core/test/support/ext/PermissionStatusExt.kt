/*
 * A permission counts as permanently denied when it is not granted and no rationale should be
 * shown.
 */
package co.lorratix.app.core.test.support.ext

import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

fun PermissionStatus.isPermanentlyDenied() = !isGranted && !shouldShowRationale
