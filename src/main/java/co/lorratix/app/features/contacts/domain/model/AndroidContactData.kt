/*
 * Holds one device contact's name, photo, numbers, emails and linked system and remote contacts,
 * and can pick out its mobile numbers.
 */
package co.lorratix.app.features.contacts.domain.model

import android.content.Context
import android.graphics.Bitmap
import co.lorratix.app.core.util.PhoneNumberType
import co.lorratix.app.core.util.PhoneUtils

data class AndroidContactData(
  val id: String,
  var name: String? = null,
  var uri: String? = null,
  var photo: Bitmap? = null,
  var phoneNumbers: List<AndroidPhoneNumber>? = null,

  var emailAddresses: List<AndroidEmailAddress>? = null,

  var systemContact: SystemContact? = null,

  var remoteContacts: List<RemoteContact> = emptyList()
) {
  /**
   * Returns  all phones where type of [PhoneNumberType.MOBILE]
   */
  fun filterMobilePhoneNumbers(
    context: Context,
    defaultCountry: String?,
  ): List<AndroidPhoneNumber> {
    val phoneUtils = PhoneUtils(context)

    // The number text is classified through PhoneUtils, and the stored type field is not used; a
    // null phoneNumbers list gives an empty list rather than null.
    val result = this.phoneNumbers?.filter {
      phoneUtils.phoneNumberType(
        phoneNumber = it.number,
        defaultCountryIso = defaultCountry
      ) == PhoneNumberType.MOBILE
    } ?: emptyList()

    return result
  }
}
