/*
 * Carries a client's contact list and whether contacts permission is granted, as an IRPCResponse
 * whose serialized type name is fixed to "ContactsResponse".
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ContactsResponse")
class ContactsResponse(
    val contacts: List<SessionContactData>,
    val hasContactsPermission: Boolean
) : IRPCResponse()
