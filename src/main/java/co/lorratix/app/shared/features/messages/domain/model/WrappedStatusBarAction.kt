/*
 * Wraps a posted notification's actions so callers can find one by exact title, by a regex on the
 * title, or by semantic action type with an optional regex fallback. Each lookup rebuilds the
 * wrapper list from notification.actions and returns the first match. It returns null when the
 * notification has no actions or nothing matches.
 */
package co.lorratix.app.shared.features.messages.domain.model

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.service.notification.StatusBarNotification

class WrappedStatusBarAction(val raw: Notification.Action) : MessageAction {
    override val title: CharSequence = raw.title

    val remoteInputs: Array<RemoteInput>? = raw.remoteInputs
    val actionIntent: PendingIntent = raw.actionIntent

    /**
     * True when at least one remote input accepts free-form text; false when none do or the array
     * is null.
     */
    override fun isFreeform() = remoteInputs?.any {
        it.allowFreeFormInput
    } ?: false
}

internal fun StatusBarNotification.getActions(): List<WrappedStatusBarAction>? {
    return notification.actions?.toList()?.map { action ->
        WrappedStatusBarAction(action)
    }
}

internal fun StatusBarNotification.getAction(
    label: String,
): WrappedStatusBarAction? {
    return getActions()?.firstOrNull { action ->
        action.title == label
    }
}

internal fun StatusBarNotification.getAction(
    pattern: Regex,
): WrappedStatusBarAction? {
    return getActions()?.firstOrNull { action ->
        pattern.containsMatchIn(action.title)
    }
}

internal fun StatusBarNotification.getAction(
    semanticActionType: Int,
    fallbackPattern: Regex? = null,
): WrappedStatusBarAction? {
    // A semantic type match wins; the title pattern is tried only when no action has that type.
    return getActions()?.firstOrNull { action ->
        action.raw.semanticAction == semanticActionType
    } ?: fallbackPattern?.let {
        getAction(it)
    }
}
