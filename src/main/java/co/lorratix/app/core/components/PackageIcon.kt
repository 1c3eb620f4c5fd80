/*
 * Shows the drawable that PackageUtils loads for a package name as an image of the given size and
 * alignment. Nothing is drawn when no drawable comes back.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toBitmap
import co.lorratix.app.core.util.PackageUtils
import co.lorratix.app.ui.theme.dimensions

@Composable
fun PackageIcon(
    packageName: String,
    size: Dp = MaterialTheme.dimensions.avatarSize,
    alignment: Alignment = Alignment.BottomEnd
) {
    val context = LocalContext.current
    // Keyed on packageName, so the lookup reruns only when the name changes, not on every
    // recomposition.
    val drawable = remember(packageName) {
        PackageUtils.loadDrawableForPackageName(context, packageName)
    }
    if (drawable != null) {
        // Only the drawable is remembered, so this bitmap conversion runs again on each
        // recomposition.
        val bitmap = drawable.toBitmap().asImageBitmap()
        Image(
            bitmap = bitmap,
            contentDescription = packageName,
            modifier = Modifier.size(size),
            alignment = alignment
        )
    }
}
