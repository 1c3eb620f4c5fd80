/*
 * Groups the message-domain use-case objects into one immutable holder, so a caller can take a
 * single value and reach each operation through a named property. It has no logic of its own: each
 * property is a read-only reference fixed at construction, and this code imposes no order of
 * calls.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

data class InputUseCases(
    val getAllNotifications: GetAllNotificationsUseCase,
    @Deprecated("""
        This results in repeated updates everytime properties on a message are changed, which in turn
        means messages are being processed multiple times.
        
        Needs to be reworked to avoid this.
    """)
    val getNewNotifications: GetNewNotificationsUseCase,
    val getParkedNotifications: GetParkedNotificationsUseCase,
    val getFilteredNotifications: GetFilteredNotificationsUseCase,
    val getNotificationCount: GetNotificationCountUseCase,
    val getNotification: GetNotificationUseCase,
    val getNotificationByKey: GetNotificationByKey,
    val getMessagesCount: GetUnreadMessagesCount,
    val getUnreadNotificationMessages: GetUnreadNotificationMessages,

    val addNotification: AddNotificationUseCase,
    val parkNotification: ParkNotificationUseCase,

    val markNotificationRead: MarkNotificationReadUseCase,
    val updateMessage: UpdateMessageUseCase,

    val deleteAllNotifications: DeleteAllNotificationsUseCase,
    val deleteMessage: DeleteMessage,
    val deleteNotification: DeleteNotification,

    val associateRemoteUserWithSystemContact: AssociateRemoteUserWithSystemContactUseCase,
    val updateSystemContactUseCase: UpdateSystemContactUseCase,
    val insertOrUpdateRemoteContactUseCase: InsertOrUpdateRemoteContactUseCase,
    val getAllSystemContacts: GetAllSystemContactsUseCase,
    @Deprecated("Use the flow-based approach - getSystemContactFlow")
    val getSystemContact: GetSystemContactUseCase,
    @Deprecated("Use the flow-based approach - getRemoteContactFlow")
    val getRemoteContact: GetRemoteContactUseCase,
    val getSystemContactFlow: GetSystemContactFlowUseCase,
    val getRemoteContactFlow: GetRemoteContactFlowUseCase,
    val getFilteredRemoteContacts: GetFilteredRemoteContactsUseCase,
    val getUnallocatedRemoteContacts: GetUnallocatedRemoteContactsUseCase,
    val updateRemoteContactNameUseCase: UpdateRemoteContactNameUseCase,
    val searchContactsByName: SearchContactsByNameUseCase,

    val getFlagsThread: GetFlagsThreadUseCase,
    val getGroupedFlagsThreads: GetGroupedFlagsThreadsUseCase,
    val getGroupedFlagsThreadsCount: GetGroupedFlagsThreadsCountUseCase,
    val getContactsLatestFlagNotificationId: GetContactsLatestFlagNotificationIdUseCase,
    val markMessageOfNotificationRead: MarkMessageOfNotificationRead,

    val markNotificationAsPublished: MarkNotificationAsPublished,
    val stopSharingLocation: StopSharingLocation,
    val smartResponseUseCase: SmartResponseUseCase,
    val replyToSms: ReplyToSmsUseCase,
)
