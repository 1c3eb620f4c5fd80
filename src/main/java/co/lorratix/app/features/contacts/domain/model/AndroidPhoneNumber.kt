/*
 * Holds one contact phone number with an integer type code.
 */
package co.lorratix.app.features.contacts.domain.model

data class AndroidPhoneNumber(
  val number: String,
  val type: Int,
)
