package co.lorratix.app.features.contacts.domain.model

import android.graphics.Bitmap

/**
 * Every getter except isOwner may return null, while setSystemContact accepts only a non-null
 * contact.
 */
interface IResolvedRemoteContact {
  /**
   * Contact name
   */
  fun getContactName(): String?

  /**
   * Contact photo
   */
  fun getContactPhoto(): Bitmap?

  /**
   * System contact
   */
  fun getSystemContact(): SystemContact?

  fun setSystemContact(contact: SystemContact)

  /**
   * Indicates whether or not this instance is created for the current user
   */
  fun isOwner(): Boolean

  /**
   * An instance of [RemoteContact]
   */
  fun getRemoteContact(): RemoteContact?
}
