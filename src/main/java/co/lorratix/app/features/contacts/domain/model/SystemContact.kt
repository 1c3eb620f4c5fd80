/*
 * Models a device contact as a Room entity that can also be serialized. It is keyed by an optional
 * numeric id and carries the Android contact id plus a mutable set of type labels. The attached
 * Android contact data is neither stored nor serialized. The nested Builder either edits an
 * existing contact handed to it or gathers an id and labels for a new one, which build then
 * returns. The companion exposes the enum labels and two fixed label lists.
 */
package co.lorratix.app.features.contacts.domain.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Entity
data class SystemContact(
    @PrimaryKey var systemContactId: Long? = null,
    var androidContactId: String,
    override var typeLabels: MutableSet<String> = mutableSetOf()
) : IWithTypeLabels, java.io.Serializable {

    /** Optional android contact data. Not serialized. */
    @Transient
    @Ignore
    var androidContactData: AndroidContactData? = null

    enum class Type(val label: String) {
        EMPTY(""),
        ALL("All"),
        KEY_CONTACTS("VIP"),
        WORK("Work"),
        PRIVATE("Private"),
        FLAGS("Flags")
    }

    /**
     * Calls made before setSystemContact go to the builder's own fields. Once a contact is set,
     * build returns that contact, so those earlier values are dropped; call setSystemContact first
     * when editing.
     */
    class Builder {

        private var androidContactId: String? = null
        private var systemContact: SystemContact? = null
        private var typeLabels: MutableSet<String> = mutableSetOf()

        fun setSystemContact(systemContact: SystemContact?): Builder {
            this.systemContact = systemContact
            return this
        }

        fun setAndroidContactId(androidContactId: String): Builder {
            if(this.systemContact != null) {
                this.systemContact!!.androidContactId = androidContactId
            } else {
                this.androidContactId = androidContactId
            }
            return this
        }

        /**
         * Labels are merged into the current set rather than replacing it, and a null argument
         * leaves everything unchanged.
         */
        fun setContactTypeLabels(typeLabels: Set<String>?): Builder {
            if(this.systemContact != null && typeLabels != null) {
                this.systemContact!!.typeLabels.addAll(typeLabels)
            } else if(typeLabels != null) {
                this.typeLabels.addAll(typeLabels)
            }
            return this
        }

        fun addContactTypeLabel(typeLabel: String): Builder {
            if(this.systemContact != null) {
                this.systemContact!!.addTypeLabel(typeLabel)
            } else {
                this.typeLabels.add(typeLabel)
            }
            return this
        }

        fun removeContactTypeLabel(typeLabel: String): Builder {
            if(this.systemContact != null) {
                this.systemContact!!.removeTypeLabel(typeLabel)
            } else {
                this.typeLabels.remove(typeLabel)
            }
            return this
        }

        @Throws(IllegalStateException::class)
        fun build(): SystemContact {
            val systemContact: SystemContact
            if(this.systemContact != null) {
                systemContact = this.systemContact!!
            } else {
                systemContact = SystemContact(
                    androidContactId = this.androidContactId
                        ?: throw IllegalStateException("Expected a call to Builder#setAndroidContactId"),
                    typeLabels = this.typeLabels
                )
            }

            return systemContact
        }
    }

    companion object {
        const val EMPTY_ID = -1L
        const val DELETE_ID = -2L

        val TYPE_EMPTY = Type.EMPTY.label //no type
        val TYPE_ALL = Type.ALL.label //all types
        val TYPE_KEY_CONTACTS = Type.KEY_CONTACTS.label
        val TYPE_WORK = Type.WORK.label
        val TYPE_PRIVATE = Type.PRIVATE.label
        val TYPE_FLAGS = Type.FLAGS.label

        /**
         * Holds three of the five labels; the filter list below also puts ALL first and FLAGS
         * last.
         */
        val SYSTEM_TYPES = listOf(
            TYPE_KEY_CONTACTS,
            TYPE_WORK,
            TYPE_PRIVATE
        )

        val SYSTEM_FILTER_TYPE_LABELS = listOf(
            TYPE_ALL,
            TYPE_KEY_CONTACTS,
            TYPE_WORK,
            TYPE_PRIVATE,
            TYPE_FLAGS
        )
    }

}
