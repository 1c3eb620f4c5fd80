/*
 * Implements AnalyticsHandler by writing events to Logcat at debug level under the tag
 * DebugAnalyticsHandler instead of sending them anywhere. Each track method maps to one of the
 * shared event names. Where a method sends data, it attaches a Bundle built with bundleOf. All of
 * them go through logEvent, which prints the event name and the bundle's string form.
 */
package co.lorratix.app.shared.core.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep

class DebugAnalyticsHandler(val context: Context): AnalyticsHandler {

    companion object {
        const val TAG = "DebugAnalyticsHandler"
    }

    /**
     * This delegates to the interface default, so setup logs the screen dimensions.
     */
    override fun setup() = super.setup()

    override fun setScreenDimensions() {
        // The value is formatted as width x height in pixels, for example 1080x2400.
        logEvent(AnalyticsHandler.SCREEN_DIMENSIONS, bundleOf("dimensions" to "${context.resources.displayMetrics.widthPixels}x${context.resources.displayMetrics.heightPixels}"))
    }


    private fun logEvent(event: String, params: Bundle? = null) {
        // A null params prints as the text null, for example "Analytics: capture_started, null".
        Log.d(TAG, "Analytics: $event, $params")
    }

    override fun trackScreenView(destination: NavDestination) {
        val route = destination.route
        // A destination without a route is logged under the screen name unknown.
        trackScreenView(route ?: "unknown")
    }

    override fun trackScreenView(route: String) {
        logEvent(AnalyticsHandler.SCREEN_VIEW, bundleOf("screen" to route))
    }

    override fun trackOnboardingStep(step: OnboardingStep) {
        logEvent(AnalyticsHandler.ONBOARDING_STEP, bundleOf(AnalyticsHandler.ONBOARDING_STEP_NAME to step.analyticsTag))
    }

    override fun trackCaptureStarted() {
        logEvent(AnalyticsHandler.CAPTURE_STARTED)
    }

    override fun trackCaptureStopped() {
        logEvent(AnalyticsHandler.CAPTURE_STOPPED)
    }

    override fun trackPushToTalk() {
        logEvent(AnalyticsHandler.PUSH_TO_TALK_ACTIVATED)
    }

    override fun trackSummarizationStarted() {
        logEvent(AnalyticsHandler.SUMMARIZATION_STARTED)
    }

    override fun trackSummarizationStopped() {
        logEvent(AnalyticsHandler.SUMMARIZATION_STOPPED)
    }

    override fun trackEnabledApp(packageName: String) {
        logEvent(AnalyticsHandler.ENABLED_APP)
    }

    override fun trackDisabledApp(packageName: String) {
        logEvent(AnalyticsHandler.DISABLED_APP)
    }

    override fun trackUserAction(action: String, params: Bundle?) {
        // The action string becomes the event name itself, and params is passed through unchanged.
        logEvent(action, params)
    }
}
