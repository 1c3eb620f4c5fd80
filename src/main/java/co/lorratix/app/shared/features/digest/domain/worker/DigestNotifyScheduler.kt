/*
 * Reads the stored digest frequency and acts only on the custom setting. For that setting it
 * enqueues a periodic WorkManager job that repeats every stored number of hours and passes that
 * interval to the worker as input data. The companion's helpers either start this scheduling from
 * a bare context or cancel every job carrying the shared tag.
 */
package co.lorratix.app.shared.features.digest.domain.worker

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.digest.presentation.settings.DigestFrequency
import java.util.concurrent.TimeUnit

class DigestNotifyScheduler(override var context: Context?) : WithPreferencesManager {
    fun scheduleWorker() {
        // Never and every-message frequencies need no periodic job. Any other frequency besides
        // custom falls to the empty branch and schedules nothing.
        when(preferencesManager.digestFrequency) {
            DigestFrequency.NEVER, DigestFrequency.EVERY_MESSAGE -> Log.d(TAG, "Digest frequency set to ${preferencesManager.digestFrequency}. Periodic notification not scheduled")
            DigestFrequency.CUSTOM -> {
                val intervalHours = preferencesManager.digestCustomInterval

                // Context is a nullable property, so this throws if it was never set.
                val workManager = WorkManager.getInstance(context!!)
                val inputData = Data.Builder()
                    .putLong(DigestNotifyWorker.DATA_INTERVAL, intervalHours)
                    .build()

                val workRequest =
                    PeriodicWorkRequest.Builder(DigestNotifyWorker::class.java, intervalHours, TimeUnit.HOURS)
                        .setInputData(inputData)
                        .addTag(WORKER_TAG)
                        .build()
                // REPLACE under the fixed unique name swaps any existing job for one with the new
                // interval, so rescheduling after a settings change never leaves two jobs running.
                workManager.enqueueUniquePeriodicWork(WORKER_TAG, ExistingPeriodicWorkPolicy.REPLACE, workRequest)
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "DigestNotifyScheduler"
        const val WORKER_TAG = "digest_notification"

        fun scheduleDigestNotification(context: Context) {
            val digestNotifyScheduler = DigestNotifyScheduler(context)
            digestNotifyScheduler.scheduleWorker()
        }

        fun cancelScheduledDigestNotification(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // This cancels by tag rather than by unique name. Both use the same string, so it
            // removes the job enqueued by scheduleWorker.
            workManager.cancelAllWorkByTag(WORKER_TAG)
        }
    }
}
