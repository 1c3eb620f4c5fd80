/*
 * Holds one search hit that wraps a system contact, a remote contact or both, with an integer
 * distance used for ranking. The Builder refuses to build unless a distance and at least one
 * contact are set. The primary constructor checks neither and defaults distance to 0.
 */
package co.lorratix.app.shared.features.contacts.domain.search

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact

data class ContactSearchResult(
    val androidContactData: AndroidContactData?=null,
    val resolvedRemoteContact: ResolvedRemoteContact?=null,
    val distance: Int = 0
) {
    val isRemoteContact: Boolean
        get() = resolvedRemoteContact != null

    val isSystemContact: Boolean
        get() = androidContactData != null

    /**
     * In an ascending sort by distance, EXACT_MATCH (-2) comes before PARTIAL_MATCH (-1), and both
     * come before any non-negative distance.
     */
    companion object {
        const val MATCH_THRESHOLD = 2
        const val PARTIAL_MATCH = -1
        const val EXACT_MATCH = -2
    }

    class Builder {
        private var androidContactData: AndroidContactData? = null
        private var resolvedRemoteContact: ResolvedRemoteContact? = null
        private var distance: Int? = null
        fun setAndroidContactData(androidContactData: AndroidContactData) =
            apply { this.androidContactData = androidContactData }
        fun setResolvedRemoteContact(resolvedRemoteContact: ResolvedRemoteContact) =
            apply { this.resolvedRemoteContact = resolvedRemoteContact }
        fun setDistance(distance: Int) =
            apply { this.distance = distance }
        fun build(): ContactSearchResult {
            // The Elvis throw fails fast when setDistance was never called; a distance of 0 is
            // accepted.
            distance?:throw IllegalStateException("Must provide a distance for a contact search result")
            if (androidContactData==null && resolvedRemoteContact==null) {
                throw IllegalStateException("Must provide an instance of either AndroidContactData or ResolvedRemoteContact")
            }

            return ContactSearchResult(
                androidContactData = androidContactData,
                resolvedRemoteContact = resolvedRemoteContact,
                distance = distance!!
            )
        }
    }
}
