/*
 * Binds to a heartbeat service and talks to it through a pair of Messengers. Commands and the
 * token go out through the service's Messenger, and state updates come back on the main looper
 * into a StateFlow. Messages sent before the connection is up are queued, then flushed after a
 * register message once onServiceConnected fires. Callers bind first, then start or stop, and
 * unbindService when done. bind also starts a collector that turns state changes into analytics
 * actions.
 */
package co.lorratix.app.shared.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HeartbeatServiceHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val serviceClass: KClass<*>,
) {
    /**
     * True only between onServiceConnected and a disconnect or unbind. sendMessage checks it to
     * choose between sending now and queueing.
     */
    private var isBound = false
    // Set from bind() until unbindService(), whether or not the service is currently connected.
    private var isBindRequested = false
    private var token: String? = null
    /**
     * Guarded by its own monitor. Entries wait here until the next connection sends them in
     * arrival order.
     */
    private val pendingMessages = mutableListOf<Message>()
    // Coroutine scope for background work
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val analyticsHandler by lazy {
        AnalyticsHandler.getInstance(context)
    }
    private var analyticsJob: Job? = null
    // Messenger to send messages to the service
    private var serviceMessenger: Messenger? = null

    // Handler for incoming messages from the service
    private val incomingHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                HeartbeatServiceCommands.MSG_STATE_UPDATE -> {
                    val state = msg.data.getString("state")!!
                    val newState = HeartbeatMonitor.State.valueOf(state)
                    _stateFlow.value = newState
                    // Overwritten on every update, so an update without a token entry sets it to
                    // null.
                    token = msg.data.getString("token")
                }


                else -> super.handleMessage(msg)
            }
        }
    }

    // Messenger for receiving updates from the service
    private val clientMessenger = Messenger(incomingHandler)

    // Service connection to interact with the bound service
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            serviceMessenger = Messenger(service)
            isBound = true

            // State goes back to STOPPED before registering, so the flow does not carry a state
            // over from an earlier connection.
            reset()
            // Register the clientMessenger with the service
            val registerMsg = Message.obtain(null, HeartbeatServiceCommands.MSG_REGISTER_CLIENT)
            registerMsg.replyTo = clientMessenger
            serviceMessenger?.send(registerMsg)

            // Register goes out before the queued messages so the service has the reply Messenger
            // first. A queued start still follows the token that start sent ahead of it.
            synchronized(pendingMessages) {
                // Send any pending messages
                for (msg in pendingMessages) {
                    serviceMessenger?.send(msg)
                }
                pendingMessages.clear()
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            serviceMessenger = null
            isBound = false
            // isBound is already false here, so this stop command is queued and delivered on the
            // next connection.
            stop()
        }
    }

    private val _stateFlow =
        MutableStateFlow<HeartbeatMonitor.State>(HeartbeatMonitor.State.STOPPED)
    val stateFlow: StateFlow<HeartbeatMonitor.State> = _stateFlow.asStateFlow()

    fun bind() {
        val intent = Intent(context, serviceClass.java)
        // Without BIND_AUTO_CREATE this call does not create the service. onServiceConnected runs
        // only once the service is running by other means.
        context.bindService(intent, serviceConnection, Context.BIND_IMPORTANT)
        isBindRequested = true
        trackConnectionState()
    }

    /**
     * The token is sent or queued before the start command, so the service receives them in that
     * order.
     */
    fun start(token: String) {
        sendToken(token)
        sendCommand(HeartbeatServiceCommands.MSG_COMMAND_START)
    }
    private fun trackConnectionState() {
        Log.d("HeartbeatServiceHelper", "trackConnectionState")

        // Cancelling the old collector keeps repeated bind calls from tracking each state change
        // more than once.
        analyticsJob?.cancel()

        // StateFlow delivers its current value at once, so the new collector sees the present
        // state immediately. States other than the three below are ignored.
        analyticsJob = stateFlow.onEach { state ->
            when(state) {
                HeartbeatMonitor.State.STARTING -> {
                    analyticsHandler.trackUserAction("aaos_connected")
                }
                HeartbeatMonitor.State.DYING -> {
                    analyticsHandler.trackUserAction("aaos_connection_unstable")
                }
                HeartbeatMonitor.State.DEAD -> {
                    analyticsHandler.trackUserAction("aaos_connection_drop")
                }
                else -> {}
            }
        }.launchIn(scope)
    }
    fun stop() {
        sendCommand(HeartbeatServiceCommands.MSG_COMMAND_STOP)
    }

    fun unbindService() {
        if (isBindRequested) {
            // Unregister the clientMessenger from the service
            val unregisterMsg = Message.obtain(null, HeartbeatServiceCommands.MSG_UNREGISTER_CLIENT)
            unregisterMsg.replyTo = clientMessenger

            // A failed unregister send is printed, and unbinding still proceeds.
            try {
                serviceMessenger?.send(unregisterMsg)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            // Unbind from the service
            context.unbindService(serviceConnection)
            // onServiceDisconnected is not called for an explicit unbind, so the flags are cleared
            // here.
            isBindRequested = false
            isBound = false
        }
    }

    private fun sendToken(token: String) {
        val msg = Message.obtain(null, HeartbeatServiceCommands.MSG_SET_TOKEN)
        val bundle = Bundle()
        bundle.putString("token", token)
        msg.data = bundle
        sendMessage(msg)
    }

    private fun sendCommand(command: Int) {
        val msg = Message.obtain(null, command)
        sendMessage(msg)
    }

    private fun sendMessage(msg: Message) {
        synchronized(pendingMessages) {
            // A RemoteException on a live send is printed, and the message is dropped rather than
            // queued.
            if (isBound) {
                try {
                    serviceMessenger?.send(msg)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            } else {
                pendingMessages.add(msg)
            }
        }
    }

    private fun reset() {
        // Reset the state to STOPPED when the service is bound

        _stateFlow.value = HeartbeatMonitor.State.STOPPED
    }

    // Getter method to access the token
    fun getToken(): String? {
        return token
    }
}
