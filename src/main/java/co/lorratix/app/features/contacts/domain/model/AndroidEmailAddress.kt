/*
 * Holds one contact email address with an integer type code.
 */
package co.lorratix.app.features.contacts.domain.model

data class AndroidEmailAddress(
  val address: String,
  val type: Int,
)
