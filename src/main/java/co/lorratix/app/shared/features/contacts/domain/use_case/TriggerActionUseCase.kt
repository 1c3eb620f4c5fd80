/*
 * Builds an intent from a uri string, an optional target package and an action that defaults to
 * VIEW. It launches the intent only if some activity can handle it.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import android.content.Context
import android.content.Intent
import android.net.Uri

class TriggerActionUseCase(
    private val context: Context
) {
    operator fun invoke(
        uri: String,
        packageName: String? = null,
        action: String = Intent.ACTION_VIEW
    ) {
        val packageManager = context.packageManager
        val intent = Intent(action).apply {
            // NEW_TASK is required because the activity is started from a Context that may not be
            // an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(uri)
            packageName?.let { setPackage(it) }
        }

        // If no handler resolves, nothing happens, which avoids an ActivityNotFoundException.
        val canTriggerAction = intent.resolveActivity(packageManager) != null

        if (canTriggerAction) {
            context.startActivity(intent)
        }
    }
}
