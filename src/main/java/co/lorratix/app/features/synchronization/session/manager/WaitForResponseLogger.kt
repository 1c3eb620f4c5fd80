/*
 * Logs each received command response at debug level.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command

class WaitForResponseLogger(private val handler: SessionCommandHandler) {

    suspend operator fun invoke(command: Command) {
        // The tag is the runtime class name of the wrapped handler, not of this logger.
        Log.d(handler::class.simpleName, "Response received: $command")
    }

}
