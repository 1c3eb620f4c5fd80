/*
 * Fires a notification's action on its behalf, optionally filling its reply fields with text. The
 * first four overloads only look up a WrappedStatusBarAction (by semantic type, by type with a
 * fallback regex, by regex or by name) and throw IllegalArgumentException via requireNotNull when
 * none matches. They then pass the action to the last overload. That overload builds a fill-in
 * intent holding the reply and sends the action's PendingIntent, returning true once sent and
 * false if sending throws.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.system_notifications

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.os.bundleOf
import co.lorratix.app.shared.features.messages.domain.model.WrappedStatusBarAction
import co.lorratix.app.shared.features.messages.domain.model.getAction
import kotlin.text.Regex

class RespondSystemToNotificationUseCase(private val context: Context) {
    operator fun invoke(
        notification: StatusBarNotification,
        semanticActionType: Int,
        response: String? = null,
    ): Boolean {
        val action = notification.getAction(semanticActionType)
        // The lookup failure is thrown outside the try block of the final overload, so callers get
        // an exception here rather than a false result.
        requireNotNull(action) { "Could not find action for supplied semanticAction '$semanticActionType'" }
        return this.invoke(action, response)
    }

    operator fun invoke(
        notification: StatusBarNotification,
        semanticActionType: Int,
        fallbackPattern: Regex,
        response: String? = null,
    ): Boolean {
        val action = notification.getAction(semanticActionType, fallbackPattern)
        requireNotNull(action) { "Could not find action for supplied semanticAction '$semanticActionType'" }
        return this.invoke(action, response)
    }

    operator fun invoke(
        notification: StatusBarNotification,
        actionName: Regex,
        response: String? = null,
    ): Boolean {
        val action = notification.getAction(actionName)
        requireNotNull(action) { "Could not find action for supplied pattern '$actionName'" }
        return this.invoke(action, response)
    }

    operator fun invoke(
        notification: StatusBarNotification,
        actionName: String,
        response: String? = null,
    ): Boolean {
        val action = notification.getAction(actionName)
        requireNotNull(action) { "Could not find action for supplied name '$actionName'" }
        return this.invoke(action, response)
    }

    operator fun invoke(
        action: WrappedStatusBarAction,
        response: String? = null,
    ): Boolean {
        val pendingIntent = action.actionIntent
        val responeIntent = Intent()
        val remoteInputs = bundleOf()
        val remoteInputArgs = mutableListOf<RemoteInput>()

        // Every remote input receives the same response under its own result key; with a null
        // response the key is still written and holds null.
        action.remoteInputs?.forEach {
            remoteInputs.putCharSequence(it.resultKey, response)

            // Each input is rebuilt as a platform RemoteInput from the wrapped fields, so that
            // addResultsToIntent can attach the results under matching keys.
            val builder = RemoteInput.Builder(it.resultKey)
                .setLabel(it.label)
                .setChoices(it.choices)
                .setAllowFreeFormInput(it.allowFreeFormInput)
                .addExtras(it.extras)
            remoteInputArgs.add(builder.build())
        }

        // An action with no remote inputs is sent with a plain, empty fill-in intent.
        if (remoteInputArgs.isNotEmpty()) {
            RemoteInput.addResultsToIntent(remoteInputArgs.toTypedArray(), responeIntent, remoteInputs)
        }

        // Send the intent and return true on success
        return try {
            val options = ActivityOptions.makeBasic()
            // On Android 14 and above, the sender must opt in to let the PendingIntent start an
            // activity from the background; older versions skip this option.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                options.pendingIntentBackgroundActivityStartMode =
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            }
            // Request code 0 with no callback, handler or permission; the fill-in intent is merged
            // into the PendingIntent's own intent when it is sent.
            pendingIntent.send(context, 0, responeIntent, null, null, null, options.toBundle())
            true
        } catch (e: PendingIntent.CanceledException) {
            Log.e("PendingIntentError", "PendingIntent was canceled: ${e.message}")
            false
        } catch (e: Exception) {
            Log.e("PendingIntentError", "Error sending PendingIntent: ${e.message}")
            false
        }
    }
}
