/*
 * Android started service that owns one FlagsHandler and starts or stops its listening according
 * to the intent action. Each command runs in an IO coroutine and holds a mutex, so a stop and a
 * restart never interleave. START_STICKY asks the system to recreate the service after it is
 * killed. A recreated service may receive a null intent, which matches neither action and does
 * nothing. onDestroy cancels pending commands and stops the handler.
 */
package co.lorratix.app.shared.features.flags.domain

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@AndroidEntryPoint
class FlagsService : Hilt_FlagsService() {

    companion object {
        const val FS_ACTION_START_LISTENING = "co.lorratix.app.shared.features.flags.domain.FlagsService.start_listening"
        const val FS_ACTION_STOP_LISTENING = "co.lorratix.app.shared.features.flags.domain.FlagsService.stop_listening"

        fun start(context: Context) {
            val intent = Intent(context, FlagsService::class.java).apply { action = FS_ACTION_START_LISTENING }
            context.startService(intent)
        }
    }

    @Inject
    @Named("flagsUrl")
    lateinit var flagsUrl: String
    private val scope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()

    /**
     * Created lazily so the injected flagsUrl is set before first use; the same instance serves
     * every command.
     */
    private val flagsHandler: FlagsHandler by lazy {
        FlagsHandler(applicationContext, flagsUrl)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("FlagsService", "Received command: ${intent?.action}")
        scope.launch {
            mutex.withLock {
                when (intent?.action) {
                    FS_ACTION_START_LISTENING -> {
                        // If already connected, the handler is stopped first so that starting
                        // opens a fresh connection.
                        if (flagsHandler.isConnected) {
                            flagsHandler.stopListening()
                        }
                        flagsHandler.startListening()
                    }
                    FS_ACTION_STOP_LISTENING -> {
                        flagsHandler.stopListening()
                    }
                }
            }
        }
        return START_STICKY
    }

    // Started only, never bound.
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first drops queued commands; stopping afterwards creates the handler if no
        // command ever used it.
        scope.cancel()
        flagsHandler.stopListening()
    }
}
