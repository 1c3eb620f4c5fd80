package co.lorratix.app.features.contacts.domain.model

import android.graphics.Bitmap

/**
 * Every property except isOwner may be null.
 */
interface IResolvedRemoteContact {
  /**
   * Contact name
   */
  val contactName: String?

  /**
   * Contact photo
   */
  val contactPhoto: Bitmap?

  /**
   * System contact
   */
  var systemContact: SystemContact?

  /**
   * Indicates whether or not this instance is created for the current user
   */
  val isOwner: Boolean

  /**
   * An instance of [RemoteContact]
   */
  val remoteContact: RemoteContact?
}
