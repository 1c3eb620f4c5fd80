/*
 * Searches two sources by name in parallel on the IO dispatcher, one through contacts and one
 * through inputs, and merges their hits into a single list ordered by distance. The calling thread
 * blocks until both searches have ended, and a search that throws contributes nothing while the
 * other's hits are still returned.
 */
package co.lorratix.app.shared.features.contacts.domain.search

import android.content.Context
import co.lorratix.app.shared2.WithContacts
import co.lorratix.app.shared2.WithInputs
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ContactResolver(override var context: Context?): WithContacts, WithInputs {
    fun resolveContact(name: String): List<ContactSearchResult> {
        // Filled concurrently by both search jobs
        val contactSearchResults: MutableList<ContactSearchResult> =
            Collections.synchronizedList(ArrayList<ContactSearchResult>())

        val jobs = ArrayList<Job>()

        // A failed search contributes no results; the other search's results are still returned.
        val handler = CoroutineExceptionHandler { _, _ -> }

        // Each job gets its own scope with no shared parent, so a failure in one search does not
        // cancel the other.
        jobs.add(CoroutineScope(Dispatchers.IO + handler).launch {
            contactSearchResults.addAll(contactUseCases.searchContactsByName(name))
        })

        jobs.add(CoroutineScope(Dispatchers.IO + handler).launch {
            contactSearchResults.addAll(inputUseCases.searchContactsByName(name))
        })

        runBlocking {
            jobs.forEach {it.join() }
        }

        // sortedBy is stable, so hits with equal distances keep the order they were added in,
        // which depends on which job finished first; for example, distances [3, -2] come out as
        // [-2, 3].
        return contactSearchResults.sortedBy { it.distance }
    }
}
