/*
 * Serves as a completion callback for the disconnect command job, logging only genuine failures as
 * errors under the job's class name.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

internal class DisconnectFailureHandler(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // A null error means normal completion, and cancellation is expected, so neither is
        // logged.
        if (error != null && error !is CancellationException) {
            Log.e(job::class.simpleName, "Disconnect command flow failed: $error")
        }
    }
}
