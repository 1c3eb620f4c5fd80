/*
 * Captures the arguments of a session resume attempt so it can run later against an
 * EphemeralSessionManager. The outcome is written into a Ref.ObjectRef supplied by the caller.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManager
import co.lorratix.app.features.synchronization.session.operation.Operation
import kotlin.jvm.internal.Ref

class ResumeRequestAction(
    private val result: Ref.ObjectRef<Operation.Result?>,
    private val sessionId: String,
    private val operationId: String,
    private val isSuccess: Boolean
) {
    // Stores the outcome of the resume attempt in the shared result holder
    suspend operator fun invoke(manager: EphemeralSessionManager) {
        // Each call overwrites result.element. If attemptResumeSession throws, the holder keeps
        // its previous value.
        result.element =
            manager.attemptResumeSession(sessionId = sessionId, operationId = operationId, isSuccess = isSuccess)
    }
}
