package co.lorratix.app.shared.features.contacts.domain.use_case

/**
 * Agrupa os casos de uso relacionados aos contatos.
 */
data class ContactUseCases(
    val preloadContacts: PreloadContactsUseCase,
    val getContacts: GetContactsUseCase,
    val getContact: GetContactUseCase,
    val getContactFlow: GetContactFlowUseCase,
    val getContactPhoto: GetContactPhotoUseCase,
    val triggerAction: TriggerActionUseCase,
    val searchContactsByName: SearchContactsByNameUseCase,
    val searchContactsByPhoneNumber: SearchContactsByPhoneNumber,
    val getContactSyncStatus: GetContactSyncStatus
)
