/*
 * Models a contact record that Room stores as an entity and that kotlinx.serialization or Java
 * serialization can encode. The nested Builder either derives a record from an existing contact or
 * makes a new one from a package name, and build picks the path by whether a source contact was
 * set.
 */
package co.lorratix.app.features.contacts.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity
data class RemoteContact(

    @PrimaryKey var remoteContactId: Long? = null,

    var systemContactId: Long = EMPTY_ID,

    var name: String? = null,

    val packageName: String,

    /// Unique user ID on this `packageName`
    var uniqueId: String = EMPTY_UNIQUE_ID,

    var profileId: String = EMPTY_PROFILE_ID,

    /// The state of this contact
    var status: Int = RemoteContactState.UNCLASSIFIED.value,

    @ColumnInfo(defaultValue = "[]") override var typeLabels: MutableSet<String> = mutableSetOf()

) : java.io.Serializable, IWithTypeLabels {

    class Builder : IWithTypeLabels {

        private var packageName: String? = null
        private var remoteContact: RemoteContact? = null
        override var typeLabels: MutableSet<String> = mutableSetOf()

        /**
         * Passing null also clears the package name, so call setPackageName afterwards to override
         * it.
         */
        fun setRemoteContact(remoteContact: RemoteContact?): Builder {
            this.remoteContact = remoteContact
            this.packageName = remoteContact?.packageName
            this.typeLabels = remoteContact?.typeLabels ?: mutableSetOf()
            return this
        }

        fun build(): RemoteContact {
            if (remoteContact != null) {
                // Example: source packageName "a", then setPackageName("b"), yields a copy with
                // packageName "b" and the source's other fields.
                var result = remoteContact!!.copy()
                if (packageName != null) {
                    result = result.copy(packageName = packageName!!)
                }
                result.addTypeLabel(typeLabels.toList())
                return result
            } else {
                // Without a source, a missing package name throws IllegalStateException; otherwise
                // defaults fill the ids and status.
                val packageName = checkNotNull(packageName) { "Expected the package name to be set" }
                return RemoteContact(packageName = packageName, typeLabels = typeLabels)
            }
        }

        fun setPackageName(packageName: String?): Builder {
            this.packageName = packageName
            return this
        }
    }

    companion object {
        const val EMPTY_UNIQUE_ID = "00000000"
        const val EMPTY_PROFILE_ID = "00000000"
        const val EMPTY_ID: Long = -1L
    }
}
