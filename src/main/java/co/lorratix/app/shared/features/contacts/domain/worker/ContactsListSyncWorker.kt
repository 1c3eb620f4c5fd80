/*
 * Runs a contact preload as a WorkManager job on the IO dispatcher and turns its outcome into a
 * work result. A finished wait gives success. An exception while waiting is logged and sent to
 * Sentry, and gives failure rather than a retry.
 */
package co.lorratix.app.shared.features.contacts.domain.worker

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import co.lorratix.app.shared2.WithContacts
import co.lorratix.app.shared2.WithFlags

import io.sentry.Sentry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactsListSyncWorker(
    override val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(
    context, parameters
), WithContacts, WithFlags {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // This call comes before the try block, so an exception thrown by the call itself, as
            // opposed to one from the awaited job, is not caught here.
            val syncJob = contactUseCases.preloadContacts()
            try {
                Log.d("ContactListSyncWorker", "Starting sync...")
                syncJob.await()
                Log.d("ContactListSyncWorker", "Sync complete.")

                Result.success()
            } catch (e: Exception) {
                Log.e("ContactsListSyncWorker", "Error syncing contacts list: ${e.localizedMessage}")
                Sentry.captureException(e)
                Result.failure()
            }
        }
    }
}
