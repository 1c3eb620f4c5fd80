package co.lorratix.app.features.synchronization.session.manager

import android.app.Application

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.session.repository.SessionRepository

import com.google.firebase.firestore.FirebaseFirestore

/***
 * The [EphemeralSessionManagerFactory] is responsible for creating instances of [EphemeralSessionManager]
 *
 * @param application Used to create [SecureDevicePreferences] for the session
 * @param firebaseFirestore used to create a [SessionRepository] for the session
 * @param authRepository passed to each created [EphemeralSessionManager]
 */
@Suppress("unused")
class EphemeralSessionManagerFactory(
    private val application: Application,
    private val firebaseFirestore: FirebaseFirestore,
    private val authRepository: AuthRepository
) {

    /***
     * Creates an instance of [EphemeralSessionManager] and provides it to the callback before destroying the session manager
     * @param sessionId the session id to be used by the manager
     * @param callback a callback used to return the [EphemeralSessionManager]
     */
    suspend fun getInstance(
        sessionId: String,
        callback: suspend (EphemeralSessionManager) -> Unit
    ) {

        // The preferences are labelled with the session id, not with the manager's own label.
        val secureDevicePreferences = SecureDevicePreferences(
            application = application, label = sessionId
        )

        val sessionRepository = SessionRepository(
            firestore = firebaseFirestore
        )

        // isEphemeral keeps its default of true, and label is a fresh random UUID for every call.
        val ephemeralSessionManager = EphemeralSessionManager(
            secureDevicePreferences = secureDevicePreferences,
            sessionRepository = sessionRepository,
            authRepository = authRepository
        )

        // The manager is only valid inside the callback.
        try {
            callback(ephemeralSessionManager)
        } finally {
            // Runs after the callback finishes, whether it returns normally or throws.
            ephemeralSessionManager.destroy()
        }
    }
}
