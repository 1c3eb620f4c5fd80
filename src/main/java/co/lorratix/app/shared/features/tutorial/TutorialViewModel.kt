/*
 * Handles the tutorial screen's events. A tutorial-seen event sets a preferences flag. A close
 * event emits a tracking event and then a navigation to the timeline route. A support request
 * opens a mail app, but only if one exists. Any other event is passed to the base class.
 */
package co.lorratix.app.shared.features.tutorial

import android.app.Application
import android.content.Intent
import android.net.Uri

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent

import javax.inject.Inject

class TutorialViewModel @Inject constructor(
    application: Application,
    private val preferencesManager: PreferencesManager
) : EventedViewModel<TutorialEvent, UIEvent>(application) {
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is TutorialEvent.TutorialSeen -> onTutorialSeen()
            is TutorialEvent.CloseTutorial -> onCloseTutorial()
            is TutorialEvent.ContactSupport -> onContactSupport()
            else -> super.onEvent(event)
        }
    }

    private fun onTutorialSeen() {
        preferencesManager.hasSeenTutorial = true
    }

    private fun onCloseTutorial() {
        // The tracking event is listed before the navigation event.
        emit(
            UIEvent.TrackUserAction("tutorial_screen_close"),
            UIEvent.NavigateAway(Screen.TimelineItemsScreen.route)
        )
    }

    private fun onContactSupport() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:support@company.example")
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity. The other flags keep the mail screen out of history and recents.
        intent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        // If no app can handle the intent, nothing happens.
        if (intent.resolveActivity(getApplication<Application>().packageManager) != null) {
            getApplication<Application>().startActivity(intent)
        }
    }
}
