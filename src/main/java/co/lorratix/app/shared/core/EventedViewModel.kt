/*
 * Base view model that maps ViewModelEvent values to UIEvent values and publishes them on one
 * process-wide shared flow held by Singletons, so all instances emit to and read from the same
 * stream. Callers pass events to onEvent, which converts the four known kinds and calls emit. Each
 * emit is launched in viewModelScope, so emits that are still pending are cancelled when the view
 * model is cleared.
 */
package co.lorratix.app.shared.core

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

abstract class EventedViewModel<T: ViewModelEvent, in U: UIEvent>(
    application: Application,
    handle: SavedStateHandle? = null
): AndroidViewModel(application) {
    open val savedStateHandle: SavedStateHandle? = handle

    open fun emit(event: U){
        viewModelScope.launch {
            // The underlying flow has no replay buffer, so an event emitted while no collector is
            // subscribed is lost.
            _eventFlow.emit(event)
        }
    }

    protected fun emit(events: List<U>){
        events.forEach { emit(it) }
    }

    fun emit(vararg events: U){
        events.forEach { emit(it) }
    }

    private val _eventFlow: MutableSharedFlow<UIEvent> = Singletons.mutableEventFlow

    val eventFlow: SharedFlow<UIEvent> = Singletons.sharedFlow

    /**
     * This T shadows the class's T, so any ViewModelEvent is accepted. The casts to U are
     * unchecked at runtime because of erasure.
     */
    open fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ViewModelEvent.TrackUserAction -> {
                emit(
                    UIEvent.TrackUserAction(
                        name = event.action,
                        params = event.params,
                    ) as U
                )
            }
            is ViewModelEvent.NavigateAway -> {
                emit(UIEvent.NavigateAway(
                    event.route,
                    event.navOptions,
                    event.shouldPopBackStack
                ) as U)
            }
            is ViewModelEvent.NavigateBack -> {
                emit(UIEvent.NavigateBack as U)
            }
            is ViewModelEvent.ShowSnackbar -> {
                emit(
                    UIEvent.ShowSnackbar(
                        message = event.message,
                        duration = event.duration
                    ) as U
                )
            }
            else -> Log.w("EventedViewModel","Unhandled event ${event}")
        }
    }

    fun <T: ViewModelEvent> onEvent(vararg events: T){
        events.forEach { onEvent(it) }
    }

    fun <T: ViewModelEvent> onEvent(events: List<T>){
        events.forEach { onEvent(it) }
    }
    open fun cleanup() {

    }
}
