/*
 * Forgets a synchronization session and reports the outcome through one of three callbacks.
 * Connectivity is checked first, so no request is made while offline.
 */
package co.lorratix.app.shared.features.synchronization

import android.content.Context
import co.lorratix.app.features.connectivity.domain.isNetworkAvailable
import co.lorratix.app.features.synchronization.session.manager.SessionManager

suspend fun SessionManager.forgetSession(
  context: Context, sessionId: String,
  done: () -> Unit, canceled: () -> Unit, onNetworkError: () -> Unit
) {
  if (context.isNetworkAvailable().not()) {
    onNetworkError()
  } else {
    val result = forgetSession(sessionId)

    // Conditions are tried in order, so complete wins over cancelled. A result that is accepted
    // but neither complete nor cancelled triggers no callback.
    when {
      result.complete -> done()
      result.cancelled -> canceled()
      result.complete.not() &&
        result.accepted.not() &&
        result.cancelled.not() -> done()
    }
  }
}
