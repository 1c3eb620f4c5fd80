package co.lorratix.app.shared.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class Singletons {
    // WARNING: SharedFlow is a HOT Observable!!!!
    // emit() will not cache an info if there is nobody subscribed
    private val _mutableEventFlow = MutableSharedFlow<UIEvent>()
    /**
     * No replay or buffer: with subscribers present, emit suspends until every one has taken the
     * event.
     */
    private val _eventFlow = _mutableEventFlow.asSharedFlow()

    /**
     * One instance per process; each EventedViewModel emits into and collects from these same
     * flows.
     */
    companion object {
        private val instance = Singletons()
        val mutableEventFlow: MutableSharedFlow<UIEvent> = instance._mutableEventFlow
        val sharedFlow: SharedFlow<UIEvent> = instance._eventFlow
    }
}
