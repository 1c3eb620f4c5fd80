/*
 * Hosts the app's Compose UI and picks its start screen from the launching intent, after a
 * biometric check when that setting is on. On create it disconnects any stored session in the
 * background, schedules contact sync and clears the saved no-account draft. Only when notification
 * capture is enabled does it also wait for the capture listener to report that it has started,
 * with a fallback after three seconds, and start the car support service. Resume and pause set the
 * foreground flag on the injected device state. Start and stop commands reach the capture service
 * as local broadcasts.
 */
package co.lorratix.app.shared

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.device.DeviceState
import co.lorratix.app.core.ext.context_wrapper.withErrorHandling
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.test.support.TestHelpers
import co.lorratix.app.core.util.BiometricHandler
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.shared.core.ContactSyncManager
import co.lorratix.app.shared.core.components.app_frame.AppFrame
import co.lorratix.app.shared.features.car_support.CarSupportService
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.digest.domain.worker.DigestNotifyScheduler
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusScreenType
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.service.ServiceRestartManager
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.Sentry
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var contactSyncManager: ContactSyncManager

    @Inject
    lateinit var preferences: SecureDevicePreferences

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var handsetPermissionManager: HandsetPermissionManager

    /**
     * The named qualifier picks the binding registered as "DeviceState"; only onResume and onPause
     * write to it here.
     */
    @Inject
    @Named("DeviceState")
    lateinit var deviceState: DeviceState

    @Inject
    lateinit var inputUseCases: InputUseCases

    /**
     * Created on first use with this activity as its context, which happens only when a "start"
     * command is sent.
     */
    private val serviceRestartManager: ServiceRestartManager by lazy {
        ServiceRestartManager(this)
    }

    /**
     * The ACTION_VIEW and ACTION_NAVIGATE constants that handleIntent compares against are read
     * through this companion.
     */
    companion object : IMainActivityCompanion<MainActivity> {
        override val intentClass: Class<MainActivity>
            get() = MainActivity::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The disconnect runs on its own IO scope, not lifecycleScope, so it can finish after
        // onCreate has returned. The active session id is cleared only after the disconnect call
        // returns.
        if (preferences.sessions.isNotEmpty()) {
            preferences.sessions.let {
                CoroutineScope(Dispatchers.IO).launch {
                    sessionManager.disconnectSession()
                    preferences.activeSessionId = null
                }
            }
        }

        contactSyncManager.scheduleSync()

        preferencesManager.noAccountMessageDraft = null

        // Sync scheduling and draft clearing run on every create, but the capture setup and the
        // car service start only when capture is enabled.
        if (!preferencesManager.shouldCaptureNotifications) {
            return
        }

        setupCaptureOnBoot()

        startCarSupportService()
    }

    private fun setupCaptureOnBoot() {
        // Shared between the receiver and the fallback coroutine, so the fallback can tell whether
        // a start was already seen.
        var didReceiveTrigger = false

        val notificationCaptureLoadedBroadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.d("MainActivity", "NotificationCaptureService started")

                // Only a broadcast whose "started" extra is true counts. Any other broadcast on
                // this action is logged and nothing else happens.
                if (intent?.extras?.getBoolean("started") == true) {
                    didReceiveTrigger = true
                    toggleNotificationListenerState("start")
                }
            }
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationCaptureLoadedBroadcast, IntentFilter("NotificationListenerLifecycle"))
        // Released when this activity is destroyed, so a recreated one does not leave it behind.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) =
                LocalBroadcastManager.getInstance(this@MainActivity).unregisterReceiver(notificationCaptureLoadedBroadcast)
        })

        // If no trigger has arrived after 3000 ms, a message goes to Sentry and "start" is sent
        // anyway. A trigger at 1 s sets the flag and the fallback does nothing. A trigger arriving
        // only after 3 s leads to a second "start".
        CoroutineScope(Dispatchers.Default).launch {
            delay(3000)

            if (!didReceiveTrigger) {
                Sentry.captureMessage("NotificationCaptureService did not start within 3 seconds, delayed trigger activated")

                toggleNotificationListenerState("start")
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // When deferUi is set, neither the biometric prompt nor intent handling runs, so onStart
        // sets no content.
        if (TestHelpers.deferUi) {
            return
        }

        // Reads getIntent(), which onNewIntent keeps current, so each start renders for the latest
        // intent.
        authorizeIfRequired {
            handleIntent(intent)
        }
    }

    /**
     * If the user has enabled biometric login, ask for authorization. If not, callback immediately
     */
    private fun authorizeIfRequired(successCallback: () -> Unit) {
        // A false biometric result finishes the activity, so no UI is loaded for it.
        if (preferencesManager.biometricLoginEnabled) {
            val biometricHandler = BiometricHandler(this)

            biometricHandler.launchBiometric { success ->
                if (success) {
                    successCallback()
                } else {
                    finish()
                }
            }
        } else {
            successCallback()
        }
    }

    /**
     * Null arguments leave the choice of start screen and parameters to AppFrame.
     */
    protected open fun loadUi(startDestination: String? = null, routeParams: Bundle? = null) {
        setContent {
            AppFrame(
                startDestination = startDestination,
                routeParams = routeParams
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Scheduled again on every resume.
        DigestNotifyScheduler.scheduleDigestNotification(context = this)

        deviceState.isApplicationInForeground = true
    }

    override fun onPause() {
        super.onPause()

        deviceState.isApplicationInForeground = false
    }

    override fun onDestroy() {
        // NonCancellable in the context keeps the 2000 disconnect running even though
        // lifecycleScope is being cancelled as the activity is destroyed.
        lifecycleScope.launch(context = Dispatchers.Main + NonCancellable) {
            if (preferences.sessions.isNotEmpty()) {
                sessionManager.disconnectSession(2000)
            }
        }

        // During a configuration change the activity is recreated, so sync stops only on a real
        // destruction.
        if (!isChangingConfigurations) {
            contactSyncManager.stopSync()
        }

        super.onDestroy()
    }

    /**
     * Sends a start/stop command to the notification capture service.
     * Without an explicit setting, the notification access permission decides the command.
     */
    fun toggleNotificationListenerState(setting: String? = null) {
        Log.i("MainActivity", "Attempting to toggle capture state on NotificationCaptureService: $setting")
        withErrorHandling {
            // The permission is read on the calling thread, before the IO coroutine starts.
            val hasPermission = handsetPermissionManager.hasNotificationAccessPermission()

            lifecycleScope.launch(Dispatchers.IO) {
                val intent = Intent("NotifListRPC")

                // With no setting, a granted permission gives "start" and a missing one gives
                // "stop". An explicit "stop" is sent as it is, even when the permission is
                // granted.
                val command = setting
                    ?: if (hasPermission) "start" else "stop"

                if (command == "start") {
                    // The foreground service is restarted before the broadcast, and only for
                    // "start".
                    serviceRestartManager.restartForegroundService()
                }

                Log.i("MainActivity", "Toggling capture on NotificationCaptureService: $command")

                intent.putExtra("command", command)
                // Sent through LocalBroadcastManager, so only receivers in this process registered
                // for "NotifListRPC" receive the command.
                LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(intent)
            }
        }
    }

    private fun startCarSupportService() {
        withErrorHandling {
            Intent(this, CarSupportService::class.java).also { intent ->
                intent.action = "start_track_car_connection"

                startService(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // super.onNewIntent does not replace getIntent(), so it is set here for a later onStart to
        // handle this intent, not the original one.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // Null only when the intent has no data. Without "code=" the default gives "", and with it
        // everything after the last occurrence is taken: "…?code=ab&x=1" yields "ab&x=1".
        val code = intent.dataString?.substringAfterLast("code=", "")

        // Handle deeplink

        if (intent.action == Companion.ACTION_VIEW &&
            intent.data?.host == "app.example") {

            // A matching deep link with a blank or missing code falls through to the navigate
            // check and then to the default UI.
            if (code != null && code.isNotBlank()) {
                loadUi(startDestination = Screen.CarConnectionScreen.route + "?code=$code")
                return
            }
        }

        // Handle navigation by activity
        if (intent.action == Companion.ACTION_NAVIGATE) {
            val route = intent.extras?.getString("route")
            val params = intent.extras?.get("params") as Bundle?
            val recipientPhoneNumber = intent.extras?.getString("phoneNumber")
            // The equality checks match only when this extra holds the same
            // FlagsDataMessagePayload.Type value. Any other value, or none, falls back to the raw
            // route.
            val dataType = intent.extras?.get("dataType")

            if (dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION) {
                loadUi(
                    startDestination = Screen.ShareLocationTimeoutScreen.route + "?isDataSharingRequest=false" +
                        "${condition(recipientPhoneNumber != null, "&recipientPhoneNumber=$recipientPhoneNumber", "")}",
                    routeParams = params
                )
            } else if (dataType == FlagsDataMessagePayload.Type.REQUEST_ETA) {
                loadUi(
                    startDestination = Screen.ShareETAScreen.createRoute(recipientPhoneNumber = recipientPhoneNumber),
                    routeParams = params
                )
            } else if (dataType == FlagsDataMessagePayload.Type.DRIVER_STATUS) {
                // Builds the route plus "?type=" plus DrivingStatusScreenType.List.value, and
                // passes no route params.
                loadUi(startDestination = Screen.DrivingStatusScreen.route + "?type=" + DrivingStatusScreenType.List.value)
            } else if (dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS) {
                loadUi(
                    startDestination = Screen.DrivingStatusScreen.route + "?type=" + DrivingStatusScreenType.New.value +
                        "${condition(recipientPhoneNumber != null, "&contactNumber=$recipientPhoneNumber", "")}"
                )
            } else {
                // Without a matching data type, the route and params from the extras are used as
                // given. A null route leaves the start screen to AppFrame.
                loadUi(startDestination = route, routeParams = params)
            }

            // Returns so that a navigate intent does not also reach the default loadUi below.
            return
        }

        // Any other intent, and a deep link without a usable code, loads the default UI.
        loadUi()
    }
}
