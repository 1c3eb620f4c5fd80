/*
 * Turns the given list of commands into a cold flow that emits each one in list order.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

fun waitForResponseFlow(commands: List<Command>): Flow<Command> = commands.asFlow()
