package co.lorratix.app.shared.core

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase
import co.lorratix.app.shared.features.contacts.domain.worker.ContactsListSyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

/**
 * Runs the contacts list sync (ContactsListSyncWorker) through WorkManager as one unique work.
 * Nothing is scheduled while the contacts permission is missing.
 */
class ContactSyncManager(
    private val context: Context,
    private val handsetPermissionManager: HandsetPermissionManager,
    private val contactDatabase: ContactDatabase
) {
    enum class SyncState { IDLE, SYNCING }

    private var contactChangesJob: Job? = null

    /**
     * KEEP leaves a sync that is still pending or running in place instead of starting a second one.
     * Until stopSync, each change to the address book runs the sync again.
     */
    fun scheduleSync() {
        if (!handsetPermissionManager.hasContactsReadPermission()) {
            return
        }
        if (contactChangesJob == null) {
            contactChangesJob = contactDatabase.registerFlow.launchIn(CoroutineScope(Dispatchers.IO))
        }
        WorkManager.getInstance(context).enqueueUniqueWork(
            WORK_NAME,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(ContactsListSyncWorker::class.java)
        )
    }

    fun stopSync() {
        contactChangesJob?.cancel()
        contactChangesJob = null
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }

    /**
     * SYNCING while the sync work is enqueued, blocked or running.
     */
    fun getSyncState(): SyncState =
        if (WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORK_NAME).get().any { !it.state.isFinished }) {
            SyncState.SYNCING
        } else {
            SyncState.IDLE
        }

    companion object {
        const val WORK_NAME = "contacts_list_sync"
    }
}
