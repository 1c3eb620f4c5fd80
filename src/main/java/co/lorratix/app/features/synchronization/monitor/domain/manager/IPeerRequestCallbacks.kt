/*
 * Callback reporting whether a resume request for a session's operation succeeded.
 */
package co.lorratix.app.features.synchronization.monitor.domain.manager

interface IPeerRequestCallbacks {
    fun onResumeRequest(sessionId: String, operationId: String, isSuccess: Boolean)
}
