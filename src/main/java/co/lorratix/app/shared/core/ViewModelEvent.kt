/*
 * Models view-model events as subclasses of one base class. Events that carry no data are
 * singleton objects, and events with data are data classes, so two events with equal fields
 * compare equal.
 */
package co.lorratix.app.shared.core

import android.os.Bundle
import androidx.compose.material.SnackbarDuration
import androidx.navigation.NavOptions

/**
 * The class is open rather than sealed. Other code can add event subclasses, so a when over
 * ViewModelEvent needs an else branch.
 */
open class ViewModelEvent {
    data class RouteParamsChanged(val routeParams: Bundle?) : ViewModelEvent()
    object ReadOut : ViewModelEvent()
    object OnReady : ViewModelEvent()
    object RemoveSession : ViewModelEvent()
    object LifecycleResumed : ViewModelEvent()

    data class ShowSnackbar(
        val message: String,
        val duration: SnackbarDuration = SnackbarDuration.Short
    ) : ViewModelEvent()

    object NavigateBack : ViewModelEvent()
    data class NavigateAway(
        val route: String,
        val navOptions: NavOptions? = null,
        val shouldPopBackStack: Boolean = false
    ) : ViewModelEvent()

    data class TrackUserAction(
        val action: String,
        val params: Bundle? = null,
    ) : ViewModelEvent()
}
