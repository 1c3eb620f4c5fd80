/*
 * Callable that writes each received command to the debug log, tagged with the handler's runtime
 * class simple name.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command

class WaitForRequestLogger(private val handler: SessionCommandHandler) : suspend (Command) -> Unit {
        override suspend fun invoke(command: Command) {
            Log.d(handler::class.simpleName, "Request received: $command")
        }
    }
