/*
 * Builds the app-wide Hilt object graph. Each feature runs as a chain: a data source (a Room or
 * directly constructed database, a Retrofit API, or a system service) feeds a repository, which
 * feeds a bundle of use cases that other classes inject. Dagger picks the construction order from
 * parameter types, so the order of these functions has no effect, and a cycle between providers
 * fails at compile time. Every binding except the notification filter, the version name and the
 * flags URL is scoped to SingletonComponent. Each of those scoped bindings is built once and
 * shared by all injection sites for the life of the process.
 */
package co.lorratix.app.shared2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import androidx.lifecycle.MutableLiveData
import androidx.room.Room

import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.connectivity.domain.CombinedConnectivityObserver
import co.lorratix.app.features.connectivity.domain.NetworkConnectivityObserver
import co.lorratix.app.features.heartbeat.domain.HeartbeatConnectivityObserver
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import co.lorratix.app.features.legal.domain.use_cases.GetTermsAndConditionsAgreementUseCase
import co.lorratix.app.features.legal.domain.use_cases.HasAgreedTermsAndConditionsUseCase
import co.lorratix.app.features.legal.domain.use_cases.InsertTermsAndConditionsAgreementUseCase
import co.lorratix.app.features.legal.domain.use_cases.RevokeTermsAndConditionsAgreementUseCase
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases
import co.lorratix.app.features.messages.data.api.MessageInsightsApi
import co.lorratix.app.features.messages.data.repository.InsightsRepositoryImpl
import co.lorratix.app.features.messages.domain.repository.InsightsRepository
import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository
import co.lorratix.app.features.messages.domain.use_case.insights.GetSmartReplyUseCase
import co.lorratix.app.features.messages.domain.use_case.insights.GetSummarizationMessageUseCase
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase
import co.lorratix.app.features.messages.domain.use_case.system_notifications.AddSystemNotificationUseCase
import co.lorratix.app.features.messages.domain.use_case.system_notifications.GetSystemNotificationUseCase
import co.lorratix.app.features.messages.domain.use_case.system_notifications.GetSystemNotificationsUseCase
import co.lorratix.app.features.messages.domain.use_case.system_notifications.RemoveSystemNotificationUseCase
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.service.SessionConnectivityObserver
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.shared.BuildConfig
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.ConnectionManager
import co.lorratix.app.shared.core.ContactSyncManager
import co.lorratix.app.shared.core.CoverageTracker
import co.lorratix.app.shared.core.DeviceUuidFactory
import co.lorratix.app.shared.core.HandsetPermissionManagerImpl
import co.lorratix.app.shared.core.HeartbeatServiceHelper
import co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase
import co.lorratix.app.shared.features.contacts.data.repository.ContactRepositoryImpl
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.domain.use_case.GetContactFlowUseCase
import co.lorratix.app.shared.features.contacts.domain.use_case.GetContactPhotoUseCase
import co.lorratix.app.shared.features.contacts.domain.use_case.GetContactSyncStatus
import co.lorratix.app.shared.features.contacts.domain.use_case.GetContactUseCase
import co.lorratix.app.shared.features.contacts.domain.use_case.GetContactsUseCase
import co.lorratix.app.shared.features.contacts.domain.use_case.PreloadContactsUseCase
import co.lorratix.app.shared.features.contacts.domain.use_case.SearchContactsByNameUseCase
import co.lorratix.app.shared.features.contacts.domain.use_case.SearchContactsByPhoneNumber
import co.lorratix.app.shared.features.contacts.domain.use_case.TriggerActionUseCase
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
import co.lorratix.app.shared.features.feedback.data.remote.FeedbackHandler
import co.lorratix.app.shared.features.feedback.data.remote.NullFeedbackHandler
import co.lorratix.app.shared.features.feedback.data.remote.firebase.FirebaseFeedbackHandler
import co.lorratix.app.shared.features.feedback.data.repository.FeedbackRepository
import co.lorratix.app.shared.features.feedback.domain.repository.FeedbackRepositoryImpl
import co.lorratix.app.shared.features.flags.data.remote.FlagsApi
import co.lorratix.app.shared.features.flags.data.repository.FlagsRepositoryImpl
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository
import co.lorratix.app.shared.features.flags.domain.use_case.CheckPhoneNumbersUseCase
import co.lorratix.app.shared.features.flags.domain.use_case.CheckVersionUseCase
import co.lorratix.app.shared.features.flags.domain.use_case.ConfirmUserUseCase
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.flags.domain.use_case.LoadThreadUseCase
import co.lorratix.app.shared.features.flags.domain.use_case.RegisterUserUseCase
import co.lorratix.app.shared.features.flags.domain.use_case.ReplyToMessageUseCase
import co.lorratix.app.shared.features.flags.domain.use_case.SendMessageUseCase
import co.lorratix.app.shared.features.location.domain.repository.LocationRepository
import co.lorratix.app.shared.features.location.domain.use_case.GetIsDrivingUseCase
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase
import co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase
import co.lorratix.app.shared.features.messages.data.data_source.SystemNotificationDatabase
import co.lorratix.app.shared.features.messages.data.repository.AppEventRepositoryImpl
import co.lorratix.app.shared.features.messages.data.repository.SystemNotificationRepositoryImpl
import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.CreateAppEventUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.GetEventsUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.GetLatestEventUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.CancelSystemNotificationUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.RespondSystemToNotificationUseCase
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.navigation.data.repository.NavigationRepositoryImpl
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository
import co.lorratix.app.shared.features.navigation.domain.use_cases.GetEtaUseCase
import co.lorratix.app.shared.features.navigation.domain.use_cases.IsNavigationInformationUseCase
import co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases
import co.lorratix.app.shared.features.navigation.domain.use_cases.ProcessNavigationInformationUseCase
import co.lorratix.app.shared.features.navigation.domain.use_cases.RemoveNavigationInformationUseCase
import co.lorratix.app.shared.features.onboarding.data.repository.OnboardingRepositoryImpl
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository
import co.lorratix.app.shared.features.onboarding.domain.use_case.GetOnboardingStateUseCase
import co.lorratix.app.shared.features.onboarding.domain.use_case.GetOnboardingStatesFlowUseCase
import co.lorratix.app.shared.features.onboarding.domain.use_case.GetOnboardingStatesUseCase
import co.lorratix.app.shared.features.onboarding.domain.use_case.GetScreenForStepUseCase
import co.lorratix.app.shared.features.onboarding.domain.use_case.IsOnboardingCompleteUseCase
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases
import co.lorratix.app.shared.features.onboarding.domain.use_case.TriggerOnboardingStepUseCase
import co.lorratix.app.shared.features.packages.data.data_source.PackageDatabase
import co.lorratix.app.shared.features.packages.data.repository.PackageRepositoryImpl
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository
import co.lorratix.app.shared.features.packages.domain.use_case.CountPackagesUseCase
import co.lorratix.app.shared.features.packages.domain.use_case.DisableAllPackagesUseCase
import co.lorratix.app.shared.features.packages.domain.use_case.DisablePackageUseCase
import co.lorratix.app.shared.features.packages.domain.use_case.EnableAllPackagesUseCase
import co.lorratix.app.shared.features.packages.domain.use_case.EnablePackageUseCase
import co.lorratix.app.shared.features.packages.domain.use_case.GetPackagesUseCase
import co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases
import co.lorratix.app.shared.features.packages.domain.util.PackageRegistryImpl
import co.lorratix.app.shared.features.subscription.data.qonversion.SubscriptionManagerImpl
import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager
import co.lorratix.app.shared.features.subscription.domain.use_cases.GetSubscriptionStatusUseCase
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscribeUseCase
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases
import co.lorratix.app.shared.features.subscription.domain.use_cases.UnsubscribeUseCase
import co.lorratix.app.shared.receiver.NotificationPublisher
import co.lorratix.app.shared.receiver.notification_publisher.NotificationFilter
import co.lorratix.app.shared.service.NotificationHandlerService

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    //Package
    @Provides
    @Singleton
    fun providesPackageDatabase(
        packageRegistry: PackageRegistry,
        preferencesManager: PreferencesManager
    ): PackageDatabase {
        // PackageDatabase is constructed directly from the registry and preferences singletons,
        // and Dagger builds both of those before calling this.
        return PackageDatabase(packageRegistry, preferencesManager)
    }

    @Provides
    @Singleton
    fun providePackageRepository(db: PackageDatabase): PackageRepository {
        // Only the DAO reaches the repository. Because both are singletons, every
        // PackageRepository injection works against the same DAO instance.
        return PackageRepositoryImpl(db.dao)
    }

    @Provides
    @Singleton
    fun providePackageUseCases(repository: PackageRepository): PackageUseCases {
        // All six use cases wrap the one repository singleton. A package enabled through one use
        // case is therefore seen when counting or listing through another.
        return PackageUseCases(
            getPackages = GetPackagesUseCase(repository),
            enablePackage = EnablePackageUseCase(repository),
            disablePackage = DisablePackageUseCase(repository),
            countPackages = CountPackagesUseCase(repository),
            enableAllPackages = EnableAllPackagesUseCase(repository),
            disableAllPackages = DisableAllPackagesUseCase(repository)
        )
    }

    //SystemNotification
    @Provides
    @Singleton
    fun providesNotificationDatabase(): SystemNotificationDatabase {
        // Takes no constructor arguments, unlike the agreement database, which Room builds from
        // the Application.
        return SystemNotificationDatabase()
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(db: SystemNotificationDatabase): SystemNotificationRepository {
        // Same shape as the package chain: the repository receives only the database's DAO.
        return SystemNotificationRepositoryImpl(db.dao)
    }

    @Provides
    @Singleton
    fun provideNotificationUseCases(
        app: Application,
        repository: SystemNotificationRepository
    ): SystemNotificationUseCases {
        // The first four use cases operate on the repository. Cancel and respond receive only the
        // Application and no repository, so they cannot reach the stored notifications through
        // this wiring.
        return SystemNotificationUseCases(
            getSystemNotifications = GetSystemNotificationsUseCase(repository),
            getSystemNotification = GetSystemNotificationUseCase(repository),
            addSystemNotification = AddSystemNotificationUseCase(repository),
            removeSystemNotification = RemoveSystemNotificationUseCase(repository),
            cancelSystemNotification = CancelSystemNotificationUseCase(app),
            respondToSystemNotification = RespondSystemToNotificationUseCase(app),
        )
    }

    @Provides
    @Singleton
    fun provideConnectionManager(): ConnectionManager {
        // One ConnectionManager for the process. It has no dependencies, so Dagger can create it
        // at any point while building the graph.
        return ConnectionManager()
    }

    @Provides
    @Singleton
    fun providesDeviceUuidFactory(app: Application): DeviceUuidFactory {
        // Given the Application rather than an Activity, so this process-long singleton holds only
        // the application context.
        return DeviceUuidFactory(app)
    }

    @Provides
    @Singleton
    fun providesPackageRegistry(app: Application): PackageRegistry {
        // Binds the interface to PackageRegistryImpl. PackageDatabase and ContactsHelper receive
        // this same instance through the PackageRegistry type.
        return PackageRegistryImpl(app)
    }

    @Provides
    @Singleton
    @Named("deviceStatuses")
    fun providesDeviceStatuses(): MutableLiveData<Map<String, String>> {
        // Starts with an empty LinkedHashMap rather than null, so the first observer of a fresh
        // process sees an empty map. Any map set later keeps insertion order only if it is also a
        // LinkedHashMap.
        return MutableLiveData<Map<String, String>>(LinkedHashMap())
    }

    @Provides
    @Singleton
    fun providesHandsetPermissionManager(app: Application): HandsetPermissionManager {
        // This single permission manager is shared by ContactDatabase, ContactSyncManager and
        // OnboardingRepository, so they all read the same permission state.
        return HandsetPermissionManagerImpl(app)
    }

    /**
     * Unscoped, so each injection site gets a new NotificationFilter. All of those filters still
     * share the singleton AppStateManager, SessionManager and PreferencesManager passed in here.
     */
    @Provides
    fun providesNotificationFilter(
        appStateManager: AppStateManager,
        sessionManager: SessionManager,
        preferencesManager: PreferencesManager
    ): NotificationFilter {
        return NotificationFilter(appStateManager, sessionManager, preferencesManager)
    }

    @Provides
    @Singleton
    fun provideNotificationPublisher(
        app: Application,
        sessionManager: SessionManager,
        secureDevicePreferences: SecureDevicePreferences,
        notificationFilter: NotificationFilter,
        insightsUseCase: InsightsUseCase
    ): NotificationPublisher {
        // The publisher is a singleton, so the one filter instance handed to it here is the filter
        // it uses for the whole process.
        return NotificationPublisher(
            app,
            sessionManager,
            secureDevicePreferences,
            notificationFilter,
            insightsUseCase
        )
    }

    @Provides
    @Singleton
    fun provideAppEventRepository(db: InputsDatabase): AppEventRepository {
        // App events are read from and written to the DAO of InputsDatabase, which comes from
        // elsewhere in the Hilt graph.
        return AppEventRepositoryImpl(db.dao)
    }

    @Provides
    @Singleton
    fun provideAppEventUseCases(repository: AppEventRepository): AppEventUseCases {
        // All three event use cases share one repository, so an event created through
        // createAppEvent is what getEvents and the latest-event query read back.
        return AppEventUseCases(
            createAppEvent = CreateAppEventUseCase(repository),
            getEvents = GetEventsUseCase(repository),
            getLatestEventUseCase = GetLatestEventUseCase(repository)
        )
    }

    @Provides
    @Singleton
    fun providesCoverageTracker(
        appEventUseCases: AppEventUseCases
    ): CoverageTracker {
        // The tracker receives the use-case bundle rather than the repository, so it records and
        // reads events the same way the rest of the app does.
        return CoverageTracker(
            appEventUseCases
        )
    }

    //Contact
    @Provides
    @Singleton
    fun providesContactDatabase(
        application: Application,
        handsetPermissionManager: HandsetPermissionManager,
    ): ContactDatabase {
        // This database singleton is also handed to ContactSyncManager below, so sync and the
        // repository operate on one shared contact store.
        return ContactDatabase(
            application,
            handsetPermissionManager
        )
    }

    @Provides
    @Singleton
    fun provideContactRepository(database: ContactDatabase): ContactRepository {
        // Unlike the package and notification repositories, this repository receives the whole
        // database object rather than a DAO.
        return ContactRepositoryImpl(database)
    }

    @Provides
    @Singleton
    fun provideContactUseCases(
        repository: ContactRepository,
        application: Application
    ): ContactUseCases {
        // Eight of the nine use cases wrap the repository. triggerAction receives only the
        // Application, so it works through the Android context.
        return ContactUseCases(
            preloadContacts = PreloadContactsUseCase(repository),
            getContacts = GetContactsUseCase(repository),
            getContact = GetContactUseCase(repository),
            getContactFlow = GetContactFlowUseCase(repository),
            getContactPhoto = GetContactPhotoUseCase(repository),
            triggerAction = TriggerActionUseCase(application),
            searchContactsByName = SearchContactsByNameUseCase(repository),
            searchContactsByPhoneNumber = SearchContactsByPhoneNumber(repository),
            getContactSyncStatus = GetContactSyncStatus(repository)
        )
    }

    @Provides
    @Singleton
    fun providesAppStateManager(): AppStateManager {
        // AppStateManager has no dependencies. Every NotificationFilter instance receives this one
        // singleton, so they all read the same app state.
        return AppStateManager()
    }

    @Provides
    @Singleton
    fun providesContactSyncManager(
        app: Application,
        handsetPermissionManager: HandsetPermissionManager,
        contactDatabase: ContactDatabase
    ): ContactSyncManager {
        // Named arguments bind by name, so the call stays correct if ContactSyncManager's
        // parameter order changes. The contactDatabase passed here is the same instance the
        // contact repository uses.
        return ContactSyncManager(
            context = app,
            handsetPermissionManager = handsetPermissionManager,
            contactDatabase = contactDatabase
        )
    }

    @Provides
    @Singleton
    fun providesFeedbackHandler(): FeedbackHandler {
        // BuildConfig.USE_GOOGLE_SERVICES is fixed per build, so a given build always provides the
        // same handler type, and the singleton keeps it for the process.
        return if (BuildConfig.USE_GOOGLE_SERVICES)
            // The false branch yields NullFeedbackHandler. FeedbackRepository depends only on the
            // FeedbackHandler type, so it needs no change when this branch is taken.
            FirebaseFeedbackHandler() else
            NullFeedbackHandler()
    }

    @Provides
    @Singleton
    fun providesFeedbackRepository(
        handler: FeedbackHandler,
    ): FeedbackRepository {
        // The repository sees only the FeedbackHandler interface, so its code is the same
        // whichever handler the build selected.
        return FeedbackRepositoryImpl(
            feedbackHandler = handler
        )
    }

    //Flags
    @Provides
    @Named("VersionName")
    fun versionName(): String {
        // Unscoped, so Dagger calls this on every injection. Each call returns the same literal,
        // whatever the build configuration.
        return "v1.0-rc3"
    }

    /**
     * The URL is injected through the "flagsUrl" qualifier, so it comes from providesFlagsUrl at
     * the bottom of this module.
     */
    @Provides
    @Singleton
    fun provideFlagsApi(
        @Named("flagsUrl") flagsUrl: String
    ): FlagsApi {
        // At NONE level the interceptor passes every call through without logging anything, which
        // is the release-build behaviour.
        val logging = HttpLoggingInterceptor()
        // In debug builds, BODY level logs headers and full request and response bodies for every
        // call made through this client.
        logging.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE

        // Connect and read are each capped at 30000 ms, which is the same 30 s the insights client
        // uses. No callTimeout is set, so one call can run longer overall: for example, a 25 s
        // connect followed by a 25 s read totals 50 s without failing.
        val client = OkHttpClient.Builder()
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .addInterceptor(logging)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(chain.request())
                }
            })
            .build()

        // Retrofit parses flagsUrl here. A base URL that has a path must end in '/', or Retrofit
        // rejects it. toMediaTypeOrNull returns null only for a malformed type, and
        // "application/json" parses, so the !! assertion does not throw.
        val retrofit = Retrofit.Builder()
            .baseUrl(flagsUrl)
            .addConverterFactory(
                Json.asConverterFactory("application/json".toMediaTypeOrNull()!!)
            )
            .client(client)
            .build()

        // Retrofit returns a generated implementation of FlagsApi. Every request it makes runs
        // through the client configured above.
        return retrofit.create(FlagsApi::class.java)
    }

    @Provides
    @Singleton
    fun providesFlagsRepository(
        api: FlagsApi,
        preferencesManager: PreferencesManager
    ): FlagsRepository {
        // The repository gets the network API and the shared preferences manager, so values it
        // stores are visible to every other holder of PreferencesManager.
        return FlagsRepositoryImpl(
            api = api,
            preferencesManager = preferencesManager
        )
    }

    @Provides
    @Singleton
    fun providesFlagsUseCases(
        application: Application,
        repository: FlagsRepository,
        inputUseCases: InputUseCases,
        termsAndConditionsUseCases: TermsAndConditionsUseCases,
        preferencesManager: PreferencesManager
    ): FlagsUseCases {
        // Building this bundle needs TermsAndConditionsUseCases, which pulls in the agreement
        // repository and the Room database. Those are therefore created before the first
        // FlagsUseCases injection.
        return FlagsUseCases(
            checkVersion = CheckVersionUseCase(repository),
            registerUser = RegisterUserUseCase(repository),
            confirmUser = ConfirmUserUseCase(
                repository,
                termsAndConditionsUseCases
            ),
            sendMessage = SendMessageUseCase(application, repository, preferencesManager),
            checkPhoneNumbers = CheckPhoneNumbersUseCase(
                repository,
                preferencesManager
            ),
            loadThread = LoadThreadUseCase(inputUseCases)
        ).apply {
            // ReplyToMessageUseCase needs the bundle itself, so it cannot be a constructor
            // argument and is assigned after construction. This runs before the provider returns,
            // so every injection site sees replyToMessage already set.
            replyToMessage = ReplyToMessageUseCase(application.applicationContext, this)
        }
    }

    //Agreements
    @Provides
    @Singleton
    fun provideAgreementDatabase(app: Application): AgreementDatabase {
        // Room creates or opens a database file named "agreements" in the app's database
        // directory. The singleton scope keeps it to one open instance per process.
        return Room.databaseBuilder(
            app,
            AgreementDatabase::class.java,
            "agreements"
        ).build()
    }

    @Provides
    @Singleton
    fun provideAgreementRepository(agreementDatabase: AgreementDatabase): AgreementRepository {
        // The repository receives only the DAO from the Room database.
        return AgreementRepository(agreementDatabase.agreementDao())
    }

    @Provides
    @Singleton
    fun provideTermsAndConditionsUseCases(agreementRepository: AgreementRepository): TermsAndConditionsUseCases {
        // Arguments are passed by position. Each has a distinct type, so a reorder of the
        // constructor's parameters shows up as a compile error rather than a silent swap.
        return TermsAndConditionsUseCases(
            GetTermsAndConditionsAgreementUseCase(agreementRepository),
            InsertTermsAndConditionsAgreementUseCase(agreementRepository),
            HasAgreedTermsAndConditionsUseCase(agreementRepository),
            RevokeTermsAndConditionsAgreementUseCase(agreementRepository)
        )
    }

    //Subscriptions
    @Provides
    @Singleton
    fun providesSubscriptionManager(
        app: Application,
    ): SubscriptionManager {
        // SubscriptionManagerImpl takes no constructor arguments. The single instance is shared by
        // the three subscription use cases below.
        return SubscriptionManagerImpl()
    }

    @Provides
    @Singleton
    fun providesSubscriptionUseCases(
        subscriptionManager: SubscriptionManager,
        application: Application,
        preferencesManager: PreferencesManager
    ): SubscriptionUseCases {
        // Only the status use case also gets the Application and preferences. Subscribe and
        // unsubscribe act on the manager alone.
        return SubscriptionUseCases(
            getSubscriptionStatus = GetSubscriptionStatusUseCase(
                subscriptionManager,
                application,
                preferencesManager
            ),
            subscribe = SubscribeUseCase(subscriptionManager),
            unsubscribe = UnsubscribeUseCase(subscriptionManager)
        )
    }

    //Onboarding
    @Provides
    @Singleton
    fun providesOnboardingRepository(
        preferencesManager: PreferencesManager,
        handsetPermissionManager: HandsetPermissionManager,
        packageUseCases: PackageUseCases,
        termsAndConditionsUseCases: TermsAndConditionsUseCases
    ): OnboardingRepository {
        // Onboarding state is derived from the same package and agreement use-case singletons that
        // the rest of the app changes. Enabling a package or agreeing to the terms elsewhere is
        // therefore reflected here.
        return OnboardingRepositoryImpl(
            preferencesManager = preferencesManager,
            packageUseCases = packageUseCases,
            handsetPermissionManager = handsetPermissionManager,
            termsAndConditionsUseCases = termsAndConditionsUseCases
        )
    }

    @Provides
    @Singleton
    fun providesOnboardingUseCases(
        repository: OnboardingRepository
    ): OnboardingUseCases {
        // All six onboarding use cases share the one repository, so the flow, list and
        // single-state views stay consistent with each other.
        return OnboardingUseCases(
            getOnboardingStates = GetOnboardingStatesUseCase(repository),
            getOnboardingStatesFlow = GetOnboardingStatesFlowUseCase(repository),
            getOnboardingState = GetOnboardingStateUseCase(repository),
            isOnboardingComplete = IsOnboardingCompleteUseCase(repository),
            triggerOnboardingStepUseCase = TriggerOnboardingStepUseCase(repository),
            getScreenForStepUseCase = GetScreenForStepUseCase(repository),
        )
    }

    //Navigation
    @Provides
    @Singleton
    fun providesNavigationRepository(): NavigationRepository {
        // NavigationRepositoryImpl takes no dependencies, and the single instance holds the
        // navigation data for every use case below.
        return NavigationRepositoryImpl()
    }

    @Provides
    @Singleton
    fun providesNavigationInformationUseCases(
        repository: NavigationRepository
    ): NavigationInformationUseCases {
        // Processing, removal and ETA lookup go through the same repository, so information
        // removed by one use case is gone for getEta as well.
        return NavigationInformationUseCases(
            getEta = GetEtaUseCase(repository),
            isNavigationInformation = IsNavigationInformationUseCase(repository),
            processNavigationInformation = ProcessNavigationInformationUseCase(repository),
            removeNavigationInformationUseCase = RemoveNavigationInformationUseCase(repository)
        )
    }

    @Provides
    @Singleton
    fun providesLocationSharingManager(
        inputUseCases: InputUseCases,
        contactUseCases: ContactUseCases,
        preferencesManager: PreferencesManager
    ): LocationSharingManager {
        // Arguments are positional and appear in a different order than the provider's parameters.
        // Their types differ, so a mismatch with the constructor would fail to compile.
        return LocationSharingManager(contactUseCases, inputUseCases, preferencesManager)
    }

    //Insights
    @Provides
    @Singleton
    fun provideInsightsApi(): MessageInsightsApi {
        // Same debug-only BODY logging as the flags client, built as a separate interceptor for
        // this client.
        val logging = HttpLoggingInterceptor()
        logging.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE

        // Besides the 30 s connect and read limits, callTimeout caps the whole call, including
        // redirects and the response body, at 30 s in total.
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()

        // The lorratix.insightsUrl system property wins when set, otherwise the build's URL is
        // used. It is read inside this singleton provider, so only its value at first injection
        // counts, and a trailing '/' is needed if it has a path.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("lorratix.insightsUrl", BuildConfig.MESSAGE_INSIGHTS_API_URL))
            .addConverterFactory(
                Json.asConverterFactory("application/json".toMediaTypeOrNull()!!)
            )
            .client(client)
            .build()

        // The resulting API is the only network dependency of the insights repository below.
        return retrofit.create(MessageInsightsApi::class.java)
    }

    @Provides
    @Singleton
    fun providesInsightsRepository(
        messageInsightsApi: MessageInsightsApi,
    ): InsightsRepository {
        // The repository receives just the API, so summarization and smart replies both go through
        // the same Retrofit client.
        return InsightsRepositoryImpl(
            api = messageInsightsApi
        )
    }

    @Provides
    @Singleton
    fun provideInsightsUseCase(repository: InsightsRepository): InsightsUseCase {
        // Both insight use cases share one repository. This bundle is what NotificationPublisher
        // receives.
        return InsightsUseCase(
            getSummarizationMessageUseCase = GetSummarizationMessageUseCase(repository),
            getSmartReplyUseCase = GetSmartReplyUseCase(repository)
        )
    }

    @Provides
    @Singleton
    fun provideLocationUseCase(locationRepository: LocationRepository): LocationUseCase {
        // LocationRepository is bound elsewhere in the graph. This bundle wraps just the driving
        // check around it.
        return LocationUseCase(
            getIsDrivingUseCase = GetIsDrivingUseCase(locationRepository)
        )
    }

    @Provides
    @Singleton
    fun provideContactsHelper(
        contactUseCases: ContactUseCases,
        inputUseCases: InputUseCases,
        packageRegistry: PackageRegistry,
        preferencesManager: PreferencesManager,
        flagsUseCases: FlagsUseCases
    ): ContactsHelper {
        // Building ContactsHelper forces FlagsUseCases, and through it the agreement chain, to be
        // constructed first, along with the contact and package singletons.
        return ContactsHelper(
            contactUseCases,
            inputUseCases,
            packageRegistry,
            preferencesManager,
            flagsUseCases
        )
    }

    //App Connectivity
    @Provides
    @Singleton
    fun providesNetworkConnectivityObserver(
        app: Application
    ): NetworkConnectivityObserver {
        // A hard cast: if getSystemService returned null, this would throw when the observer is
        // first injected rather than later.
        val connectivityManager =
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the ConnectivityManager is passed on, so this observer depends on the system
        // network state and nothing else in the graph.
        return NetworkConnectivityObserver(
            connectivityManager = connectivityManager
        )
    }

    @Provides
    @Singleton
    fun providesSessionConnectivityObserver(
        sessionManager: SessionManager
    ): SessionConnectivityObserver {
        // Wraps the same SessionManager singleton that the notification filter and publisher use.
        return SessionConnectivityObserver(
            sessionManager
        )
    }

    @Provides
    @Singleton
    fun providesHeartbeatConnectivityObserver(
        heartbeatMonitor: HeartbeatMonitor,
        secureDevicePreferences: SecureDevicePreferences
    ): HeartbeatConnectivityObserver {
        // Both flows derive from one source. With no active session the state flow emits false and
        // the id flow emits null. When a session is present, the state flow emits true and the id
        // flow emits that session's sessionId.
        return HeartbeatConnectivityObserver(
            heartbeatMonitor = heartbeatMonitor,
            sessionStateFlow = secureDevicePreferences.activeSessionInformationFlow
                .map { it != null },
            sessionIdFlow = secureDevicePreferences.activeSessionInformationFlow
                .map { it?.sessionId },
        )
    }

    @Provides
    @Singleton
    fun providesCombinedConnectivityObserver(
        networkConnectivityObserver: NetworkConnectivityObserver,
        heartbeatConnectivityObserver: HeartbeatConnectivityObserver,
        sessionConnectivityObserver: SessionConnectivityObserver
    ): CombinedConnectivityObserver {
        // Receives the same three observer singletons that any other injection site gets, so
        // combined and individual readings come from the same instances.
        return CombinedConnectivityObserver(
            networkConnectivityObserver,
            heartbeatConnectivityObserver,
            sessionConnectivityObserver
        )
    }

    @Provides
    @Singleton
    @Named("HandsetHeartbeatServiceHelper")
    fun providesHandsetServiceHelper(
        @ApplicationContext context: Context
    ): HeartbeatServiceHelper {
        // Uses the @ApplicationContext qualifier rather than Application. The helper is given
        // NotificationHandlerService as a KClass, and it must be injected with
        // @Named("HandsetHeartbeatServiceHelper").
        return HeartbeatServiceHelper(
            context,
            NotificationHandlerService::class,
        )
    }

    /**
     * FlagsApi is a singleton, so this property is only read when the API is first built. Setting
     * lorratix.flagsUrl afterwards does not change the running client.
     */
    @Provides
    @Named("flagsUrl")
    fun providesFlagsUrl(): String {
        // Unscoped; BuildConfig.FLAGS_URL unless the lorratix.flagsUrl system property points the
        // app elsewhere. Keep it a valid absolute URL, because Retrofit parses it when FlagsApi
        // is built.
        return System.getProperty("lorratix.flagsUrl", BuildConfig.FLAGS_URL)
    }
}
