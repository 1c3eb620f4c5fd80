/*
 * Turns the repository's snapshot stream into monitor documents and, while launched, clears
 * pending peer requests whenever one arrives. The operator chain does nothing until launch
 * collects it in parentScope, replacing any earlier collection. destroy cancels that collection.
 */
package co.lorratix.app.features.synchronization.monitor.domain.manager

import android.util.Log

import co.lorratix.app.features.synchronization.monitor.domain.documents.MonitorDocument
import co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository

import com.google.firebase.firestore.DocumentSnapshot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class MonitorDocumentHandler(
    override val parentScope: CoroutineScope,
    private val monitorRepository: MonitorRepository,
) : IMonitorHandler {

    /**
     * Null snapshots and snapshots without data are dropped, so toObject below never sees an empty
     * document.
     */
    private val nonNullableDocumentSnapshotFlow: Flow<DocumentSnapshot> =
        monitorRepository.documentSnapshotFlow
            .filterNotNull()
            .filter { it.data != null }
            .onEach { Log.d(this::class.simpleName, "MonitorDocumentFlow received document: $it") }
            .onCompletion {
                Log.d(this::class.simpleName, "MonitorDocumentFlow completed")
                // The cause is null on normal completion, so only cancellation or failure prints a
                // trace.
                it?.printStackTrace()
            }

    /**
     * toObject returns a nullable result, so elements stay nullable despite the filtering above.
     */
    val documentsFlow: Flow<MonitorDocument?> =
        nonNullableDocumentSnapshotFlow.map { it.toObject(MonitorDocument::class.java) }

    // Every received monitor document clears the pending peer requests.
    val cleanup: Flow<MonitorDocument?> = documentsFlow.onEach {
        // This runs even when the mapped document is null.
        monitorRepository.clearPendingPeerRequests()
    }

    /**
     * Null before the first launch.
     */
    private var cleanupJob: Job? = null

    override fun launch() {
        Log.d("MonitorDocumentHandler", "Starting peer requests handler: $this")
        // Cancelling first keeps one collector, so launching twice does not clear requests twice
        // per document.
        cleanupJob?.cancel()
        cleanupJob = cleanup.launchIn(parentScope).apply {
            // Also fires when destroy or parentScope cancels the job.
            invokeOnCompletion {
                Log.d("MonitorDocumentHandler", "Pending cleanup completed with cause: $it")
            }
        }
    }

    override fun destroy() {
        Log.d("MonitorDocumentHandler", "Stopping peer requests handler: $this")
        // The job reference is kept, so a later launch restarts collection.
        cleanupJob?.cancel()
    }
}
