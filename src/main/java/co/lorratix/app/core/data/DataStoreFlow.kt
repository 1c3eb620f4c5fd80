package co.lorratix.app.core.data

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class DataStoreFlow<K, T> {
    /**
     * With replay = 1, a collector that starts late still gets the latest set straight away.
     */
    private val _dataFlow: MutableSharedFlow<Set<T>> = MutableSharedFlow(replay = 1)
    protected val list: MutableLiveData<ConcurrentHashMap<K, T>> =
        MutableLiveData(ConcurrentHashMap())
    protected val mutex = Mutex()
    protected open suspend fun beforeFlowStart() {

    }

    open val TAG: String = "DataStoreFlow"

    private val listObserver = Observer<ConcurrentHashMap<K, T>> { emitAll(it) }

    // The flow is fed by observing the list LiveData object
    private val dataFlow: Flow<Set<T>> by lazy {
        Log.d("DataStoreFlow", "Creating data flow")
        _dataFlow
            .onStart {
                // Runs on every collection start, before the list is observed.
                beforeFlowStart()
                // By the time the data flow has started, we start observing the list LiveData object. then emit the data
                list.observeForever(listObserver)
            }
            .onCompletion {
                // When we are done with the data flow, we should try to remove the observer from the list.
                // The observer is shared, so it stays while other collectors are still subscribed.
                if (_dataFlow.subscriptionCount.value == 0) list.removeObserver(listObserver)
            }
            .catch { e ->
                // Observers must be removed on the main thread
                Handler(Looper.getMainLooper()).post {
                    if (_dataFlow.subscriptionCount.value == 0) list.removeObserver(listObserver)
                }
                Log.e("DataStoreFlow", "Error occurred: ${e.localizedMessage}")
            }

    }

    fun getAll(): Flow<Set<T>> = dataFlow

    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var emissionJob: Job? = null

    // If several concurrent insert invocations are called, it is possible that several emissions will be made to the list at almost the same time
    fun emitAll(items: ConcurrentHashMap<K, T>) {
        Log.d(TAG, "Emitting ${items.size} items")

        // If by any means there is an active coroutine emission, then try to get it cancelled.
        while (emissionJob != null && emissionJob?.isActive == true) {
            emissionJob?.cancel()
        }

        // Cancelling the earlier job before launching means only the newest snapshot is sure to
        // reach the flow when inserts arrive in bursts.
        emissionJob = scope.launch(Dispatchers.Main) {
            _dataFlow.emit(processDataForEmit(items))
            Log.d(TAG, "Emitted ${items.size} items")
        }
    }

    protected open suspend fun processDataForEmit(items: ConcurrentHashMap<K, T>): Set<T> {
        // toSet also merges values that are equal to each other.
        return items.values.toSet()
    }

    open suspend fun insert(item: T) {
        val ref = getReference(item)
        mutex.withLock {
            // The stored map is changed in place and posted again; postValue lets this run off the
            // main thread, and the mutex keeps concurrent inserts and deletes from interleaving.
            val value = list.value ?: ConcurrentHashMap()
            value[ref] = item
            list.postValue(value)
        }
    }

    suspend fun delete(item: T) {
        val ref = getReference(item)
        mutex.withLock {
            val value = list.value ?: ConcurrentHashMap()
            value.remove(ref)
            list.postValue(value)
        }
    }

    /**
     * Items with the same reference replace each other in the map.
     */
    abstract fun getReference(item: T): K
    abstract fun findAsFlow(reference: K): Flow<T?>

    abstract suspend fun find(reference: K): T?
}
