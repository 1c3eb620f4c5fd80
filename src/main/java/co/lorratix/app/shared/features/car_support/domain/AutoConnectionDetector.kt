package co.lorratix.app.shared.features.car_support.domain

import android.content.AsyncQueryHandler
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log

/**
 * Follows the car connection state through the androidx.car.app connection provider and its update
 * broadcast, reporting each result to the given callbacks.
 */
class AutoConnectionDetector(val context: Context) {

    private var carConnectionQueryHandler: CarConnectionQueryHandler? = null
    private val carConnectionReceiver: CarConnectionBroadcastReceiver =
        CarConnectionBroadcastReceiver()

    fun registerCarConnectionReceiver(onConnect: () -> Unit, onDisconnect: () -> Unit) {
        // The handler must exist before the receiver is registered, since a broadcast may arrive
        // right away and query through it.
        carConnectionQueryHandler =
            CarConnectionQueryHandler(context.contentResolver, onConnect, onDisconnect)
        // On Android 13 and later a runtime receiver takes an export flag; it is exported because
        // the update broadcast comes from another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                carConnectionReceiver,
                IntentFilter(ACTION_CAR_CONNECTION_UPDATED),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                carConnectionReceiver, IntentFilter(
                    ACTION_CAR_CONNECTION_UPDATED
                )
            )
        }
        // Query the current connection state right away.
        queryForState()
    }

    fun unRegisterCarConnectionReceiver() {
        context.unregisterReceiver(carConnectionReceiver)
    }

    /**
     * The result arrives in onQueryComplete on the looper of the thread that built the handler;
     * the token is not checked there.
     */
    private fun queryForState() {
        carConnectionQueryHandler?.startQuery(
            QUERY_TOKEN,
            null,
            PROJECTION_HOST_URI,
            arrayOf(CAR_CONNECTION_STATE),
            null,
            null,
            null
        )
    }

    inner class CarConnectionBroadcastReceiver : BroadcastReceiver() {
        /**
         * The broadcast is only a signal; the state is always read back from the provider.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            queryForState()
        }
    }

    /**
     * A [AsyncQueryHandler] subclass for handling car connection state changes.
     */
    class CarConnectionQueryHandler(
        cr: ContentResolver,
        private val onConnect: () -> Unit,
        private val onDisconnect: () -> Unit
    ) : AsyncQueryHandler(cr) {
        /**
         * Anything short of a readable first row is reported as disconnected, so every completed
         * query ends in exactly one callback.
         */
        override fun onQueryComplete(token: Int, cookie: Any?, response: Cursor?) {
            if (response == null) {
                Log.w(
                    TAG,
                    "Null response from content provider when checking connection to the car, treating as disconnected"
                )
                onDisconnect()
                return
            }
            val stateIndex = response.getColumnIndex(CAR_CONNECTION_STATE)
            if (stateIndex < 0) {
                Log.w(
                    TAG,
                    "Connection to car response is missing the connection type, treating as disconnected"
                )
                response.close()
                onDisconnect()
                return
            }
            // The cursor starts before the first row; only that first row is read.
            if (!response.moveToNext()) {
                Log.w(TAG, "Connection to car response is empty, treating as disconnected")
                response.close()
                onDisconnect()
                return
            }
            val state = response.getInt(stateIndex)
            response.close()
            // Native and projection types both count as connected.
            if (state == CONNECTION_TYPE_NOT_CONNECTED) {
                Log.i(TAG, "Android Auto disconnected")
                onDisconnect()
            } else {
                Log.i(TAG, "Android Auto connected")
                onConnect()
            }
        }
    }

    companion object {
        const val TAG = "AutoConnectionDetector"

        /**
         * Intent action for broadcasting updates to current connection to the car.
         *
         *  @see CAR_CONNECTION_STATE for the column holding the connection state
         */
        const val ACTION_CAR_CONNECTION_UPDATED =
            "androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"

        /**
         * Column for the car connection state, which can be one of
         *
         *  * [CONNECTION_TYPE_NOT_CONNECTED]
         *  * [CONNECTION_TYPE_NATIVE]
         *  * [CONNECTION_TYPE_PROJECTION]
         *
         */
        const val CAR_CONNECTION_STATE = "CarConnectionState"

        /**
         * The car connection state when the car is not connected.
         */
        const val CONNECTION_TYPE_NOT_CONNECTED = 0

        /**
         * The car connection state when the car screen is a native Android Auto screen.
         */
        const val CONNECTION_TYPE_NATIVE = 1

        /**
         * The car connection state when the phone is projecting to the car screen.
         */
        const val CONNECTION_TYPE_PROJECTION = 2

        // Used to identify specific queries.
        private const val QUERY_TOKEN = 42

        // Authority for the content provider of the car connection state.
        private const val CAR_CONNECTION_AUTHORITY = "androidx.car.app.connection"

        // The content:// style URI for this content provider.
        private val PROJECTION_HOST_URI: Uri

        init {
            PROJECTION_HOST_URI =
                Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(CAR_CONNECTION_AUTHORITY).build()
        }
    }
}
