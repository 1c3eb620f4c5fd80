/*
 * Events that the decline screen sends to its view model: ChangeMind carries no data, and CloseApp
 * carries the Activity it acts on.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

import android.app.Activity
import co.lorratix.app.shared.core.ViewModelEvent

sealed class DeclineEvent : ViewModelEvent() {
    object ChangeMind : DeclineEvent()
    data class CloseApp(val activity: Activity) : DeclineEvent()
}
