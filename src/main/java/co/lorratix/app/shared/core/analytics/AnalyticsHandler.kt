/*
 * Declares the analytics contract and a process-wide singleton that is created lazily. On its
 * first call, getInstance(context) picks FirebaseAnalyticsHandler when the build flag
 * USE_GOOGLE_SERVICES is set and Play Services report SUCCESS. Otherwise it picks
 * DebugAnalyticsHandler and logs a warning. It then calls setup(), which by default records the
 * screen dimensions. getInstance() only returns the current instance, so it yields null until the
 * context overload or setInstance has run.
 */
package co.lorratix.app.shared.core.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavDestination
import co.lorratix.app.shared.BuildConfig
import co.lorratix.app.shared.core.analytics.external.FirebaseAnalyticsHandler
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

interface AnalyticsHandler {

    /**
     * By default, setup only reports the screen dimensions. Implementations can override it to do
     * more.
     */
    fun setup() = setScreenDimensions()
    fun setScreenDimensions()
    fun trackScreenView(route: String)
    fun trackScreenView(destination: NavDestination)
    fun trackOnboardingStep(step: OnboardingStep)
    fun trackCaptureStarted()
    fun trackCaptureStopped()
    fun trackPushToTalk()
    fun trackSummarizationStarted()
    fun trackSummarizationStopped()
    fun trackEnabledApp(packageName: String)
    fun trackDisabledApp(packageName: String)
    /**
     * Overrides inherit this null default, because Kotlin does not allow an override to redeclare
     * a default value.
     */
    fun trackUserAction(action: String, params: Bundle? = null)

    companion object {
        // This is null until getInstance(context) or setInstance assigns it.
        private var instance: AnalyticsHandler? = null

        // Handlers such as DebugAnalyticsHandler use these as event names and bundle keys.
        const val SCREEN_DIMENSIONS = "screen_dimensions"
        const val SCREEN_VIEW = "screen_view"
        const val ONBOARDING_STEP = "onboarding_step"
        const val ONBOARDING_STEP_NAME = "step_name"
        const val CAPTURE_STARTED = "capture_started"
        const val CAPTURE_STOPPED = "capture_stopped"
        const val PUSH_TO_TALK_ACTIVATED = "ptt_activated"
        const val SUMMARIZATION_STARTED = "summarization_started"
        const val SUMMARIZATION_STOPPED = "summarization_stopped"
        const val ENABLED_APP = "enabled_app"
        const val DISABLED_APP = "disabled_app"
        const val APP_PACKAGE_NAME = "package_name"

        fun getInstance(): AnalyticsHandler? { return instance }

        fun getInstance(context: Context): AnalyticsHandler {
            if (instance == null) {
                // Firebase only when enabled in the build and Play Services are usable; otherwise log locally
                instance = if (BuildConfig.USE_GOOGLE_SERVICES && GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    FirebaseAnalyticsHandler(context)
                } else {
                    Log.w("Analytics", "Google Play Services are not available. Using DebugAnalyticsHandler instead.")
                    DebugAnalyticsHandler(context)
                }
                instance?.setup()
            }
            // Both branches above assign a handler, so instance is set on this path.
            return instance!!
        }

        // Passing null resets the singleton, so the next getInstance(context) chooses and sets up
        // a handler again.
        fun setInstance(instance: AnalyticsHandler?) {
            this.instance = instance
        }
    }
}
