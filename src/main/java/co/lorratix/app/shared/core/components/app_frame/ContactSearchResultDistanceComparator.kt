/*
 * Orders contact search results by ascending distance, nearest first.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult

private object ContactSearchResultDistanceComparator : Comparator<ContactSearchResult> {
    /**
     * compareValues returns a negative value when a's distance is smaller, for example 2 against
     * 5.
     */
    override fun compare(a: ContactSearchResult, b: ContactSearchResult): Int
            = compareValues(a.distance, b.distance)
}
