package co.lorratix.app.features.synchronization.session.manager

import android.util.Log
import co.lorratix.app.features.synchronization.session.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Represents a session error handler.
 *
 * @property parentScope The coroutine scope of the owner of this handler.
 * @property sessionRepository The session repository used for retrieving error flows.
 *
 * @see ISessionHandler
 */
class SessionErrorHandler(
    override val parentScope : CoroutineScope,
    private val sessionRepository: SessionRepository
): ISessionHandler {

    /**
     * Represents a document error flow that logs exceptions from the repository's document error flow.
     * If an emitted error is null, it is replaced by a new throwable describing that the error itself was null.
     * @property documentErrorFlow The flow of errors encountered while listening to document changes in the repository.
     * @see sessionRepository.documentErrorFlow
     */
    private val documentErrorFlow: Flow<Throwable> = sessionRepository.documentErrorFlow
        .map { exception ->
            exception?.also {
                // map runs once per collector, so each collector of this flow logs every error
                // again.
                Log.e(this::class.simpleName, "Error on listening to session changes: $it")
            } ?: kotlin.run {
                Log.e(this::class.simpleName, "Error on listening to session changes. Error itself was null")
                // A null error becomes a new Throwable, so every emission still reaches collectors
                // as non-null.
                Throwable("Error on listening to session changes. Error itself was null")
            }
        }

    /**
     * Logs that the session error handler is starting.
     */
    override fun launch() {
        Log.d(this::class.simpleName, "Starting session error handler: $this")
    }

    /**
     * Only logs; parentScope belongs to the owner and is not cancelled here.
     */
    override fun destroy() {
        Log.d(this::class.simpleName, "Stopping session error handler: $this")
    }

}
