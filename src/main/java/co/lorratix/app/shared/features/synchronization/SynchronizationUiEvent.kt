/*
 * UI events for forgetting a synchronization session: a request carrying its identifier, plus
 * success and failure outcomes.
 */
package co.lorratix.app.shared.features.synchronization

import co.lorratix.app.shared.core.UIEvent

open class SynchronizationUiEvent: UIEvent() {
  class ForgetSession(val sessionId: String): SynchronizationUiEvent()
  object ForgetSessionSuccess: SynchronizationUiEvent()
  object ForgetSessionFailed: SynchronizationUiEvent()
}
