/*
 * Builds the AppState inside composition, stores it as AppState.current, and serves it through
 * composition locals whose defaults read that stored instance. If no provider is set,
 * LocalAppState and LocalNavController only work after rememberAppState has run, because their
 * defaults read AppState.current. The analytics local takes its context from a file-level variable
 * that the LocalAnalyticsHandler getter updates on each read.
 */
@file:JvmName("AppStateKt")

package co.lorratix.app.shared.core

import android.content.Context
import android.os.Bundle
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import co.lorratix.app.core.rememberWindowInfo
import co.lorratix.app.core.WindowInfo
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.voice.DialogRunner
import io.sentry.compose.withSentryObservableEffect
import kotlinx.coroutines.CoroutineScope

/**
 * The default lambda runs only when no provider supplies a value higher in the tree.
 */
val LocalAppState = compositionLocalOf<AppState> { AppState.current }

val LocalNavController = compositionLocalOf<NavHostController> { AppState.current.navController }

@Composable
fun rememberAppState(
    state: ScaffoldState = rememberScaffoldState(
        snackbarHostState = remember { SnackbarHostState() }
    ),
    controller: NavHostController = rememberNavController().withSentryObservableEffect(),
    screen: Screen = Screen.TimelineItemsScreen,
    scope: CoroutineScope = rememberCoroutineScope(),
    routeParams: Bundle? = null,
    windowInfo: WindowInfo = rememberWindowInfo(),
    handler: AnalyticsHandler = rememberAnalyticsHandler(),
): AppState {
    val context = LocalContext.current
    // A new AppState is built when any argument changes; the routeParams state only takes the
    // given bundle as its starting value.
    return remember(state, controller, screen, scope, routeParams, windowInfo, handler) {
        AppState(
            scaffoldState = state,
            navController = controller,
            screen = screen,
            snackbarScope = scope,
            routeParams = mutableStateOf(routeParams),
            windowInfo = windowInfo,
            analytics = handler,
            dialogRunner = DialogRunner.getInstance(context)
        )
    }.also { AppState.current = it }
}

@Deprecated("Use LocalAnalyticsHandler instead", ReplaceWith("LocalAnalyticsHandler.current"))
@Composable
fun rememberAnalyticsHandler(): AnalyticsHandler {
    val context = LocalContext.current
    // Keyed on the context, so the handler lookup runs again only when the context changes.
    return remember(context) { AnalyticsHandler.getInstance(context) }
}

@Deprecated("Use LocalAppState instead", ReplaceWith("LocalAppState.current"))
fun rememberAppState(): AppState {
    return AppState.current
}

/**
 * Only the LocalAnalyticsHandler getter writes this, and it does so before returning the local, so
 * the non-null assertion below holds for reads made through that getter.
 */
private var analyticsHandlerContext: Context? = null

private val analyticsHandlerLocal = compositionLocalOf<AnalyticsHandler> {
    AnalyticsHandler.getInstance(analyticsHandlerContext!!)
}

@get:Composable
val LocalAnalyticsHandler: ProvidableCompositionLocal<AnalyticsHandler>
    get() {
        val context = LocalContext.current
        // Every read returns the same local; its default uses the latest caller's context.
        analyticsHandlerContext = context
        return analyticsHandlerLocal
    }
