/*
 * Resumes a stored session on a short-lived manager that refuses to establish new ones.
 * attemptResumeSession sets up the session by id and looks up its stored information. If none is
 * found, it deactivates and returns a result that is neither accepted nor complete. Otherwise it
 * runs a resume operation and deactivates when that operation is not accepted.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.session.operation.Operation
import co.lorratix.app.features.synchronization.session.operation.ResumeSessionOperation
import co.lorratix.app.features.synchronization.session.repository.SessionRepository

import java.util.UUID

@Suppress("unused", "DEPRECATION")
class EphemeralSessionManager(
    secureDevicePreferences: SecureDevicePreferences,
    sessionRepository: SessionRepository,
    authRepository: AuthRepository,
    isEphemeral: Boolean = true,
    val label: String = UUID.randomUUID().toString()
) : SessionManager(secureDevicePreferences, sessionRepository, authRepository, isEphemeral) {

    override suspend fun establishSession(sessionId: String?) {
        // Always throws, so attemptResumeSession is the only way to get a session.
        throw NotImplementedError("Ephemeral sessions cannot establish a session")
    }

    suspend fun attemptResumeSession(sessionId: String, code: String? = null, operationId: String? = null, isSuccess: Boolean? = null): Operation.Result {


        setupSession(sessionId)

        val sessionInfo = secureDevicePreferences.sessions[sessionId]

        if (sessionInfo == null) {

            Log.e(
                this::class.simpleName,
                "Could not resume session. Session information was null"
            )
            // A missing entry still deactivates, since setupSession already ran above.
            deactivateSession()
            return Operation.Result(accepted = false, complete = false)
        } else {

            val operation = ResumeSessionOperation(
                code = code,
                operationId = operationId,
                isSuccess = isSuccess
            )

            val result = performOperation(
                operation
            )

            // Accepted results are returned unchanged, whether or not they are complete.
            if (!result.accepted) {
                deactivateSession()
            }

            return result;

        }

    }

}
