/*
 * A cold Flow that, on each collect, runs the upstream command flow through
 * ForgetSessionCommandCollector, so collectors receive only forget-session commands.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForgetSessionCommandFlow(private val upstream: Flow<Command>) : Flow<Command> {
    override suspend fun collect(collector: FlowCollector<Command>) =
        upstream.collect(ForgetSessionCommandCollector(collector))
}
