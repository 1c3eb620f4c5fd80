/*
 * Records each operation, starts it with one shared IO scope and the session manager, and returns
 * its state flow; commands go straight to the manager's command channel untracked. cancel stops
 * and drops tracked operations of one exact class.
 */
package co.lorratix.app.features.synchronization.session.operation

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Singleton

@Singleton
class Coordinator(
    private val sessionManager: SessionManager
) {
    private val activeOperations = mutableListOf<Operation>()
    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun perform(operation: Operation): StateFlow<Operation.State> {
        activeOperations.add(operation)
        operation.run(scope, sessionManager)

        return operation.state
    }

    fun perform(command: Command) {
        sessionManager.commands.send(command)
    }

    fun cancel(operationClass: Class<out Operation>) {
        activeOperations.filter {
            // Exact class match, so subclasses of operationClass are skipped.
            it.javaClass == operationClass
        }.onEach {
            it.cancel()
        }.also {
            activeOperations.removeAll(it)
        }
    }
}
