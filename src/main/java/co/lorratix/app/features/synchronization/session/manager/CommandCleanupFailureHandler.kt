/*
 * Serves as a completion callback for the command cleanup job, logging only genuine failures as
 * errors under the job's class name.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

internal class CommandCleanupFailureHandler(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // A null error means normal completion, and cancellation is expected, so neither is
        // logged.
        if (error != null && error !is CancellationException) {
            Log.e(job::class.simpleName, "Command cleanup flow failed: $error")
        }
    }
}
