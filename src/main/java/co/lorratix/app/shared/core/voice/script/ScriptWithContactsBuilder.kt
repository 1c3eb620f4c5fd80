/*
 * A script builder whose data is a list of contact wrappers, which is also exposed as contacts.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

abstract class ScriptWithContactsBuilder(
  context: Context?,
  val contacts: List<ContactDetailWrapper>
) : ScriptWithDataBuilder<List<ContactDetailWrapper>>(context, contacts)
