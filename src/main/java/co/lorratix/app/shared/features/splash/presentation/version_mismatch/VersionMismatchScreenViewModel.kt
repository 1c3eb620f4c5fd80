/*
 * Backs the version-mismatch screen. When the UI sends LaunchPlayStoreEvent, it opens the app's
 * store listing through a market URI. If no installed app can handle that link, it emits a
 * snackbar event instead.
 */
package co.lorratix.app.shared.features.splash.presentation.version_mismatch

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import javax.inject.Inject

class VersionMismatchScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    application: Application,
) : EventedViewModel<ViewModelEvent, UIEvent>(
    application,
    savedStateHandle
) {
    object LaunchPlayStoreEvent : ViewModelEvent()

    override fun <T : ViewModelEvent> onEvent(event: T) {
        /**
         * Any event other than LaunchPlayStoreEvent is passed on to the base class unchanged.
         */
        when (event) {
            is LaunchPlayStoreEvent -> onLaunchPlayStore()
            else -> super.onEvent(event)
        }
    }

    private fun onLaunchPlayStore() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=co.lorratix.app.digest")
            )
            // This flag is required because the activity is started from the Application context,
            // which has no task of its own.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            getApplication<Application>().startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            emit(UIEvent.ShowSnackbar("Unable to launch Play Store. Please open it manually"))
        }
    }
}
