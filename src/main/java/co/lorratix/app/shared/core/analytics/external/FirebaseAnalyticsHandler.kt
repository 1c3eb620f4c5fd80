/*
 * Forwards the app's analytics events to Firebase Analytics through the AnalyticsHandler contract.
 * One Firebase instance is taken from the context when the handler is built. The screen size goes
 * out right away as a user property. Every tracking method instead logs its event inside a
 * coroutine launched on a handler-owned IO scope, so callers return at once and get no result.
 * Because Dispatchers.IO can run those coroutines in parallel, events may be logged in a different
 * order from the calls.
 */
package co.lorratix.app.shared.core.analytics.external

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseAnalyticsHandler(val context: Context) : AnalyticsHandler {
    /**
     * Shared by every tracking method, so their work runs off the caller's thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun setup() {
        super.setup()
    }

    override fun setScreenDimensions() {
        // Raw pixels from the current display metrics, so orientation at call time decides the
        // order; for example, 1080 and 2400 become "1080x2400".
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels

        firebaseAnalytics.setUserProperty("screen_dimensions", "${width}x${height}")
    }


    override fun trackScreenView(destination: NavDestination) {
        // Drops any query part: "details/{id}?tab={tab}" becomes "details/{id}", a route without
        // "?" stays whole, and a null route becomes "unknown".
        val screenName = destination.route?.split("?")?.first() ?: "unknown"
        trackScreenView(screenName)
    }

    override fun trackScreenView(route: String) {
        // The same route string fills both screen name and screen class.
        val screenBundle = bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to route,
            FirebaseAnalytics.Param.SCREEN_CLASS to route
        )

        // The bundle is built on the caller's thread; only the logging is deferred.
        ioScope.launch {
            Log.d("Analytics", "trackScreenView: $route")
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenBundle)
        }
    }

    override fun trackOnboardingStep(step: OnboardingStep) {
        ioScope.launch {
            Log.d("Analytics", "trackOnboardingStep")
            val onboardingBundle = bundleOf(
                "step_name" to step.analyticsTag
            )
            firebaseAnalytics.logEvent("onboarding_step", onboardingBundle)
        }
    }

    override fun trackCaptureStarted() {
        ioScope.launch {
            Log.d("Analytics", "trackCaptureStarted")
            // A null bundle sends the event with no custom parameters.
            firebaseAnalytics.logEvent("capture_started", null)
        }
    }

    override fun trackCaptureStopped() {
        ioScope.launch {
            Log.d("Analytics", "trackCaptureStopped")
            firebaseAnalytics.logEvent("capture_stopped", null)
        }
    }


    override fun trackPushToTalk() {
        ioScope.launch {
            Log.d("Analytics", "trackPushToTalk")
            firebaseAnalytics.logEvent("ptt_activated", null)
        }
    }

    override fun trackSummarizationStarted() {
        ioScope.launch {
            Log.d("Analytics", "trackSummarizationStarted")
            firebaseAnalytics.logEvent("summarization_started", null)
        }
    }

    override fun trackSummarizationStopped() {
        ioScope.launch {
            Log.d("Analytics", "trackSummarizationStopped")
            firebaseAnalytics.logEvent("summarization_stopped", null)
        }
    }


    override fun trackEnabledApp(packageName: String) {
        ioScope.launch {
            Log.d("Analytics", "trackEnabledApp")
            val bundle = bundleOf(
                "package_name" to packageName
            )
            firebaseAnalytics.logEvent("enabled_app", bundle)
        }
    }

    override fun trackDisabledApp(packageName: String) {
        ioScope.launch {
            Log.d("Analytics", "trackDisabledApp")
            val bundle = bundleOf(
                "package_name" to packageName
            )
            firebaseAnalytics.logEvent("disabled_app", bundle)
        }
    }

    override fun trackUserAction(action: String, params: Bundle?) {
        ioScope.launch {
            Log.d("Analytics", "trackUserAction: $action, $params")
            // The action string is used directly as the event name, and params, possibly null, are
            // passed through unchanged.
            firebaseAnalytics.logEvent(action, params)
        }
    }
}
