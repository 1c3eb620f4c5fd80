/*
 * Runs an action on a coroutine after an initial delay, once or in a loop, until cancelled; start
 * launches the job in the given scope and stores it so cancel can stop it.
 */
package co.lorratix.app.core.util

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Timer(private val delayMillis: Long = 0, private val repeatMillis: Long = 0, private val scope : CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()), private val action: () -> Unit) {

      private var timer: Job? = null

      private fun startCoroutineTimer(): Job {
        return scope.launch(Dispatchers.IO) {
            delay(delayMillis)
            if (repeatMillis > 0) {
                while (true) {
                    action()
                    // The pause follows each run, so the period is repeatMillis plus the action's
                    // own run time; a cancel takes effect at this delay.
                    delay(repeatMillis)
                }
            } else {
                action()
            }
        }
    }

    fun start() {
        val job = startCoroutineTimer()
        // Called on any completion; throwable is null when a one-shot timer finishes normally.
        job.invokeOnCompletion { throwable ->
            Log.d("Timer", "Timer was cancelled: $throwable")
            throwable?.printStackTrace()
        }
        job.start()
        timer = job
    }

    fun cancel() {
        timer?.cancel()
    }
}
