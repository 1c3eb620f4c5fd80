package co.lorratix.app.shared.core

import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.compose.material.SnackbarDuration
import androidx.navigation.NavOptions
import co.lorratix.app.shared.core.voice.script.Script

/**
 * This class is designed to be a generic and global container for UIEvents that occur in the
 * context of the whole application.
 * It should not be a part of the presentation logic and kept clean of domain models and the like.
 */
open class UIEvent {
    class ShowSnackbar(
        val message: String,
        val duration: SnackbarDuration = SnackbarDuration.Short
    ) : UIEvent()

    class NavigateAway(
        val route: String?,
        val navOptions: NavOptions? = null,
        val shouldPopBackStack: Boolean = false
    ) : UIEvent()

    object NavigateBack : UIEvent()

    object TriggerPermissionRequest : UIEvent()

    object TriggerLocationPermissionRequest : UIEvent()

    object PermissionWasRequested : UIEvent()

    object CloseApplication : UIEvent()

    object ClearRouteParams : UIEvent()

    class UpdateRouteParams(val params: Bundle) : UIEvent()

    class TrackUserAction(val name: String, val params: Bundle? = null) : UIEvent()

    /**
     * QUEUE_FLUSH by default, so this output drops any speech still pending or playing; pass
     * QUEUE_ADD to append it instead.
     */
    class ReadSpeechOutput(
        val output: String,
        val queueMode: Int = TextToSpeech.QUEUE_FLUSH
    ) : UIEvent()

    class StartDialog(val script: Script) : UIEvent()

    object ReadScreenContent : UIEvent()

    object ReloadContacts : UIEvent()

    /**
     * Unlike its siblings this is a data class, so two overlay events with the same flags compare
     * equal.
     */
    data class ToggleOverlay(val visible: Boolean, val showProgress: Boolean = true) : UIEvent()
}
