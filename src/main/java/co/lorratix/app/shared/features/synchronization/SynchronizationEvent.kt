/*
 * View-model events for synchronization; ForgetSession carries the identifier of the session to
 * forget.
 */
package co.lorratix.app.shared.features.synchronization

import co.lorratix.app.shared.core.ViewModelEvent

open class SynchronizationEvent: ViewModelEvent() {
  class ForgetSession(val sessionId: String): SynchronizationEvent()
}
