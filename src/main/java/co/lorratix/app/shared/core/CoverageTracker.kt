/*
 * Records usage events by wrapping each event type in an AppEvent and handing it to the
 * create-event use case on a background IO coroutine, so track returns without waiting.
 */
package co.lorratix.app.shared.core

import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoverageTracker(
    private val appEventUseCases: AppEventUseCases
) {
    val scope = CoroutineScope(Dispatchers.IO)

    fun track(eventType: AppEvent.AppEventType){
        val event = AppEvent(
            type = eventType
        )
        scope.launch {
            appEventUseCases.createAppEvent.invoke(event)
        }
    }
}
