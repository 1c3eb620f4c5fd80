/*
 * Pairs a remote contact with an optional linked system contact, which Room loads by matching
 * systemContactId, and derives display name, photo and owner status from the two. The Builder
 * starts from a RemoteContact made for a package name, changes it in place through its setters,
 * can attach a SystemContact by Android id, and build() wraps both.
 */
package co.lorratix.app.features.contacts.domain.model

import android.graphics.Bitmap
import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.serialization.Serializable

@Serializable
data class ResolvedRemoteContact(
    @Embedded override val remoteContact: RemoteContact,
    @Relation(parentColumn = "systemContactId", entityColumn = "systemContactId")
    override var systemContact: SystemContact?
) : java.io.Serializable, IResolvedRemoteContact {
    /**
     * Name priority is the system contact's name, then the remote name, then "You" for the owner
     * or "Unknown".
     */
    override val contactName: String
        get() = systemContact?.androidContactData?.name
            ?: remoteContact.name
            ?: if (isOwner) "You" else "Unknown"

    /**
     * A photo comes only from the system contact, so this is null when none is linked.
     */
    override val contactPhoto: Bitmap?
        get() = systemContact?.androidContactData?.photo

    // The owner is identified by the reserved unique id "00000000"
    override val isOwner: Boolean
        get() = remoteContact.uniqueId == "00000000"

    class Builder(packageName: String) {
        private var remoteContact: RemoteContact = RemoteContact(
            packageName = packageName
        )
        private var systemContact: SystemContact? = null

        /**
         * A null profile id keeps the current value, while setRemoteName does store null.
         */
        fun setRemoteProfileId(profileId: String?): Builder {
            if (profileId != null) {
                remoteContact.profileId = profileId
            }
            return this
        }

        // A missing unique id falls back to the owner's reserved id
        fun setRemoteUniqueId(uniqueId: String?): Builder {
            remoteContact.uniqueId = uniqueId ?: "00000000"
            return this
        }

        /**
         * Earlier setter calls are lost because the whole RemoteContact is replaced, and later
         * setters change the passed instance itself.
         */
        fun setRemoteContact(remoteContact: RemoteContact): Builder {
            this.remoteContact = remoteContact
            return this
        }

        fun setRemoteName(name: String?): Builder {
            remoteContact.name = name
            return this
        }

        /**
         * Creates a new SystemContact holding only this id, which replaces any one set earlier.
         */
        fun setAndroidContactId(androidContactId: String): Builder {
            this.systemContact = SystemContact(
                androidContactId = androidContactId
            )
            return this
        }

        fun build(): ResolvedRemoteContact {
            return ResolvedRemoteContact(
                remoteContact = remoteContact,
                systemContact = systemContact
            )
        }
    }
}
