/*
 * Runs a periodic heartbeat against a remote server and publishes its health as a state flow.
 * start() takes a partial wake lock and launches a coroutine that waits up to 15 seconds for a
 * token, then pings every interval. Failed pings and some responses count as missed beats, moving
 * the state to DYING at the warning threshold and to DEAD at the fatal one. reset() cancels the
 * job, zeroes the counter and releases the wake lock, while stop() also clears the token and sets
 * STOPPED. State reads and writes go through a mutex; missedBeats, token and pingJob are plain
 * fields.
 */
package co.lorratix.app.features.heartbeat.domain

import android.content.Context
import android.os.PowerManager
import android.util.Log

import co.lorratix.app.features.heartbeat.data.PingApi
import co.lorratix.app.features.heartbeat.data.PingResponseDto

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * interval is in milliseconds and is passed to delay between pings. Both thresholds are compared
 * with >=, so with the defaults the second missed beat gives DYING and the fourth gives death.
 */
class HeartbeatMonitor(
    private val context: Context,
    internal val interval: Long = DEFAULT_INTERVAL,
    private val warningThreshold: Int = DEFAULT_WARNING_THRESHOLD,
    private val fatalThreshold: Int = DEFAULT_FATAL_THRESHOLD,
) {
    /**
     * The ping loop starts only once this is non-null and stops if it becomes null again.
     */
    var token: String? = null

    // This token is used to identify this client to the heartbeat server
    val clientId: String = generateNewToken()

    private var pingJob: Job? = null
    /**
     * The SupervisorJob keeps a failed ping job from cancelling this scope, so a later start() can
     * still launch here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _state = MutableStateFlow(State.STOPPED)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Lazy, so the power service is first queried by start() or reset(), and stop() reaches it
     * through reset().
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "NotificationHandlerService::lock"
        )
    }

    /**
     * Guards only the state flow. withLock is not reentrant, so the helpers below must not be
     * called while the lock is held.
     */
    private val mutex = Mutex()

    /**
     * Zeroed only by reset() or by an UPDATED response naming a different client, so a NEW
     * response does not clear it.
     */
    private var missedBeats = 0

    private suspend fun updateState(newState: State) = mutex.withLock { _state.value = newState }
    private suspend fun getState() = mutex.withLock { state.value }
    private suspend fun isActive() =
        mutex.withLock { state.value == State.STARTING || state.value == State.ALIVE }

    /**
     * Called on every loop pass, so each ping builds a fresh client. The 5 second timeouts keep a
     * hung call shorter than the default interval, and a timeout surfaces as a skipped beat.
     */
    internal fun getPingApi(): PingApi {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        logging.redactHeader("Authorization")

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(5000L, TimeUnit.MILLISECONDS)
            .addInterceptor(logging)
            .build()

        val contentType = "application/json".toMediaTypeOrNull()!!
        val retrofit = Retrofit.Builder()
            .baseUrl(HEARTBEAT_SERVER_URL)
            .addConverterFactory(Json.asConverterFactory(contentType))
            .client(okHttpClient)
            .build()
        return retrofit.create(PingApi::class.java)
    }

    suspend fun start() {
        if (isActive()) return // This only aborts if you re-enter somehow
        // Cancels any job left from an earlier DYING or DEAD run and zeroes the counter before a
        // new run starts.
        reset()
        if (wakeLock.isHeld.not()) {
            Log.d(TAG, "Acquiring wake lock")
            wakeLock.acquire()
            Log.d(TAG, "Wake lock is held: ${wakeLock.isHeld}")
        }

        // Set before launching so that isActive() is true when the first NEW response arrives.
        updateState(State.STARTING)

        pingJob = scope.launch(SupervisorJob() + Dispatchers.IO) {
            // Make sure token exists before starting the heartbeat
            var remainingTokenWaitMillis = 15_000 // 15 second timeout
            while (token == null) {
                delay(1000)
                remainingTokenWaitMillis -= 1000
                Log.d(TAG, "Waiting for token...")
                if (remainingTokenWaitMillis <= 0) {
                    Log.e(TAG, "Timed out waiting for token. Aborting heartbeat...")
                    updateState(State.STOPPED)
                    return@launch
                }
            }
            Log.d(TAG, "HeartbeatMonitor started")
            while (true) {
                try {
                    if (token == null) break // just in case
                    Log.d(TAG, "Pinging heartbeat server")

                    val api = getPingApi()

                    val pingPayload = api.doPing(
                        token!!,
                        clientId,
                        CLIENT_VERSION,
                        persistentMapOf(
                            "expiry" to SERVER_SIDE_EXPIRY.toString(),
                            "client" to clientId.slice(0..5),
                            "pair" to token!!.slice(0..5),
                        )
                    )

                    // Any other message leaves the state and the counter unchanged.
                    when (pingPayload.message) {
                        NEW -> receivedNewResponse(pingPayload)
                        UPDATED -> receivedUpdatedResponse(pingPayload)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error: ${e.message}")
                    onSkippedBeat()
                }
                // After a death or reset cancels the job, this delay is where the loop ends.
                delay(interval)
            }
        }.apply {
            invokeOnCompletion {
                when (it) {
                    // this is actually an error state, not a cancellation
                    is HeartbeatDiedException -> {
                        Log.d(TAG, "HeartbeatMonitor died")
                        reset()
                    }
                    // this is the actual cancellation
                    is CancellationException -> {
                        Log.e(TAG, "HeartbeatMonitor cancelled: ${it.message}")
                    }
                    // Job completed without exception
                    null -> {
                        reset()
                    }
                    // This should never be hit, but if it is, it's an error
                    else -> {
                        // Not in main scope so must be run from new one
                        CoroutineScope(Dispatchers.Main)
                            .launch { updateState(State.DEAD) }
                    }
                }
            }
        }
    }

    internal suspend fun receivedNewResponse(response: PingResponseDto) {
        // While DYING, even a NEW response counts as a miss. For example, with 2 misses it becomes
        // 3.
        if (isActive()) updateState(State.ALIVE)
        else onSkippedBeat()
    }

    internal suspend fun receivedUpdatedResponse(response: PingResponseDto) {
        val missedClientId = response.previousState?.clientId
        // A missing previous client id, or one equal to ours, counts as a miss. Any other id
        // restores ALIVE with a zero count.
        if (missedClientId == null || missedClientId == clientId) onSkippedBeat()
        else {
            missedBeats = 0
            updateState(State.ALIVE)
        }
    }

    // This score is used to determine how many beats have been missed
    private suspend fun onSkippedBeat(fatal: Boolean = false) {
        missedBeats++

        if (missedBeats >= fatalThreshold || fatal) {
            try {
                // onDeath() has already reset and set DEAD. Catching here stops the exception from
                // reaching the ping loop, so the cancelled job ends at its next delay.
                onDeath()
            } catch (e: HeartbeatDiedException) {
                Log.d(TAG, "HeartbeatMonitor died exception: ${e.message}")
            }
            return
        }

        if (missedBeats >= warningThreshold) {
            updateState(State.DYING)
        }
    }

    /**
     * Leaves the state unchanged for callers to set. Not suspending, so the completion handler can
     * call it.
     */
    internal fun reset() {
        cancelJob()
        missedBeats = 0
        if (wakeLock.isHeld) {
            Log.d(TAG, "Releasing wake lock")
            wakeLock.release()
        }
    }

    private suspend fun onDeath() {
        reset()
        updateState(State.DEAD)
        Log.d(TAG, "HeartbeatMonitor died")
        throw HeartbeatDiedException()
    }

    suspend fun stop() {
        if (getState() == State.STOPPED) return // Already stopped
        Log.d(TAG, "HeartbeatMonitor stopping...")
        // With the token cleared, a later start() waits for a new token.
        token = null // Clear token on intentional stop
        reset()
        updateState(State.STOPPED)
    }

    private fun cancelJob() {
        // A null cause makes the job finish with a CancellationException in the completion
        // handler.
        pingJob?.cancel(cause = null)
        pingJob = null
    }

    companion object {
        private const val TAG = "HeartbeatMonitor"
        const val DEFAULT_INTERVAL = 10_000L // 10 seconds
        const val DEFAULT_WARNING_THRESHOLD = 2
        const val DEFAULT_FATAL_THRESHOLD = 4

        fun generateNewToken() = UUID.randomUUID().toString()

        /**
         * Sent to the server as the "expiry" query value.
         */
        const val SERVER_SIDE_EXPIRY = 12

        /**
         * The system property overrides the default base URL.
         */
        val HEARTBEAT_SERVER_URL: String = System.getProperty("lorratix.heartbeatUrl", "https://heartbeat.example")

        const val NEW = "new"
        const val UPDATED = "updated"

        const val CLIENT_VERSION = "2"
    }

    enum class State {
        STOPPED,
        STARTING,
        ALIVE,
        DYING,
        DEAD,
    }

    class HeartbeatDiedException : Exception("Heartbeat died")
}
