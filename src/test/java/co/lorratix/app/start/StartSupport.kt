package co.lorratix.app.start

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.NavBackStackEntry
import co.lorratix.app.shared.core.AppState
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Lets the main looper, Compose and the app's background work (Room and network on IO threads) run
 * until the app has settled (splash router, start navigation).
 */
internal fun ComposeTestRule.settle(rounds: Int = 30) = repeat(rounds) {
    Thread.sleep(25)
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    waitForIdle()
}

/** The route of the screen shown now, without its argument pattern. */
internal val currentRoute: String?
    get() = AppState.current.navController.currentDestination?.route?.substringBefore("?")

/** The newest back stack entry of [route]. */
internal fun entryOf(route: String): NavBackStackEntry? =
    AppState.current.navController.currentBackStack.value.lastOrNull { it.destination.route?.substringBefore("?") == route }
