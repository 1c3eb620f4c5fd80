/*
 * Collects a SharedFlow of events for the lifetime of the calling composable, logs subscription,
 * every event and completion, and hands each event to the supplemental callback.
 */
package co.lorratix.app.shared.core

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription

@Composable
fun <T> UIEventHandler(
    eventFlow: SharedFlow<T>,
    onReady: (() -> Unit)? = null,
    supplemental: (T) -> Unit = {}
) {
    // Name of the calling method, used to identify this handler in the logs
    val name = Throwable().stackTrace[1].methodName

    // Keyed on eventFlow, so a new flow instance cancels the old collector and starts another,
    // while recomposition with the same flow keeps it running.
    LaunchedEffect(eventFlow) {
        eventFlow.onSubscription {
            // onReady fires once subscribed, so emissions after it reach this collector.
            onReady?.invoke()
            Log.d("UIEventHandler", "UIEventHandler $name is subscribed on $eventFlow and ready")
        }
            .onCompletion {
                Log.d("UIEventHandler", "UIEventHandler $name is no longer receiving events on " +
                        "$eventFlow. Reason ${it?.localizedMessage}")
            }
            .onEach { Log.d("UIEventHandler", "UIEventHandler $name received event $it on $eventFlow") }
            .collectLatest {
                Log.d("UIEventHandler", "UIEventHandler $name is invoking supplemental handler")
                // supplemental is not suspending, so a newer event cannot cancel it midway.
                supplemental(it)
            }
    }
}
