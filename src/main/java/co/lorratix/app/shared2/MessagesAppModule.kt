/*
 * Dagger module that wires the messages feature: a Room database, a repository over its DAO, a
 * bundle of use cases and a separate read-notification use case that combines memo and message
 * operations. All providers are singletons, so the database, repository and InputUseCases are
 * created once and shared. The read-notification provider depends on the InputUseCases from this
 * module and the MemoUseCases from the memo module, so both graphs must be available in the same
 * component. Most use cases take only the repository; a few also need the application context,
 * contacts, the session manager or device preferences.
 */
package co.lorratix.app.shared2

import android.app.Application
import androidx.room.Room
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase
import co.lorratix.app.shared.features.messages.data.data_source.manualMigrations
import co.lorratix.app.shared.features.messages.data.repository.InputRepositoryImpl
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.AddNotificationUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.AssociateRemoteUserWithSystemContactUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.DeleteAllNotificationsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.DeleteMessage
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.DeleteNotification
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetAllNotificationsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetAllSystemContactsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetContactsLatestFlagNotificationIdUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetFilteredNotificationsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetFilteredRemoteContactsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetFlagsThreadUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetGroupedFlagsThreadsCountUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetGroupedFlagsThreadsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetNewNotificationsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetNotificationByKey
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetNotificationCountUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetNotificationUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetParkedNotificationsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetRemoteContactFlowUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetRemoteContactUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetSystemContactFlowUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetSystemContactUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetUnallocatedRemoteContactsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetUnreadMessagesCount
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.GetUnreadNotificationMessages
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InsertOrUpdateRemoteContactUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.MarkMessageOfNotificationRead
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.MarkNotificationAsPublished
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.MarkNotificationReadUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.ParkNotificationUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.ReadNotificationRequestUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.ReplyToSmsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.SearchContactsByNameUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.SmartResponseUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.StopSharingLocation
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.UpdateMessageUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.UpdateRemoteContactNameUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.UpdateSystemContactUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MessagesAppModule {

    @Provides
    @Singleton
    fun provideMessageDatabase(app: Application): InputsDatabase {
        // The database file is named "messages_db". Room runs the registered manualMigrations for
        // any version step they cover; the spread turns the list into the vararg addMigrations
        // expects. Only when no path of migrations reaches the new version does
        // fallbackToDestructiveMigration drop and recreate the tables, losing stored messages.
        return Room.databaseBuilder(
            app,
            InputsDatabase::class.java,
            "messages_db"
        ).addMigrations(*manualMigrations.toTypedArray()).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun providesMessageRepository(db: InputsDatabase): InputRepository {
        // Exposed as the InputRepository interface; every repository-based use case below shares
        // this one instance.
        return InputRepositoryImpl(db.dao)
    }

  /**
   * Most parameters serve a single use case: contactUseCases goes only to GetNotificationUseCase,
   * while sessionManager and secureDevicePreferences go only to MarkNotificationReadUseCase as its
   * apiService and apiDevice.
   */
  @Provides
  @Singleton
  fun provideMessageUseCases(
    app: Application,
    repository: InputRepository,
    contactUseCases: ContactUseCases,
    sessionManager: SessionManager,
    secureDevicePreferences: SecureDevicePreferences
  ): InputUseCases {
    // The application context, not the Application object, is passed to
    // MarkNotificationReadUseCase and ReplyToSmsUseCase. ReplyToSmsUseCase receives no repository,
    // and SmartResponseUseCase is built with no arguments. Some parameter names differ by class
    // (repository, inputRepository), so a mismatch shows up as a compile error here.
    return InputUseCases(
      getAllNotifications = GetAllNotificationsUseCase(
        repository = repository
      ),
      getNewNotifications = GetNewNotificationsUseCase(
        repository = repository,
      ),
      getParkedNotifications = GetParkedNotificationsUseCase(
        repository = repository
      ),
      getFilteredNotifications = GetFilteredNotificationsUseCase(
        repository = repository
      ),
      getNotificationCount = GetNotificationCountUseCase(
        repository = repository
      ),
      getNotification = GetNotificationUseCase(
        repository = repository,
        contactUseCases = contactUseCases
      ),
      getNotificationByKey = GetNotificationByKey(
        repository = repository
      ),
      markNotificationRead = MarkNotificationReadUseCase(
        context = app.applicationContext,
        repository = repository,
        apiService = sessionManager,
        apiDevice = secureDevicePreferences
      ),
      parkNotification = ParkNotificationUseCase(
        repository = repository
      ),
      deleteAllNotifications = DeleteAllNotificationsUseCase(
        repository = repository
      ),
      deleteMessage = DeleteMessage(
        repository = repository
      ),
      deleteNotification = DeleteNotification(
        repository = repository
      ),
      addNotification = AddNotificationUseCase(
        repository = repository
      ),
      associateRemoteUserWithSystemContact = AssociateRemoteUserWithSystemContactUseCase(
        repository = repository
      ),
      updateSystemContactUseCase = UpdateSystemContactUseCase(
        repository = repository
      ),
      updateMessage = UpdateMessageUseCase(
        repository = repository
      ),
      getAllSystemContacts = GetAllSystemContactsUseCase(
        repository = repository
      ),
      getSystemContact = GetSystemContactUseCase(
        repository = repository
      ),
      getSystemContactFlow = GetSystemContactFlowUseCase(
        repository = repository
      ),
      getFilteredRemoteContacts = GetFilteredRemoteContactsUseCase(
        repository = repository,
      ),
      getUnallocatedRemoteContacts = GetUnallocatedRemoteContactsUseCase(
        repository = repository,
      ),
      getRemoteContact = GetRemoteContactUseCase(
        repository = repository
      ),
      getRemoteContactFlow = GetRemoteContactFlowUseCase(
        repository = repository
      ),
      searchContactsByName = SearchContactsByNameUseCase(
        inputRepository = repository
      ),
      insertOrUpdateRemoteContactUseCase = InsertOrUpdateRemoteContactUseCase(
        repository = repository
      ),
      getMessagesCount = GetUnreadMessagesCount(
        repository = repository
      ),
      getFlagsThread = GetFlagsThreadUseCase(
        inputRepository = repository
      ),
      getGroupedFlagsThreads = GetGroupedFlagsThreadsUseCase(
        inputRepository = repository
      ),
      getGroupedFlagsThreadsCount = GetGroupedFlagsThreadsCountUseCase(
        inputRepository = repository
      ),
      getContactsLatestFlagNotificationId = GetContactsLatestFlagNotificationIdUseCase(
        repository = repository
      ),
      getUnreadNotificationMessages = GetUnreadNotificationMessages(
        repository = repository
      ),
      markMessageOfNotificationRead = MarkMessageOfNotificationRead(
        repository = repository
      ),
      markNotificationAsPublished = MarkNotificationAsPublished(
        repository = repository
      ),
      stopSharingLocation = StopSharingLocation(
        repository = repository
      ),
      smartResponseUseCase = SmartResponseUseCase(),
      updateRemoteContactNameUseCase = UpdateRemoteContactNameUseCase(
        repository = repository
      ),
      replyToSms = ReplyToSmsUseCase(
        context = app.applicationContext
      )
    )
  }

  /**
   * Built as its own singleton rather than inside InputUseCases because it needs InputUseCases as
   * an input; Dagger must supply that bundle first, and it also requires MemoUseCases from the
   * memo module.
   */
  @Provides
  @Singleton
  fun providesReadNotificationRequest(
    memoUseCases: MemoUseCases,
    inputUseCases: InputUseCases,
    app: Application
  ): ReadNotificationRequestUseCase {
    // Takes the existing use case instances out of the shared InputUseCases instead of building
    // new ones, so mark-read, update and lookup calls run through the same objects as the rest of
    // the app. The messageItemCreator lambda keeps a reference to app and calls
    // MessageItem.fromNotifications with the application context each time it is invoked.
    return ReadNotificationRequestUseCase(
      memoUseCases = memoUseCases,
      markNotificationReadUseCase = inputUseCases.markNotificationRead,
      updateMessageUseCase = inputUseCases.updateMessage,
      getNotificationByKey = inputUseCases.getNotificationByKey,
      getNotificationUseCase = inputUseCases.getNotification,
      messageItemCreator = { MessageItem.fromNotifications(app.applicationContext, it) }
    )
  }

}
