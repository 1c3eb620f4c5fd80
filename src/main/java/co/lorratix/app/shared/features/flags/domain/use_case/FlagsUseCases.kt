/*
 * Groups the flags use cases for injection and provides sendFlagsDataMessage, which wraps a data
 * payload into a message and sends it. It first builds the recipient from the first
 * comma-separated number, then checks that same number against the server, then resolves the
 * system contact, and finally sends, marking the message as an invite when the check found
 * nothing.
 */
package co.lorratix.app.shared.features.flags.domain.use_case

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
import co.lorratix.app.shared.features.flags.data.remote.FlagsPhoneNumbersDto
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser

data class FlagsUseCases(
    val checkVersion: CheckVersionUseCase,
    val registerUser: RegisterUserUseCase,
    val confirmUser: ConfirmUserUseCase,
    val sendMessage: SendMessageUseCase,
    val checkPhoneNumbers: CheckPhoneNumbersUseCase,
    val loadThread: LoadThreadUseCase
) {
    /**
     * Set after construction, so reading it before assignment throws; as a body property it is
     * left out of the data class equals, hashCode and copy.
     */
    lateinit var replyToMessage: ReplyToMessageUseCase
}

suspend fun sendFlagsDataMessage(
    flagsUseCases: FlagsUseCases,
    phoneNumber: String,
    payload: FlagsDataMessagePayload,
    preferencesManager: PreferencesManager,
    systemContact: SystemContact? = null,
    contactUseCases: ContactUseCases? = null,
) {
    // With no contact and no way to look one up, the function returns without checking or sending
    // anything.
    if (systemContact == null && contactUseCases == null) {
        return
    }

    // Only the part before the first comma is used, so "a,b" becomes "a", sanitized with the
    // stored country code.
    val message = FlagsMessage(
        content = FlagsDataMessage(payload),
        recipient = FlagsUser(sanitizePhoneNumber(phoneNumber.split(",").getOrElse(0) { phoneNumber }, preferencesManager.flagsCountryCode ?: "") ?: ""),  // recipient
        isFromOwner = true
    )

    // check the phone number against the server to verify it belongs to a FLAGS user;
    // if it does not, the message is sent as an invite
    //
    val flagsPhoneNumberCheckResults = flagsUseCases.checkPhoneNumbers(listOf(sanitizePhoneNumber(phoneNumber.split(",").getOrElse(0) { phoneNumber }, preferencesManager.flagsCountryCode ?: "") ?: "")).data as FlagsPhoneNumbersDto?
    val wasMessageSentOnFlagsNetwork = flagsPhoneNumberCheckResults?.phoneNumbers?.isNotEmpty() == true

    // A passed-in contact wins; otherwise the contact is looked up from the full, unsplit phone
    // number.
    val androidSystemContact = systemContact
        ?: contactUseCases?.let { ContactsHelper.getSystemContactFromPhoneNumber(phoneNumber, it) }

    // The invite flag is true whenever the check returned no data or an empty phoneNumbers list.
    flagsUseCases.sendMessage(message, androidSystemContact, wasMessageSentOnFlagsNetwork.not())
}
